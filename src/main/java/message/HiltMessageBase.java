/*
 * Gives the activity a lazily built Hilt component and a view model factory drawn from it. The
 * constructor registers a listener that injects once through ScreenInjector as soon as a context
 * is available. generatedComponent creates the ActivityComponentManager on its first call, and the
 * factory wraps the superclass's default one.
 */
package message;

import androidx.lifecycle.ViewModelProvider;

import com.norritix.zp.ui.base.BaseActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;

/**
 * {@link com.norritix.zp.ui.message.MessageActivity}'s component holder: its view model
 * (MessageViewModel, which takes the API holder) comes from the component's factory.
 */
public abstract class HiltMessageBase extends BaseActivity implements dagger.hilt.internal.GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public HiltMessageBase() {
        // Injected once, as soon as a context is available.
        addOnContextAvailableListener(context -> {
            // The flag stops a second context callback from injecting again.
            if (!injected) {
                injected = true;
                ((ScreenInjector) generatedComponent()).injectMessageActivity();
            }
        });
    }

    @Override
    public final Object generatedComponent() {
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    // componentManager is volatile, so the second null check inside the lock sees
                    // a manager another thread already made, and only one is ever built.
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager.generatedComponent();
    }

    @Override
    public final ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
