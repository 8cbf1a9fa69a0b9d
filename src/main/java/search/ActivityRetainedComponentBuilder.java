/*
 * Builds the activity's Hilt component lazily under double-checked locking and injects the screen
 * once, from the context-available callback the constructor registers. View models made by this
 * activity go through Hilt's factory, which wraps the default one.
 */
package search;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * Hilt base of com.norritix.zp.ui.search.SearchActivity: the activity component, the Hilt
 * view-model factory, and injection once a context is available.
 */
public abstract class ActivityRetainedComponentBuilder extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so a thread that skips the lock still sees a fully built manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public ActivityRetainedComponentBuilder() {
        addOnContextAvailableListener(context -> {
            // The flag keeps a later context-available callback from injecting a second time.
            if (!injected) {
                injected = true;
                ((SearchInjector) generatedComponent()).injectSearchActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                // The second null check, inside the lock, stops two threads from each creating a
                // manager.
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
