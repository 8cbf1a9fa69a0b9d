package ui.friend;

/**
 * The component's injector of FriendProfileFragment, called once by Hilt_FriendProfileFragment
 * when it attaches.
 */
public interface FriendInjector {
    void injectFriendProfileFragment(FriendProfileFragment fragment);
}
