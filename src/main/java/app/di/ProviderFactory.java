package app.di;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

/**
 * Keeps both the root component and the ApplicationComponentImpl it was created with.
 */
public final class ProviderFactory implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ApplicationComponentImpl holder;

    public ProviderFactory(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.holder = applicationComponentImpl;
    }
}
