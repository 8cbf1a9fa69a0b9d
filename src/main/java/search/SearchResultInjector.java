package search;

/**
 * Injects the search result pages that take fields (ViewComponentImpl implements it; called by
 * their Hilt bases {@link BaseLoadingFragment} and {@link BaseFragment}).
 */
public interface SearchResultInjector {
    void injectDefaultSearchResultFragment(DefaultSearchResultFragment fragment);

    void injectUserSearchResultFragment(UserSearchResultFragment fragment);
}
