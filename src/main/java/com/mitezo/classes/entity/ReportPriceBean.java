/*
 * Carries three String values, an id, tags and a money amount, and is Serializable so they can be
 * passed as one object.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class ReportPriceBean implements Serializable {
    private String dyAutoId;
    private String tags;
    /**
     * Stored as text, with no parsing or currency handling.
     */
    private String reportMoney;


    public String getDyAutoId() {
        return dyAutoId;
    }

    public void setDyAutoId(String dyAutoId) {
        this.dyAutoId = dyAutoId;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getReportMoney() {
        return reportMoney;
    }

    public void setReportMoney(String reportMoney) {
        this.reportMoney = reportMoney;
    }
}
