package com.mitezo.classes.entity;

public class StarWalletRequestBean {
    private String paymentTimeStart;
    private String paymentTimeEnd;
    private String paymentType;
    private String state;
    private String settlementState;
    private String rebateState;

    public String getPaymentTimeStart() {
        return paymentTimeStart;
    }

    public void setPaymentTimeStart(String paymentTimeStart) {
        this.paymentTimeStart = paymentTimeStart;
    }

    public String getPaymentTimeEnd() {
        return paymentTimeEnd;
    }

    public void setPaymentTimeEnd(String paymentTimeEnd) {
        this.paymentTimeEnd = paymentTimeEnd;
    }

    public String getPaymentType() {
        return paymentType;
    }

    public void setPaymentType(String paymentType) {
        this.paymentType = paymentType;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSettlementState() {
        return settlementState;
    }

    public void setSettlementState(String settlementState) {
        this.settlementState = settlementState;
    }

    public String getRebateState() {
        return rebateState;
    }

    public void setRebateState(String rebateState) {
        this.rebateState = rebateState;
    }
}
