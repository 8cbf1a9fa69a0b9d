/*
 * Base activity that ties Hilt injection to the activity lifecycle. The constructor registers a
 * FriendListInjectionListener, which injects the activity through the lazily built component
 * manager once a context exists. Default ViewModels are created through Hilt's factory wrapper.
 */
package app.ui.personal;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

import dagger.hilt.internal.GeneratedComponentManager;

import viewmodel.ViewModelFactories;

public abstract class HiltBaseActivity extends ToolbarActivity implements GeneratedComponentManager<Object> {
    public final Object componentLock = new Object();
    /**
     * Built on first use; volatile plus componentLock give double-checked creation, so concurrent
     * callers share one manager.
     */
    public volatile ActivityComponentManager componentManager;
    public boolean injected = false;

    public HiltBaseActivity() {
        // Registering in the constructor puts the listener in place before the context-available
        // dispatch that runs during onCreate.
        addOnContextAvailableListener(new FriendListInjectionListener(this));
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
