package com.norritix.zp.ui.settings.address;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import df.a_2;

import gf.b_2;

import addressinject.AddressBookContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 地址簿页面的 Hilt 基类
 */
public abstract class Hilt_AddressBookActivity extends
        BaseTitleActivity implements
        b_2 {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AddressBookActivity() {
    super();
    // Registered in the constructor so the listener is in place before the context becomes
    // available.
    addOnContextAvailableListener(new AddressBookContextListener(this));
  }

    @Override
  public final Object d() {
        // Volatile read skips the lock once set; the second null check stops two threads each
        // creating a manager.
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
  return a_2.a(this, super.getDefaultViewModelProviderFactory());
}
}
