/*
 * Gives Hilt a builder for the view-model component; it ignores the saved-state handle, and
 * build() makes a ViewModelFactories bound to the application component and its companion.
 */
package app.di;

import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;

public final class ProviderFactory implements ViewModelComponentBuilder {
    public final AppComponent component;
    public final ApplicationComponentImpl holder;

    public ProviderFactory(AppComponent appComponent, ApplicationComponentImpl applicationComponentImpl) {
        this.component = appComponent;
        this.holder = applicationComponentImpl;
    }

    /** The view models of this app take no SavedStateHandle; it is not kept. */
    @Override
    public ProviderFactory savedStateHandle(androidx.lifecycle.SavedStateHandle handle) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ViewModelComponent build() {
        // Each call returns a new ViewModelFactories.
        return new ViewModelFactories(component, holder);
    }
}
