/*
 * Supplies HiltInjectFragment's inject step; this injector call takes no argument.
 */
package search;

/** Hilt base of {@link GoodsSearchResultFragment}. */
public abstract class BaseSearchFragment extends HiltInjectFragment {
    @Override
    protected final void inject() {
        ((SearchFragmentInjector) generatedComponent()).injectSearchFragment();
    }
}
