/*
 * Activity base that lazily builds its activity component and registers a
 * DailySignInInjectListener to run once a context is available. View model lookups default to the
 * factory from ViewModelFactories.createForActivity, which wraps the superclass default.
 */
package app.goods.ui;

import androidx.lifecycle.ViewModelProvider;
import app.paging.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactories;

public abstract class HiltActivityBase extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltActivityBase() {
        addOnContextAvailableListener(new DailySignInInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Checked once without the lock for speed, then again under it, so only one manager is
        // created per activity.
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
        return ViewModelFactories.createForActivity(this, super.getDefaultViewModelProviderFactory());
    }
}
