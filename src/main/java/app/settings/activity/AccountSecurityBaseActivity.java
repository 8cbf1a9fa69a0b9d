/*
 * Gives a toolbar activity Hilt injection by building its activity component lazily and supplying
 * a Hilt-aware view-model factory. Injection itself is handed to AccountSecurityContextListener,
 * which the constructor registers. Once the context becomes available, the listener reads and sets
 * the injected flag here and calls generatedComponent.
 */
package app.settings.activity;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base activity that injects itself as soon as its context is available.
 */
public abstract class AccountSecurityBaseActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so the first, unlocked null check in generatedComponent sees a completely built
     * manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Owned jointly with the listener, which sets it so injection runs only once.
     */
    public boolean injected = false;

    public AccountSecurityBaseActivity() {
        // Registered at construction so injection happens on the context-available callback,
        // before subclass code uses injected fields.
        addOnContextAvailableListener(new AccountSecurityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's activity factory is given the superclass factory as its delegate.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
