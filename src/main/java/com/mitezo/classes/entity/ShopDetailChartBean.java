package com.mitezo.classes.entity;

import java.util.List;

public class ShopDetailChartBean {
    private int dateCount;
    private int totalCount;
    private List<Integer> chart;

    public int getDateCount() {
        return dateCount;
    }

    public void setDateCount(int dateCount) {
        this.dateCount = dateCount;
    }

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public List<Integer> getChart() {
        return chart;
    }

    public void setChart(List<Integer> chart) {
        this.chart = chart;
    }
}
