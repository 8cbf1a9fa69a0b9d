// Stand-in for MagicIndicator's IPagerNavigator (net.lucode.hackware.magicindicator), a tab
// indicator library that no registry serves (it is on JitPack only). Written from the app's calls:
// MagicIndicator.getNavigator() hands one out, and the app forwards pager events to it.
package net.lucode.hackware.magicindicator.abs;

/** What a MagicIndicator hosts: a view that follows the pager. */
public interface IPagerNavigator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** Called when the MagicIndicator takes this navigator in. */
    void onAttachToMagicIndicator();

    /** Called when the MagicIndicator lets this navigator go. */
    void onDetachFromMagicIndicator();

    /** Rebuilds the navigator from its data. */
    void notifyDataSetChanged();
}
