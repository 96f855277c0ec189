/*
 * Formats chart values as whole hours, truncating to int, so 13.7 becomes "13:00". X-axis labels
 * get the ":00" suffix, while other axes show the bare integer, such as 250.
 */
package com.mitezo.classes.page.main.data.shop_data_detail;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.formatter.ValueFormatter;

public class ChartTimeValueFormatter extends ValueFormatter {

    private String suffix = ":00";

    @Override
    public String getFormattedValue(float value) {
        return (int) value + suffix;
    }

    @Override
    public String getAxisLabel(float value, AxisBase axis) {
        if (axis instanceof XAxis)
            return (int) value + suffix;
        else
            return String.valueOf((int) value);
    }
}
