package app.di;

/**
 * Fixed pair of two components. Neither argument is checked for null.
 */
public final class ComponentPair {
    public final AppComponent first;
    public final ApplicationComponentImpl second;

    public ComponentPair(AppComponent first, ApplicationComponentImpl second) {
        this.first = first;
        this.second = second;
    }
}
