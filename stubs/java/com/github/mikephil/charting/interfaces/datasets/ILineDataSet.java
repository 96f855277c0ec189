// Stand-in for MPAndroidChart 3.1.x (not served): a line data set as the chart draws it.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

public interface ILineDataSet {
    List<Entry> getValues();

    /** Draws the line (and fill, circles, values) into the chart's plot area. */
    void draw(Canvas canvas, LineChart chart);

    /** Draws the highlight lines through one entry. */
    void drawHighlight(Canvas canvas, LineChart chart, Entry entry);
}
