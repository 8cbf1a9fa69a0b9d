/*
 * Wires the subclass activity into Hilt. The constructor attaches a context listener.
 * generatedComponent lazily creates one component manager under componentManagerLock and returns
 * its component. The view model factory is wrapped around the parent's default.
 */
package com.norritix.zp.ui.settings.appeal;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

import dagger.hilt.internal.GeneratedComponentManager;

import appeal.PunishContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 处罚页的 Hilt 基类
 */
public abstract class Hilt_PunishActivity extends
        BaseTitleActivity implements
        GeneratedComponentManager<Object> {
    /**
     * Volatile publication lets the fast path read it without holding the lock.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_PunishActivity() {
    super();
    // Attached during construction so that it precedes any context becoming available to the
    // activity.
    addOnContextAvailableListener(new PunishContextListener(this));
  }

    @Override
  public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                // Rechecked under the lock so only the first thread to enter constructs the
                // manager.
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  // Final, so subclasses cannot replace the wrapped factory.
  return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
}
}
