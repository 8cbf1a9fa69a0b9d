// Stand-in for MagicIndicator's IPagerIndicator (net.lucode.hackware.magicindicator), a tab
// indicator library that no registry serves (it is on JitPack only). The app implements it (under
// the obfuscated name oi.c_2) in GradientLinePagerIndicator and returns it from adapters.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.abs;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

/** The line (or other mark) under the titles; CommonNavigator drives it. */
public interface IPagerIndicator {
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

    void onPageSelected(int position);

    void onPageScrollStateChanged(int state);

    /** The bounds of every title, in title order, after each layout. */
    void onPositionDataProvide(List<PositionData> dataList);
}
