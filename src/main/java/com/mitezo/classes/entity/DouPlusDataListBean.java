package com.mitezo.classes.entity;

public class DouPlusDataListBean extends BasePageBean<DouPlusDataListBean.DouPlusDataBean> {
    public static class DouPlusDataBean {
        private int identity;
        private String money;
        private int playCount;
        private String startTime;
        private String endTime;
        private String warnMoney;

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
    }
}
