/*
 * Supplies the inject step that HiltInjectFragment runs at first attach, passing itself as
 * UserSearchResultFragment.
 */
package search;

/** Hilt base of {@link UserSearchResultFragment}. */
public abstract class BaseFragment extends HiltInjectFragment {
    @Override
    protected final void inject() {
        ((SearchResultInjector) generatedComponent()).injectUserSearchResultFragment((UserSearchResultFragment) this);
    }
}
