/*
 * Gives MainActivity its Hilt wiring. The constructor registers a listener that injects the
 * activity's fields once a context is available, before onCreate runs, through a lazily built
 * activity component. The view model factory wraps the default one so that Hilt can build the view
 * models.
 */
package com.norritix.zp.ui.main;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.lifecycle.ViewModelProvider;

import app.main.MainInjector;

import com.norritix.zp.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

/**
 * Hilt's base of MainActivity: injects its fields once a context is available (before onCreate),
 * gives its fragments the activity component, and makes its view models through Hilt.
 */
public abstract class Hilt_MainActivity extends BaseActivity implements GeneratedComponentManager<Object> {
  /**
   * Built on first use by generatedComponent; volatile so that other threads see the assigned
   * manager.
   */
  public volatile ActivityComponentManager componentManager;

  public final Object componentManagerLock = new Object();

  public boolean injected = false;

  public Hilt_MainActivity() {
    addOnContextAvailableListener(new OnContextAvailableListener() {
      @Override
      public void onContextAvailable(Context context) {
        inject();
      }
    });
  }

  protected void inject() {
    if (!injected) {
      // Set before injecting, so a repeated context-available call does not inject again.
      injected = true;
      ((MainInjector) generatedComponent()).injectMainActivity((MainActivity) this);
    }
  }

  @Override
  public final Object generatedComponent() {
    // Double-checked under componentManagerLock, so one manager is made per activity even if two
    // threads ask at once.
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
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
  }
}
