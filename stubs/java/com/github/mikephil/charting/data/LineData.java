// Stand-in for MPAndroidChart 3.1.x (not served): the data sets a line chart shows.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

public class LineData {
    private final List<ILineDataSet> mDataSets;

    public LineData(List<ILineDataSet> dataSets) {
        mDataSets = dataSets;
    }

    public List<ILineDataSet> getDataSets() {
        return mDataSets;
    }
}
