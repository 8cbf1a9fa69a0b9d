/*
 * Provides the subclass activity with a Hilt activity component and a view model factory. A
 * context listener is registered on construction. generatedComponent builds the
 * ActivityComponentManager once, guarded by volatile double-checked locking, and delegates to it.
 * The factory wraps the parent's default factory.
 */
package com.norritix.zp.ui.settings.appeal;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import appeal.AppealRecordContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 申诉记录页的 Hilt 基类
 */
public abstract class Hilt_AppealRecordActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;

    /**
     * Separate lock object, so creating the manager does not synchronize on the activity itself.
     */
    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AppealRecordActivity() {
    super();
    addOnContextAvailableListener(new AppealRecordContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // The second null test prevents a duplicate manager when two callers race through
                // the outer check.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // The wrapper is given this activity and the parent's default factory as its fallback.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
