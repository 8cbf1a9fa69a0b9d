/*
 * Activity base that injects itself through a Hilt activity component. The constructor registers
 * an AboutActivityListener. When the context becomes available, that listener casts
 * generatedComponent() to AboutActivityEntryPoint and injects once. generatedComponent builds its
 * ActivityComponentManager lazily under componentLock.
 */
package setting;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;

import dagger.hilt.android.internal.managers.ActivityComponentManager;

public abstract class AboutActivityBase extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    /**
     * Volatile so the unlocked first check in generatedComponent() sees a fully constructed manager.
     */
    public volatile ActivityComponentManager componentManager;

    public final Object componentLock = new Object();

    /**
     * AboutActivityListener sets this to true before it injects, so a repeated callback does
     * nothing.
     */
    public boolean injected = false;

    public AboutActivityBase() {
        addOnContextAvailableListener(new AboutActivityListener(this));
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
        // Passes the superclass factory to Hilt's DefaultViewModelFactories, which returns the
        // factory used for this activity's ViewModels.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
