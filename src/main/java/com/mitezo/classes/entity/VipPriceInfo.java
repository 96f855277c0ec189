/*
 * Serializable holder for one VIP price entry: an int type code plus level, list price, real price
 * and platform, all four kept as strings.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class VipPriceInfo  implements Serializable {
    private int vipType;
    private String vipLevel;
    /**
     * Both prices are strings as set, so no rounding happens here and comparing or summing them
     * needs parsing first; vipType stays 0 until set.
     */
    private String vipPrice;
    private String vipRealPrice;
    private String platform;

    public int getVipType() {
        return vipType;
    }

    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    public String getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(String vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipPrice() {
        return vipPrice;
    }

    public void setVipPrice(String vipPrice) {
        this.vipPrice = vipPrice;
    }

    public String getVipRealPrice() {
        return vipRealPrice;
    }

    public void setVipRealPrice(String vipRealPrice) {
        this.vipRealPrice = vipRealPrice;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
