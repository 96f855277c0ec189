package com.mitezo.classes.entity;

import java.io.Serializable;

public class MarketBean extends BasePageBean<MarketBean.MarketListBean> {
    /**
     * One order; Serializable because it is handed to the detail screen in an Intent.
     */
    public static class MarketListBean implements Serializable {
        private String tbUid;
        private String itemId;
        private String itemTitle;
        private String itemImg;
        private double itemPrice;
        private String adzoneName;
        private double totalCommissionRate;
        private double pubSharePreFee;
        private int tkStatus;
        private String tkCreateTime;
        private String time;
        private boolean seePrivacy;

        public String getTbUid() {
            return tbUid;
        }

        public void setTbUid(String tbUid) {
            this.tbUid = tbUid;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getItemTitle() {
            return itemTitle;
        }

        public void setItemTitle(String itemTitle) {
            this.itemTitle = itemTitle;
        }

        public String getItemImg() {
            return itemImg;
        }

        public void setItemImg(String itemImg) {
            this.itemImg = itemImg;
        }

        public double getItemPrice() {
            return itemPrice;
        }

        public void setItemPrice(double itemPrice) {
            this.itemPrice = itemPrice;
        }

        public String getAdzoneName() {
            return adzoneName;
        }

        public void setAdzoneName(String adzoneName) {
            this.adzoneName = adzoneName;
        }

        public double getTotalCommissionRate() {
            return totalCommissionRate;
        }

        public void setTotalCommissionRate(double totalCommissionRate) {
            this.totalCommissionRate = totalCommissionRate;
        }

        public double getPubSharePreFee() {
            return pubSharePreFee;
        }

        public void setPubSharePreFee(double pubSharePreFee) {
            this.pubSharePreFee = pubSharePreFee;
        }

        public int getTkStatus() {
            return tkStatus;
        }

        public void setTkStatus(int tkStatus) {
            this.tkStatus = tkStatus;
        }

        public String getTkCreateTime() {
            return tkCreateTime;
        }

        public void setTkCreateTime(String tkCreateTime) {
            this.tkCreateTime = tkCreateTime;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public boolean isSeePrivacy() {
            return seePrivacy;
        }

        public void setSeePrivacy(boolean seePrivacy) {
            this.seePrivacy = seePrivacy;
        }
    }
}
