package search;

/**
 * Injects the goods result page, which takes no fields (ViewComponentImpl implements it; called by
 * {@link BaseSearchFragment}).
 */
public interface SearchFragmentInjector {
    void injectSearchFragment();
}
