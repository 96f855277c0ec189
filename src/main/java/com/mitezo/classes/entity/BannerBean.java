package com.mitezo.classes.entity;

import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

public class BannerBean extends SimpleBannerInfo {
    private String bannerImg;
    private int bannerJumpType;
    private String bannerLink;
    private String androidUrl;

    public String getBannerImg() {
        return bannerImg;
    }

    public void setBannerImg(String bannerImg) {
        this.bannerImg = bannerImg;
    }

    public int getBannerJumpType() {
        return bannerJumpType;
    }

    public void setBannerJumpType(int bannerJumpType) {
        this.bannerJumpType = bannerJumpType;
    }

    public String getBannerLink() {
        return bannerLink;
    }

    public void setBannerLink(String bannerLink) {
        this.bannerLink = bannerLink;
    }

    public String getAndroidUrl() {
        return androidUrl;
    }

    public void setAndroidUrl(String androidUrl) {
        this.androidUrl = androidUrl;
    }

    @Override
    public Object getXBannerUrl() {
        return bannerImg;
    }
}
