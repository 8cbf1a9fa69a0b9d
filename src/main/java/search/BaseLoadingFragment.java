/*
 * Supplies HiltInjectFragment's inject step, handing itself, cast to DefaultSearchResultFragment,
 * to the component's injector.
 */
package search;

/** Hilt base of {@link DefaultSearchResultFragment}. */
public abstract class BaseLoadingFragment extends HiltInjectFragment {
    @Override
    protected final void inject() {
        ((SearchResultInjector) generatedComponent()).injectDefaultSearchResultFragment((DefaultSearchResultFragment) this);
    }
}
