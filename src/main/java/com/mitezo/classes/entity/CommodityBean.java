/*
 * Models one page of commodity results: the paging numbers pageNum, pageSize, total and pages, and
 * the list of CommodityDetailBean rows on that page. The outer class does not implement
 * Serializable while the nested detail class does. A single row can therefore go through Java
 * serialization on its own, but ObjectOutputStream rejects a whole page object with
 * NotSerializableException. The page fields and the list are stored exactly as set, and none is
 * computed from another.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.List;

public class CommodityBean {
    /**
     * No relation among these is enforced. With total 45 and pageSize 10 one would expect pages to
     * be 5, but the bean keeps whatever values it is given, and pageNum may even exceed pages.
     */
    private int pageNum;
    private int pageSize;
    private int total;
    private int pages;
    /**
     * Stays null until setList runs; getList returns this same list object, so a caller that adds
     * or removes rows changes the bean's contents.
     */
    private List<CommodityDetailBean> list;

    public int getPageNum() {
        return pageNum;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<CommodityDetailBean> getList() {
        return list;
    }

    public void setList(List<CommodityDetailBean> list) {
        this.list = list;
    }

    /**
     * As a static nested class it holds no reference to a CommodityBean, so a row can be
     * serialized or kept on its own after the page that carried it is discarded.
     */
    public static class CommodityDetailBean implements Serializable {
        private int commodityId;
        private int userId;
        /**
         * videoComplete, grassVideo and bigGun are ints that read 0 until set, and nothing here
         * limits them to particular values.
         */
        private int videoComplete;
        private int grassVideo;
        private int sales;//已售卖数量
        private String coupon;

        private int vipRatio;
        /**
         * videoApplyStatus, entityApplyStatus and commodityStatus read 0 until set, and this class
         * defines no constants for their values.
         */
        private int videoApplyStatus;
        private int videoInventory;//视频库存
        private int entityApplyStatus;
        private int commodityStatus;
        private int bigGun;
        private String commodityName;
        private String commodityCover;
        /**
         * vipMoney, rebate and preVideoRebate are Strings while commodityMoney is an int, so
         * arithmetic that mixes them must parse the text first and handle null or non-numeric
         * values.
         */
        private String vipMoney;
        private int commodityFrom;
        private String preVideoRebate;
        private String rebate;
        private int commodityMoney;
        /**
         * Kept as text exactly as set; this class neither parses it nor fixes its format.
         */
        private String createTime;

        public int getVideoInventory() {
            return videoInventory;
        }

        public void setVideoInventory(int videoInventory) {
            this.videoInventory = videoInventory;
        }

        public int getUserId() {
            return userId;
        }

        public void setUserId(int userId) {
            this.userId = userId;
        }

        public int getCommodityId() {
            return commodityId;
        }

        public void setCommodityId(int commodityId) {
            this.commodityId = commodityId;
        }

        public String getCommodityName() {
            return commodityName;
        }

        public void setCommodityName(String commodityName) {
            this.commodityName = commodityName;
        }

        public String getCommodityCover() {
            return commodityCover;
        }

        public void setCommodityCover(String commodityCover) {
            this.commodityCover = commodityCover;
        }

        public int getCommodityMoney() {
            return commodityMoney;
        }

        public void setCommodityMoney(int commodityMoney) {
            this.commodityMoney = commodityMoney;
        }

        public String getVipMoney() {
            return vipMoney;
        }

        public void setVipMoney(String vipMoney) {
            this.vipMoney = vipMoney;
        }

        public int getVipRatio() {
            return vipRatio;
        }

        public void setVipRatio(int vipRatio) {
            this.vipRatio = vipRatio;
        }

        public int getCommodityStatus() {
            return commodityStatus;
        }

        public void setCommodityStatus(int commodityStatus) {
            this.commodityStatus = commodityStatus;
        }

        public int getVideoApplyStatus() {
            return videoApplyStatus;
        }

        public void setVideoApplyStatus(int videoApplyStatus) {
            this.videoApplyStatus = videoApplyStatus;
        }

        public int getEntityApplyStatus() {
            return entityApplyStatus;
        }

        public void setEntityApplyStatus(int entityApplyStatus) {
            this.entityApplyStatus = entityApplyStatus;
        }

        public String getCreateTime() {
            return createTime;
        }

        public void setCreateTime(String createTime) {
            this.createTime = createTime;
        }

        public int getVideoComplete() {
            return videoComplete;
        }

        public void setVideoComplete(int videoComplete) {
            this.videoComplete = videoComplete;
        }

        public int getGrassVideo() {
            return grassVideo;
        }

        public void setGrassVideo(int grassVideo) {
            this.grassVideo = grassVideo;
        }

        public int getBigGun() {
            return bigGun;
        }

        public void setBigGun(int bigGun) {
            this.bigGun = bigGun;
        }

        public int getSales() {
            return sales;
        }

        public void setSales(int sales) {
            this.sales = sales;
        }

        public String getCoupon() {
            return coupon;
        }

        public void setCoupon(String coupon) {
            this.coupon = coupon;
        }

        public int getCommodityFrom() {
            return commodityFrom;
        }

        public void setCommodityFrom(int commodityFrom) {
            this.commodityFrom = commodityFrom;
        }

        public String getRebate() {
            return rebate;
        }

        public void setRebate(String rebate) {
            this.rebate = rebate;
        }

        public String getPreVideoRebate() {
            return preVideoRebate;
        }

        public void setPreVideoRebate(String preVideoRebate) {
            this.preVideoRebate = preVideoRebate;
        }
    }
}
