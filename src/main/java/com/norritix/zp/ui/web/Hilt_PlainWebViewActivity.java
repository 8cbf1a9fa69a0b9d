/*
 * Provides the subclass of BaseWebViewActivity with a Hilt activity component and a view model
 * factory. A context listener is added when the object is constructed. generatedComponent lazily
 * creates one component manager under a lock and delegates to it. The factory override wraps the
 * parent's default.
 */
package com.norritix.zp.ui.web;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import webinject.PlainWebViewContextListener;

/**
 * 纯网页视图Activity的 Hilt 基类
 */
public abstract class Hilt_PlainWebViewActivity extends
        BaseWebViewActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile so that the fast-path read outside the lock sees a complete manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_PlainWebViewActivity() {
    super();
    // Added in the constructor so it is registered before the context is available.
    addOnContextAvailableListener(new PlainWebViewContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Inner check keeps creation to a single manager when callers race.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Final, so subclasses cannot drop the wrapper around the parent's factory.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
