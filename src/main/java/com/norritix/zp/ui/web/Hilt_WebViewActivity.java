/*
 * Connects the subclass of BaseWebViewActivity to Hilt. The constructor registers a context
 * listener. inject uses generatedComponent to perform member injection exactly once.
 * generatedComponent lazily creates one ActivityComponentManager under a lock. The view model
 * factory wraps the parent's default.
 */
package com.norritix.zp.ui.web;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import webinject.WebViewActivityInjector;
import webinject.WebViewContextListener;

/**
 * 网页视图Activity的 Hilt 基类
 */
public abstract class Hilt_WebViewActivity extends
        BaseWebViewActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    /**
     * Set to true by inject before injecting, so it guards against repeated injection.
     */
    public boolean injected = false;

    public Hilt_WebViewActivity() {
    super();
    addOnContextAvailableListener(new WebViewContextListener(this));
  }

    // 只注入一次
  public void inject() {
        // The casts require the runtime object to be a WebViewActivity and the component to
        // implement WebViewActivityInjector; otherwise a ClassCastException is thrown.
        if (!injected) {
    // Set before the injection call, so a second call returns without injecting, even if it is
    // made during injection.
    injected = true;
    ((WebViewActivityInjector) generatedComponent()).injectWebViewActivity((WebViewActivity) this);
        }
}

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    // Rechecked under the lock so only one manager is ever created.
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
