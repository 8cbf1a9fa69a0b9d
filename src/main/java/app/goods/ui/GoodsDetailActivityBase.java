/*
 * Activity base that builds its dependency component lazily and has it inject the activity once a
 * context exists: the constructor registers a GoodsDetailContextListener, which calls
 * generatedComponent and injects. View models default to the factory returned by
 * ViewModelFactories.
 */
package app.goods.ui;

import androidx.lifecycle.ViewModelProvider;
import app.paging.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import viewmodel.ViewModelFactories;

public abstract class GoodsDetailActivityBase extends BaseActivity implements GeneratedComponentManager {

    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public GoodsDetailActivityBase() {
        addOnContextAvailableListener(new GoodsDetailContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the volatile field lets the unlocked check see a fully built
        // manager, and the lock keeps two threads from each creating one.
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
