/*
 * Activity component builder that holds the app component and the application component.
 * activity() returns the builder unchanged, and each build() call creates a new activity component
 * from the two held components.
 */
package app.di;

public final class ComponentPair implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    public final AppComponent first;
    public final ApplicationComponentImpl second;

    public ComponentPair(AppComponent first, ApplicationComponentImpl second) {
        this.first = first;
        this.second = second;
    }

    /** The activity is not kept: the activity component gets it at injection. */
    @Override
    public ComponentPair activity(android.app.Activity activity) {
        return this;
    }

    @Override
    public dagger.hilt.android.components.ActivityComponent build() {
        return new ActivityComponentImpl(first, second);
    }
}
