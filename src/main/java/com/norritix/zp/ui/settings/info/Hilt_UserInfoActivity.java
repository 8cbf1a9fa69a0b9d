/*
 * Lets the subclass activity reach its Hilt activity component and Hilt-aware view model factory.
 * A context listener is added at construction. generatedComponent creates the component manager
 * once, using a volatile field and double-checked locking. The factory override wraps the parent's
 * default.
 */
package com.norritix.zp.ui.settings.info;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;


import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 用户信息页的 Hilt 基类
 */
public abstract class Hilt_UserInfoActivity extends BaseTitleActivity implements GeneratedComponentManager<Object> {
    /**
     * Written at most once, inside the synchronized block, and read without the lock afterwards.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_UserInfoActivity() {
    super();
    addOnContextAvailableListener(new UserInfoContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            // Creation is serialized on this lock, so concurrent first calls cannot build two
            // managers.
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        // Final, so every caller gets the component from this single manager.
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
