// Stand-in for MPAndroidChart 3.1.x (not served): a y axis, with room left above the highest value.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum AxisDependency {
        LEFT
    }

    private float mSpaceTop = 10f;

    /** Room above the highest value, in percent of the value range. */
    public void setSpaceTop(float percent) {
        mSpaceTop = percent;
    }

    public float getSpaceTop() {
        return mSpaceTop;
    }
}
