/*
 * Single no-argument hook that HiltNotifyingFragmentBase calls on its component.
 */
package app.goods.ui;

public interface FragmentLifecycleCallback {
    void onFragmentAttached();
}
