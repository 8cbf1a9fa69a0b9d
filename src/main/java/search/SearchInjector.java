package search;

/**
 * Injects SearchActivity, which takes no fields (the activity component implements it; called by
 * {@link ActivityRetainedComponentBuilder}).
 */
public interface SearchInjector {
    void injectSearchActivity();
}
