/*
 * Base activity for the personal home screen that ties Hilt injection to the activity lifecycle.
 * The constructor registers a PersonalHomeInjectionListener, which injects through the lazily
 * built component manager once a context exists. Default ViewModels are created through Hilt's
 * factory wrapper.
 */
package app.ui.personal;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

public abstract class HiltPersonalBaseActivity extends BaseActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * volatile plus componentLock give double-checked creation, so only one manager is ever built.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public HiltPersonalBaseActivity() {
        // Registered in the constructor so it is in place before the context-available dispatch
        // during onCreate.
        addOnContextAvailableListener(new PersonalHomeInjectionListener(this));
    }

    @Override // hilt.GeneratedComponentManager
    public final Object generatedComponent() {
        if (this.componentManager == null) {
            synchronized (this.componentLock) {
                if (this.componentManager == null) {
                    this.componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return this.componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
