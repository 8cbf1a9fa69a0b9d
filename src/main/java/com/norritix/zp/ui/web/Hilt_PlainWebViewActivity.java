package com.norritix.zp.ui.web;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import df.a_2;

import gf.b_2;

import webinject.PlainWebViewContextListener;

/**
 * 纯网页视图Activity的 Hilt 基类
 */
public abstract class Hilt_PlainWebViewActivity extends
        BaseWebViewActivity implements
        b_2 {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_PlainWebViewActivity() {
    super();
    // Registered while constructing, ahead of the context being available.
    addOnContextAvailableListener(new PlainWebViewContextListener(this));
  }

    @Override
  public final Object d() {
        // Double-checked locking on a volatile field: once set, no locking; while unset, only one
        // thread creates the manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    /**
     * Final so the wrapping cannot be bypassed.
     */
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return a_2.a(this, super.getDefaultViewModelProviderFactory());
}
}
