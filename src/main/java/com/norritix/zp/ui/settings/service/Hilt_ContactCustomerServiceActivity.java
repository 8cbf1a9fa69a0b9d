/*
 * Supplies the subclass activity with a Hilt activity component and a view model factory. The
 * constructor registers a context listener before the activity starts. generatedComponent lazily
 * builds a single ActivityComponentManager with double-checked locking and delegates to it. The
 * factory wraps the parent's default one.
 */
package com.norritix.zp.ui.settings.service;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.feedback.ContactCustomerServiceContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 联系客服页的 Hilt 基类
 */
public abstract class Hilt_ContactCustomerServiceActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile is required for the unlocked first read to be correct under double-checked locking.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_ContactCustomerServiceActivity() {
    super();
    // Must run in the constructor so the listener exists before the context is available.
    addOnContextAvailableListener(new ContactCustomerServiceContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Second check: a thread that waited on the lock finds the manager already set and
                // does not replace it.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // The parent's default factory becomes the delegate of the Hilt wrapper.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
