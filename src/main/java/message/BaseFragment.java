/*
 * Fills the inject hook: the component, cast to MessageCenterInjector, injects this fragment as a
 * MessageCenterFragment.
 */
package message;

/** Hilt base of {@link MessageCenterFragment}. */
public abstract class BaseFragment extends search.HiltInjectFragment {
    @Override
    protected final void inject() {
        ((MessageCenterInjector) generatedComponent()).injectMessageCenterFragment((MessageCenterFragment) this);
    }
}
