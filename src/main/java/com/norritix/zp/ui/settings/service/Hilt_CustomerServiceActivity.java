/*
 * Connects the subclass activity to Hilt through a lazily created component manager and a wrapped
 * view model factory. The constructor registers a context listener. The first generatedComponent
 * call builds the manager under a lock, and later calls reuse it without locking.
 */
package com.norritix.zp.ui.settings.service;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.feedback.CustomerServiceContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 客服页的 Hilt 基类
 */
public abstract class Hilt_CustomerServiceActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Null until first use. Volatile so the unlocked read is correct.
     */
    public volatile ActivityComponentManager componentManager;

    /**
     * Final, so the monitor used for creation never changes between threads.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_CustomerServiceActivity() {
    super();
    addOnContextAvailableListener(new CustomerServiceContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Without this inner check, two threads could each create a manager and overwrite
                // one another.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Final, so subclasses keep the wrapper around the parent's factory.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
