/*
 * Injection contract that receives a HomeFragment through injectFragment.
 */
package app.goods.ui;

public interface FragmentMembersInjector {
    void injectFragment(HomeFragment fragment);
}
