/*
 * Gives the subclass activity lazy access to its Hilt activity component and a wrapped view model
 * factory. The listener is attached at construction. The component manager is built once under
 * componentManagerLock and then reused for every later generatedComponent call.
 */
package com.norritix.zp.ui.settings.address;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import addressinject.AddressEditContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 编辑地址页的 Hilt 基类
 */
public abstract class Hilt_AddressEditActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AddressEditActivity() {
    super();
    // Done in the constructor, before any lifecycle callback, so the listener is already attached
    // when the context becomes available.
    addOnContextAvailableListener(new AddressEditContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        // The unlocked check lets every call after the first skip synchronization.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // The parent's factory is passed in as the delegate for the wrapper.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
