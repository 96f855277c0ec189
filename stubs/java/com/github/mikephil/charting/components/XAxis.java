// Stand-in for MPAndroidChart 3.1.x (not served): the x axis, whose labels this plain chart draws below the plot.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    /** Labels are always drawn below the plot here. */
    public void setPosition(XAxisPosition position) {
    }
}
