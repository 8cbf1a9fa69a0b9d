// Stand-in for MagicIndicator's FragmentContainerHelper (net.lucode.hackware.magicindicator), a
// tab indicator library that no registry serves (it is on JitPack only). The app calls only
// getImitativePositionData (under the obfuscated name mi.a_2.a in GradientLinePagerIndicator).
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public class FragmentContainerHelper {
    private FragmentContainerHelper() {
    }

    /**
     * The title bounds at index; an index before the first or after the last title gets bounds
     * imagined by repeating the first or last title's width, so an indicator can slide past the
     * ends. For titles [0,100] and [100,180], index 2 gives [180,260] and index -1 gives [-100,0].
     */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        PositionData result = new PositionData();
        PositionData reference;
        int steps;
        if (index < 0) {
            reference = positionDataList.get(0);
            steps = index;
        } else {
            reference = positionDataList.get(positionDataList.size() - 1);
            steps = index - positionDataList.size() + 1;
        }
        int offset = steps * reference.width();
        result.mLeft = reference.mLeft + offset;
        result.mTop = reference.mTop;
        result.mRight = reference.mRight + offset;
        result.mBottom = reference.mBottom;
        result.mContentLeft = reference.mContentLeft + offset;
        result.mContentTop = reference.mContentTop;
        result.mContentRight = reference.mContentRight + offset;
        result.mContentBottom = reference.mContentBottom;
        return result;
    }
}
