/*
 * Gives the subclass activity its Hilt activity component and a wrapped view model factory. The
 * constructor attaches a context listener. generatedComponent uses volatile double-checked locking
 * so that only one ActivityComponentManager is ever created, then delegates to it. The factory
 * override wraps the parent's default.
 */
package com.norritix.zp.ui.settings.service;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import app.ui.feedback.FeedbackTypeContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 问题反馈类型页面的 Hilt 基类
 */
public abstract class Hilt_FeedbackTypeActivity extends BaseTitleActivity implements
    GeneratedComponentManager<Object> {
  /**
   * Published once and then read without synchronization on later calls.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_FeedbackTypeActivity() {
    super();
    // Registered during construction, before the context can become available.
    addOnContextAvailableListener(new FeedbackTypeContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        // Checked again under the lock in case another thread created the manager first.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // The parent's default factory is used as the wrapper's delegate.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
