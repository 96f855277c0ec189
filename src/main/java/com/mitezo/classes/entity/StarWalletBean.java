/*
 * Serializable data holder for a wallet summary: a money total kept as text, two int counters and
 * a list of per-order detail records of the nested type. Each detail record carries one order's
 * item, shop, price, commission, rate, time and status fields, most as strings and four as ints.
 * Nothing here computes, validates or converts; every getter returns the field as last set, so
 * parsing amounts or times is left to callers. Both types implement Serializable, so whatever list
 * and objects are stored in them must also be serializable for the whole graph to serialize.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.List;

public class StarWalletBean implements Serializable {
    /**
     * Kept as a string, so no rounding happens here; callers must parse it and handle null, which
     * is its value until setSummoney runs.
     */
    private String summoney;
    private int num;
    /**
     * num and sum are set independently of info, and nothing here derives either from the list's
     * size, so they can disagree with it.
     */
    private int sum;
    /**
     * Null until setInfo is called; getInfo hands back the same list reference that was stored, so
     * edits made through either side are seen by both.
     */
    private List<StarWalletDetailsBean> info;

    /**
     * Declared static, so instances hold no reference to an enclosing StarWalletBean and can be
     * created and serialized on their own.
     */
    public static class StarWalletDetailsBean implements Serializable {
        private int id;
        private String itemTitle;
        private String sellerShopTitle;
        /**
         * Price, fee and rate fields stay as strings exactly as set, with no format check, so any
         * arithmetic on them needs parsing first.
         */
        private String payPrice;
        /**
         * The int code fields default to 0 when never set, so an unset value cannot be told apart
         * from an explicit 0.
         */
        private int tkStatus;
        private String tradeParentId;
        /**
         * Time fields are plain strings with no enforced format; comparing them as text orders
         * them correctly only if every value shares one fixed-width layout.
         */
        private String tkPaidTime;
        private String tkEarningTime;
        private String inviterCommissionFee;
        private String alimamaShareFee;
        private String inviterRate;
        private String itemImg;
        private String alipayTotalPrice;
        private String drCommissionFee;
        private String buyerCommissionFee;
        private String buyerRate;
        private String drRate;
        private int settlementState;
        /**
         * rebateState is a string while settlementState is an int, so the two states must be
         * compared by different means.
         */
        private String rebateState;
        private String tkCreateTime;
        private String settlementTime;
        private int refundTag;



        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getSellerShopTitle() {
            return sellerShopTitle;
        }

        public void setSellerShopTitle(String sellerShopTitle) {
            this.sellerShopTitle = sellerShopTitle;
        }

        public String getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(String payPrice) {
            this.payPrice = payPrice;
        }

        public String getTkPaidTime() {
            return tkPaidTime;
        }

        public void setTkPaidTime(String tkPaidTime) {
            this.tkPaidTime = tkPaidTime;
        }

        public String getTkEarningTime() {
            return tkEarningTime;
        }

        public void setTkEarningTime(String tkEarningTime) {
            this.tkEarningTime = tkEarningTime;
        }

        public String getTradeParentId() {
            return tradeParentId;
        }

        public void setTradeParentId(String tradeParentId) {
            this.tradeParentId = tradeParentId;
        }

        public int getTkStatus() {
            return tkStatus;
        }

        public void setTkStatus(int tkStatus) {
            this.tkStatus = tkStatus;
        }

        public String getInviterCommissionFee() {
            return inviterCommissionFee;
        }

        public void setInviterCommissionFee(String inviterCommissionFee) {
            this.inviterCommissionFee = inviterCommissionFee;
        }

        public String getAlimamaShareFee() {
            return alimamaShareFee;
        }

        public void setAlimamaShareFee(String alimamaShareFee) {
            this.alimamaShareFee = alimamaShareFee;
        }

        public String getInviterRate() {
            return inviterRate;
        }

        public void setInviterRate(String inviterRate) {
            this.inviterRate = inviterRate;
        }

        public String getItemImg() {
            return itemImg;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public String getAlipayTotalPrice() {
            return alipayTotalPrice;
        }

        public void setAlipayTotalPrice(String alipayTotalPrice) {
            this.alipayTotalPrice = alipayTotalPrice;
        }

        public String getDrCommissionFee() {
            return drCommissionFee;
        }

        public void setDrCommissionFee(String drCommissionFee) {
            this.drCommissionFee = drCommissionFee;
        }

        public String getBuyerCommissionFee() {
            return buyerCommissionFee;
        }

        public void setBuyerCommissionFee(String buyerCommissionFee) {
            this.buyerCommissionFee = buyerCommissionFee;
        }

        public String getBuyerRate() {
            return buyerRate;
        }

        public void setBuyerRate(String buyerRate) {
            this.buyerRate = buyerRate;
        }

        public String getDrRate() {
            return drRate;
        }

        public void setDrRate(String drRate) {
            this.drRate = drRate;
        }

        public int getSettlementState() {
            return settlementState;
        }

        public void setSettlementState(int settlementState) {
            this.settlementState = settlementState;
        }

        public String getSettlementTime() {
            return settlementTime;
        }

        public void setSettlementTime(String settlementTime) {
            this.settlementTime = settlementTime;
        }

        public String getTkCreateTime() {
            return tkCreateTime;
        }

        public void setTkCreateTime(String tkCreateTime) {
            this.tkCreateTime = tkCreateTime;
        }

        public int getRefundTag() {
            return refundTag;
        }

        public void setRefundTag(int refundTag) {
            this.refundTag = refundTag;
        }

        public String getRebateState() {
            return rebateState;
        }

        public void setRebateState(String rebateState) {
            this.rebateState = rebateState;
        }
    }

    public String getSummoney() {
        return summoney;
    }

    public void setSummoney(String summoney) {
        this.summoney = summoney;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public int getSum() {
        return sum;
    }

    public void setSum(int sum) {
        this.sum = sum;
    }

    public List<StarWalletDetailsBean> getInfo() {
        return info;
    }

    public void setInfo(List<StarWalletDetailsBean> info) {
        this.info = info;
    }
}
