/*
 * Carries a set of summary totals and rates, all as text apart from one int count. It is
 * Serializable so the whole set can be passed as one object.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class MarketCollectBean implements Serializable {
    /**
     * The amounts and rates are Strings, so no arithmetic, rounding or parsing happens here. A
     * caller that needs numbers must parse them and deal with null or malformed text itself.
     */
    private String alipayTotalPriceTotal;
    private String pubSharePreFeeTotal;
    private String pubShareFeeTotal;
    private String refundFeeTotal;
    /**
     * The only numeric field, and 0 when never set.
     */
    private int unPayCount;
    /**
     * Not computed from unPayCount. Each setter stores its value on its own.
     */
    private String unPayRate;
    private String refundRate;



    public String getAlipayTotalPriceTotal() {
        return alipayTotalPriceTotal;
    }

    public void setAlipayTotalPriceTotal(String alipayTotalPriceTotal) {
        this.alipayTotalPriceTotal = alipayTotalPriceTotal;
    }

    public String getPubSharePreFeeTotal() {
        return pubSharePreFeeTotal;
    }

    public void setPubSharePreFeeTotal(String pubSharePreFeeTotal) {
        this.pubSharePreFeeTotal = pubSharePreFeeTotal;
    }

    public String getPubShareFeeTotal() {
        return pubShareFeeTotal;
    }

    public void setPubShareFeeTotal(String pubShareFeeTotal) {
        this.pubShareFeeTotal = pubShareFeeTotal;
    }

    public String getRefundFeeTotal() {
        return refundFeeTotal;
    }

    public void setRefundFeeTotal(String refundFeeTotal) {
        this.refundFeeTotal = refundFeeTotal;
    }

    public int getUnPayCount() {
        return unPayCount;
    }

    public void setUnPayCount(int unPayCount) {
        this.unPayCount = unPayCount;
    }

    public String getUnPayRate() {
        return unPayRate;
    }

    public void setUnPayRate(String unPayRate) {
        this.unPayRate = unPayRate;
    }

    public String getRefundRate() {
        return refundRate;
    }

    public void setRefundRate(String refundRate) {
        this.refundRate = refundRate;
    }
}
