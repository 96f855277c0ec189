// Stand-in for MagicIndicator (not served): looks up a title's position, imitating one past either end.
package net.lucode.hackware.magicindicator;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData;

import java.util.List;

public final class FragmentContainerHelper {
    private FragmentContainerHelper() {
    }

    /** The position at index; outside the list, the nearest end's position shifted by whole widths. */
    public static PositionData getImitativePositionData(List<PositionData> positionDataList, int index) {
        if (index >= 0 && index < positionDataList.size()) {
            return positionDataList.get(index);
        }
        int end = index < 0 ? 0 : positionDataList.size() - 1;
        PositionData ref = positionDataList.get(end);
        float shift = (index - end) * ref.width();
        PositionData result = new PositionData();
        result.mLeft = ref.mLeft + shift;
        result.mRight = ref.mRight + shift;
        result.mContentLeft = ref.mContentLeft + shift;
        result.mContentRight = ref.mContentRight + shift;
        return result;
    }
}
