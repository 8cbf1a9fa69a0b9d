/*
 * Gives the talk detail activity a Hilt activity component created on first use and a default
 * ViewModel factory that Hilt wraps. The constructor registers TalkDetailInjectListener, which
 * uses the injected flag and generatedComponent to inject the activity once.
 */
package app.community.ui;

import androidx.lifecycle.ViewModelProvider;

import app.paging.BaseActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * @see TalkDetailInjectListener
 */
public abstract class HiltTalkDetailBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Volatile so that unlocked readers see the manager published inside the synchronized block.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The listener sets this before injecting, so later context callbacks skip injection.
     */
    public boolean injected = false;

    /**
     * @see TalkDetailInjectListener
     */
    public HiltTalkDetailBase() {
        // Registering in the constructor puts the listener in place before the activity's context
        // becomes available.
        this.addOnContextAvailableListener(new TalkDetailInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // The second null check under the lock makes sure only one manager is ever created.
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
        // Delegates to the superclass factory for ViewModels that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
