// Stand-in for MagicIndicator's PositionData (net.lucode.hackware.magicindicator), a tab
// indicator library that no registry serves (it is on JitPack only). The app reads it (under the
// obfuscated name pi.a_2) in GradientLinePagerIndicator: a title's bounds and its text's bounds.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

/** Bounds of one title view in the title container, and of the text inside it, in pixels. */
public class PositionData {
    public int mLeft;
    public int mTop;
    public int mRight;
    public int mBottom;
    public int mContentLeft;
    public int mContentTop;
    public int mContentRight;
    public int mContentBottom;

    public int width() {
        return mRight - mLeft;
    }
}
