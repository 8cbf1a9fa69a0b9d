/*
 * Activity base that lazily builds one Hilt ActivityComponentManager with double-checked locking,
 * registers a LoginInjector from its constructor, and returns Hilt's activity view-model factory
 * wrapping the superclass default. The public injected flag is read and set by that injector.
 */
package login;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;

public abstract class LoginActivityBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    // Generated Component
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    // Generated Component Manager
    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // Rechecked under the lock so a waiting thread cannot build a second manager after
                // another thread has built one.
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    // Injection
    public boolean injected = false;

    public LoginActivityBase() {
        addOnContextAvailableListener(new LoginInjector(this));
    }

    // Override view model factory
    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
