/*
 * Serializable holder of three wallet amounts kept as strings, a total and two rebate figures;
 * nothing here checks that the total matches the other two, and each is null until set.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class XinWalletBean implements Serializable {
    private String allmoney;
    private String availableRebate;
    private String waitingRebate;

    public String getAvailableRebate() {
        return availableRebate;
    }

    public void setAvailableRebate(String availableRebate) {
        this.availableRebate = availableRebate;
    }

    public String getWaitingRebate() {
        return waitingRebate;
    }

    public void setWaitingRebate(String waitingRebate) {
        this.waitingRebate = waitingRebate;
    }

    public String getAllmoney() {
        return allmoney;
    }

    public void setAllmoney(String allmoney) {
        this.allmoney = allmoney;
    }

}
