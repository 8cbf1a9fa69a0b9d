/*
 * Activity base that lazily builds one Hilt ActivityComponentManager with double-checked locking,
 * registers a BindPhoneInjector from its constructor, and returns Hilt's activity view-model
 * factory wrapping the superclass default. The public injected flag is read and set by that
 * injector.
 */
package login;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;

public abstract class BindPhoneActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Generated Component
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    // Generated Component Manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so a thread that waited cannot replace a manager
                // another thread just built.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Injection
    public boolean injected = false;

    public BindPhoneActivityBase() {
        addOnContextAvailableListener(new BindPhoneInjector(this));
    }

    // Override view model factory
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
