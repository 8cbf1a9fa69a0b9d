// Stand-in for MagicIndicator's IPagerTitleView (net.lucode.hackware.magicindicator), a tab
// indicator library that no registry serves (it is on JitPack only). The app's adapters return it
// from getTitleView; their titles extend SimplePagerTitleView.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

/** One title in a CommonNavigator; implementations are Views. */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /** The title is being scrolled away from; leavePercent goes from 0 to 1. */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    /** The title is being scrolled towards; enterPercent goes from 0 to 1. */
    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
