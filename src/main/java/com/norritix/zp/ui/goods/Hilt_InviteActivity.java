/*
 * Abstract BaseTitleActivity base that provides the injection hooks for its activity. The
 * component manager is created lazily and then shared, and view models get a factory routed
 * through Hilt.
 */
package com.norritix.zp.ui.goods;

import androidx.lifecycle.ViewModelProvider;

import goodsinject.InviteContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;

public abstract class Hilt_InviteActivity extends BaseTitleActivity implements GeneratedComponentManager {
  public volatile ActivityComponentManager componentManager;

  /**
   * Dedicated lock object, so that creating the manager does not synchronize on the activity
   * itself.
   */
  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_InviteActivity() {
    addOnContextAvailableListener(new InviteContextListener(this));
  }

  @Override
  public final Object generatedComponent() {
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
    // Overrides the parent's factory but still passes it in, so the returned factory is built from
    // both Hilt's helper and the parent's default.
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
