/*
 * Lazily creates one activity component manager per activity under double-checked locking,
 * registers an injection listener at construction, and routes default view-model creation through
 * the library's activity factory wrapped around the superclass's factory.
 */
package app.di;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class HiltBaseActivity extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;


    public HiltBaseActivity() {
        addOnContextAvailableListener(new InjectionListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The volatile field lets later calls skip the lock, and the second check inside it stops
        // two threads from each creating a manager.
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
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
