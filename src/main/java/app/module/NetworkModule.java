package app.module;

/**
 * A module of the application component (its bindings are written out in app.di.AppComponent);
 * it keeps no state.
 */
public final class NetworkModule {
}
