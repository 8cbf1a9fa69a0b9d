package app.di;

import com.norritix.zp.NorriTixApplication;

/**
 * Application 基类：持有组件管理器，并在 onCreate 之前完成一次注入。
 */
public abstract class InjectableApplication extends android.app.Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {});

    public boolean injected = false;

    /**
     * Callers cast this component to injector interfaces.
     */
    @Override
    public final Object generatedComponent() {
        return componentManager.generatedComponent();
    }

    @Override
    public void onCreate() {
        // Injects once, before super.onCreate(), and the cast requires this instance to be a
        // NorriTixApplication.
        if (!injected) {

            injected = true;

            ((ApplicationInjector) generatedComponent())
                    .injectApplication((NorriTixApplication) this);
        }

        super.onCreate();
    }
}
