package app.community.ui;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * {@link com.norritix.zp.ui.community.PublishPostActivity}
 *
 * @see PublishPostInjectListener
 */
public abstract class HiltAppCompatActivity extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * The manager is created lazily by generatedComponent() and shared by every later call.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * Set by PublishPostInjectListener so injection runs once per instance.
     */
    public boolean injected = false;

    /**
     * Registers {@link PublishPostInjectListener}, which injects the activity once its context is available.
     */
    public HiltAppCompatActivity() {
        // Registered in the constructor so injection happens as soon as a context is available.
        this.addOnContextAvailableListener(new PublishPostInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking on a volatile field creates at most one component manager.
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
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
