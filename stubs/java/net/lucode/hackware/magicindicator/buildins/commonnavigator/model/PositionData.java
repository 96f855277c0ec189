// Stand-in for MagicIndicator (not served): where one title sits in the navigator, and where its text sits.
package net.lucode.hackware.magicindicator.buildins.commonnavigator.model;

public class PositionData {
    public float mLeft;
    public float mRight;
    public float mContentLeft;
    public float mContentRight;

    public float width() {
        return mRight - mLeft;
    }
}
