/*
 * Wires LoveValueDetailActivity into Hilt. Once a context is available, before onCreate, its
 * fields are injected through a lazily built activity component. Its view model factory comes from
 * Hilt, wrapping the default one.
 */
package com.norritix.zp.ui.mine;

import androidx.lifecycle.ViewModelProvider;

import com.norritix.zp.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

/**
 * Hilt base of LoveValueDetailActivity: its component, the view model factory that builds its
 * view model with the repository, and injection (mAppViewModel) once its context is available.
 */
public abstract class Hilt_LoveValueDetailActivity extends BaseTitleActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_LoveValueDetailActivity() {
    addOnContextAvailableListener(context -> {
      // The injected flag turns a repeated context-available callback into a no-op.
      if (!injected) {
        injected = true;
        ((mine.MainTabInjector) generatedComponent()).injectLoveValueDetailActivity((LoveValueDetailActivity) this);
      }
    });
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked locking on componentManagerLock creates the manager once; the volatile field
    // publishes it to other threads.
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
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
