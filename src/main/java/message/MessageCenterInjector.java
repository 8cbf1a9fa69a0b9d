package message;

/** Injects MessageCenterFragment (ViewComponentImpl implements it; called by {@link BaseFragment}). */
public interface MessageCenterInjector {
    void injectMessageCenterFragment(MessageCenterFragment fragment);
}
