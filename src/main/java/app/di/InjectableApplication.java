package app.di;

import com.norritix.zp.NorriTixApplication;

/**
 * Application 基类：持有组件管理器，并在 onCreate 之前完成一次注入。
 */
public abstract class InjectableApplication extends android.app.Application implements dagger.hilt.internal.GeneratedComponentManager<Object> {

    public final dagger.hilt.android.internal.managers.ApplicationComponentManager componentManager =
            new dagger.hilt.android.internal.managers.ApplicationComponentManager(new dagger.hilt.android.internal.managers.ComponentSupplier() {
                @Override
                public Object get() {
                    // Built once, on the first generatedComponent() call, from this Application
                    // and the modules the component keeps.
                    return new AppComponent(
                            new dagger.hilt.android.internal.modules.ApplicationContextModule(InjectableApplication.this),
                            new app.module.NetworkModule(), new app.module.ApplicationModule(),
                            new app.module.RepositoryModule(), new app.module.ContextModule());
                }
            });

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
