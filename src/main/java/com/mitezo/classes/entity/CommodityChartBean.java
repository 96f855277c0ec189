/*
 * One chart point: an int sales count paired with its time label, which is kept as the text
 * timestr.
 */
package com.mitezo.classes.entity;

public class CommodityChartBean {
    private int sales;
    private String timestr;

    public int getSales() {
        return sales;
    }

    public void setSales(int sales) {
        this.sales = sales;
    }

    public String getTimestr() {
        return timestr;
    }

    public void setTimestr(String timestr) {
        this.timestr = timestr;
    }
}
