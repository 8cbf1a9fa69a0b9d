/*
 * Lets the subclass activity obtain its Hilt activity component and Hilt-aware view models. The
 * constructor attaches a context listener. generatedComponent lazily creates a single component
 * manager under a lock and returns the manager's component. The view model factory delegates to
 * the parent's default.
 */
package com.norritix.zp.ui.settings.appeal;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import appeal.AppealDetailContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 申诉详情页的 Hilt 基类
 */
public abstract class Hilt_AppealDetailActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Stays null until the first generatedComponent call. After that it is never reassigned,
     * because both checks see it as non-null.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AppealDetailActivity() {
    super();
    addOnContextAvailableListener(new AppealDetailContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Re-read under the lock because another thread may have assigned the manager
                // while this one waited.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Final, so subclasses cannot swap out the lazily created manager.
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
