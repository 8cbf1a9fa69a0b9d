/*
 * Supplies the subclass activity with a Hilt activity component and a view model factory. The
 * constructor registers a context listener. generatedComponent creates a single
 * ActivityComponentManager on first use and delegates to it. The factory override wraps the
 * parent's default factory.
 */
package com.norritix.zp.ui.settings.address;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import addressinject.AddressBookContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 地址簿页面的 Hilt 基类
 */
public abstract class Hilt_AddressBookActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile so that a thread reading it outside the lock sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AddressBookActivity() {
    super();
    addOnContextAvailableListener(new AddressBookContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Checked again inside the lock so that two threads passing the first check
                // together still create only one manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Final, so subclasses keep the Hilt wrapper around the parent's factory.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
