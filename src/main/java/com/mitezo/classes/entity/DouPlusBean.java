package com.mitezo.classes.entity;

import java.io.Serializable;

public class DouPlusBean extends BasePageBean<DouPlusBean.DouPlusListBean> {
    /**
     * One DOU+ order; Serializable because it is handed to the detail screen in an Intent.
     */
    public static class DouPlusListBean implements Serializable {
        private int id;
        private String dyAutoId;
        private String dyName;
        private String videoId;
        private String itemId;
        private String title;
        private String cover;
        private int identity;
        private String money;
        private int playCount;
        private String startTime;
        private String endTime;
        private String warnMoney;
        private int warnStatus;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getDyAutoId() {
            return dyAutoId;
        }

        public void setDyAutoId(String dyAutoId) {
            this.dyAutoId = dyAutoId;
        }

        public String getDyName() {
            return dyName;
        }

        public void setDyName(String dyName) {
            this.dyName = dyName;
        }

        public String getVideoId() {
            return videoId;
        }

        public void setVideoId(String videoId) {
            this.videoId = videoId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIdentity() {
            return identity;
        }

        public void setIdentity(int identity) {
            this.identity = identity;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public int getPlayCount() {
            return playCount;
        }

        public void setPlayCount(int playCount) {
            this.playCount = playCount;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public String getWarnMoney() {
            return warnMoney;
        }

        public void setWarnMoney(String warnMoney) {
            this.warnMoney = warnMoney;
        }

        public int getWarnStatus() {
            return warnStatus;
        }

        public void setWarnStatus(int warnStatus) {
            this.warnStatus = warnStatus;
        }
    }
}
