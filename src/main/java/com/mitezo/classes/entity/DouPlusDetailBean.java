/*
 * Serializable pair of Float series, putChart and pubSharePreFeeChart, each returned as the same
 * list object that was set. No check keeps their lengths equal, and unboxing a null element throws
 * NullPointerException.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.List;

public class DouPlusDetailBean implements Serializable {
    private List<Float> putChart;
    private List<Float> pubSharePreFeeChart;

    public List<Float> getPutChart() {
        return putChart;
    }

    public void setPutChart(List<Float> putChart) {
        this.putChart = putChart;
    }

    public List<Float> getPubSharePreFeeChart() {
        return pubSharePreFeeChart;
    }

    public void setPubSharePreFeeChart(List<Float> pubSharePreFeeChart) {
        this.pubSharePreFeeChart = pubSharePreFeeChart;
    }
}
