package app.di;

import qe.a_2;

/**
 * Keeps both the root component and the ApplicationComponentImpl it was created with.
 */
public final class ProviderFactory implements a_2 {
    public final AppComponent component;
    public final ApplicationComponentImpl holder;

    public ProviderFactory(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.holder = applicationComponentImpl;
    }
}
