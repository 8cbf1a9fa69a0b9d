package app.di;

/**
 * Builds the activity-retained component (ApplicationComponentImpl) of the application component
 * it was made by.
 */
public final class ApplicationSubcomponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    public final AppComponent singletonImpl;

    public ApplicationSubcomponentBuilder(AppComponent singletonImpl) {
        this.singletonImpl = singletonImpl;
    }

    @Override
    public dagger.hilt.android.components.ActivityRetainedComponent build() {
        return new ApplicationComponentImpl(singletonImpl);
    }
}
