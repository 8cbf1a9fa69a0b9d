package com.norritix.zp.ui.settings.appeal;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import df.a_2;

import gf.b_2;

import appealinject.AppealRecordContextListener;

import com.norritix.zp.ui.base.BaseTitleActivity;

/**
 * 申诉记录页的 Hilt 基类
 */
public abstract class Hilt_AppealRecordActivity extends
        BaseTitleActivity implements
        b_2 {
    public volatile ActivityComponentManager componentManager;

    public final Object componentManagerLock = new Object();

    public boolean injected = false;

    public Hilt_AppealRecordActivity() {
    super();
    addOnContextAvailableListener(new AppealRecordContextListener(this));
  }

    /**
     * Lazily creates one manager per activity and hands back its generated component.
     */
    @Override
  public final Object d() {
        // Double-checked locking; volatile publication keeps other threads from seeing a
        // half-constructed manager.
        if (componentManager == null) {
            synchronized (componentManagerLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
}
    
    /**
     * Final so the wrapped factory cannot be overridden below.
     */
    @Override
  public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
  return a_2.a(this, super.getDefaultViewModelProviderFactory());
}
}
