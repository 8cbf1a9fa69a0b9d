/*
 * Gives the talk list activity a lazily built Hilt activity component and a Hilt-wrapped default
 * ViewModel factory. The constructor installs TalkListInjectListener, which relies on the injected
 * flag and generatedComponent here to run its completion call once.
 */
package app.community.ui;

import androidx.lifecycle.ViewModelProvider;

import app.paging.ToolbarActivity;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * {@link com.norritix.zp.ui.community.TalkListActivity}
 *
 * @see TalkListInjectListener
 */
public abstract class HiltTalkListBase extends ToolbarActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    /**
     * Assigned once under componentLock. Volatile, so callers that skip the lock still see the
     * assigned manager.
     */
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    /**
     * The listener switches this on before its call, so repeated context callbacks do nothing.
     */
    public boolean injected = false;

    /**
     * @see TalkListInjectListener
     */
    public HiltTalkListBase() {
        // The listener is registered during construction so it is already attached when the
        // context first becomes available.
        this.addOnContextAvailableListener(new TalkListInjectListener(this));
    }

    @Override
    public final Object generatedComponent() {
        // Double-checked locking: the inner check keeps racing first calls from building two
        // managers.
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
        // Falls back to the superclass factory for ViewModels that Hilt does not provide.
        return dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
