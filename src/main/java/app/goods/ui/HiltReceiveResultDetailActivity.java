/*
 * Abstract activity base that builds its Hilt component manager on first use and returns its
 * component. The constructor registers a ReceiveResultDetailActivityContextListener, and the
 * view-model factory wraps the superclass default with Hilt's.
 */
package app.goods.ui;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;

public abstract class HiltReceiveResultDetailActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile dagger.hilt.android.internal.managers.ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltReceiveResultDetailActivity() {
        addOnContextAvailableListener(new ReceiveResultDetailActivityContextListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The check is repeated under the lock, so concurrent first calls still create only one
        // manager.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new dagger.hilt.android.internal.managers.ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
