/*
 * Connects the subclass activity to Hilt. It registers a context listener when constructed. It
 * builds one ActivityComponentManager lazily with double-checked locking. It replaces the default
 * view model factory with one that wraps the parent's.
 */
package com.norritix.zp.ui.settings.appeal;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import appeal.AppealContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 申诉页的 Hilt 基类
 */
public abstract class Hilt_AppealActivity extends BaseTitleActivity implements
    GeneratedComponentManager<Object> {
  public volatile ActivityComponentManager componentManager;

  /**
   * Final, so every thread synchronizes on the same monitor when creating the manager.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_AppealActivity() {
    super();
    addOnContextAvailableListener(new AppealContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentManagerLock) {
        if (componentManager == null) {
          // Passing this ties the manager to this activity instance.
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    // Reached with a non-null manager, since either the check or the locked block has set it.
    return componentManager.generatedComponent();
  }

  @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    // Final here, so no subclass can bypass the wrapped factory.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
