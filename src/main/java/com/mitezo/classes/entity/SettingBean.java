/*
 * Holds a block of app settings: ints for statuses and counts, and strings for tips, intros and
 * other values, each behind a plain getter and setter. No field is tied to another. Every setter
 * stores its argument unchecked, and no getter derives a value. Two ints start at 1 and the rest
 * take Java defaults, so a new instance reports 1, 1, zeros and nulls until it is filled in. It is
 * Serializable, so the whole object can be stored or passed as one unit.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class SettingBean implements Serializable {
    /**
     * Defaults to 1 rather than 0, so code that reads an instance nobody has filled in sees 1. If
     * an instance is built through the no-arg constructor and this value is never set, it stays 1.
     */
    private int indexSystem = 1;
    /**
     * Starts at 1 for the same reason as indexSystem.
     */
    private int marketStatus = 1;

    public int getMarketStatus() {
        return marketStatus;
    }

    public void setMarketStatus(int marketStatus) {
        this.marketStatus = marketStatus;
    }

    public int getIndexSystem() {
        return indexSystem;
    }

    public void setIndexSystem(int indexSystem) {
        this.indexSystem = indexSystem;
    }

    /**
     * From here on, fields are declared next to their accessors rather than at the top. Java
     * allows this, and these fields have no initializers, so their position changes no starting
     * value.
     */
    private String rankTipsVideo;

    public String getRankTipsVideo() {
        return rankTipsVideo;
    }

    public void setRankTipsVideo(String rankTipsVideo) {
        this.rankTipsVideo = rankTipsVideo;
    }

    private String rankTipsDaren;

    public String getRankTipsDaren() {
        return rankTipsDaren;
    }

    public void setRankTipsDaren(String rankTipsDaren) {
        this.rankTipsDaren = rankTipsDaren;
    }

    private String rankTipsCase;

    public String getRankTipsCase() {
        return rankTipsCase;
    }

    public void setRankTipsCase(String rankTipsCase) {
        this.rankTipsCase = rankTipsCase;
    }

    private String vipLevelIntro;

    public String getVipLevelIntro() {
        return vipLevelIntro;
    }

    public void setVipLevelIntro(String vipLevelIntro) {
        this.vipLevelIntro = vipLevelIntro;
    }

    /**
     * These fields have no accessors at this point. Their getters and setters appear further down
     * in the class.
     */
    private String vipPurchaseDescription;
    /**
     * Stores any int and is 0 when never set.
     */
    private int vipKefuPop;
    private String rankTips;
    private String vipGoldToDiamond;
    private String vipGoldToking;
    private String vipDiamondToking;

    private String douyinAuth;
    /**
     * question, ask and ad are plain ints that default to 0. Nothing here limits their range.
     */
    private int question;
    private int ask;
    private int ad;
    private String groupShare;


    /**
     * Stores any int unchecked and is 0 on a fresh instance.
     */
    private int verificationCode;

    public int getVerificationCode() {
        return verificationCode;
    }

    public void setVerificationCode(int verificationCode) {
        this.verificationCode = verificationCode;
    }

    /**
     * Defaults to 0. The setter accepts any int.
     */
    private int groupStatus;

    /**
     * Four Strings, reached only through their accessors. They start null, so callers must handle
     * null before using them.
     */
    private String dyCreatorGetQrCode;
    private String dyCreatorCheckQrConnect;
    private String dyCreatorUserInfo;
    private String dyCreatorVideoListUrl;


    /**
     * Two groups, video and daren, each with a day set and a week set of status, total and normal
     * counts. Each value is stored on its own. Nothing here ties a normal count to its total or
     * bounds either one, and all of them start at 0.
     */
    private int videoDayRankStatus;
    private int videoDayRankTotalDays;
    private int videoDayRankNormalDays;
    private int videoWeekRankStatus;
    private int videoWeekRankTotalWeeks;
    private int videoWeekRankNormalWeeks;
    private int darenDayRankStatus;
    private int darenDayRankTotalDays;
    private int darenDayRankNormalDays;
    private int darenWeekRankStatus;
    private int darenWeekRankTotalWeeks;
    private int darenWeekRankNormalWeeks;

    public String getDyCreatorGetQrCode() {
        return dyCreatorGetQrCode;
    }

    public void setDyCreatorGetQrCode(String dyCreatorGetQrCode) {
        this.dyCreatorGetQrCode = dyCreatorGetQrCode;
    }

    public String getDyCreatorCheckQrConnect() {
        return dyCreatorCheckQrConnect;
    }

    public void setDyCreatorCheckQrConnect(String dyCreatorCheckQrConnect) {
        this.dyCreatorCheckQrConnect = dyCreatorCheckQrConnect;
    }

    public String getDyCreatorUserInfo() {
        return dyCreatorUserInfo;
    }

    public void setDyCreatorUserInfo(String dyCreatorUserInfo) {
        this.dyCreatorUserInfo = dyCreatorUserInfo;
    }

    public String getDyCreatorVideoListUrl() {
        return dyCreatorVideoListUrl;
    }

    public void setDyCreatorVideoListUrl(String dyCreatorVideoListUrl) {
        this.dyCreatorVideoListUrl = dyCreatorVideoListUrl;
    }

    public String getDouyinAuth() {
        return douyinAuth;
    }

    public void setDouyinAuth(String douyinAuth) {
        this.douyinAuth = douyinAuth;
    }

    public int getQuestion() {
        return question;
    }

    public void setQuestion(int question) {
        this.question = question;
    }

    public int getAd() {
        return ad;
    }

    public void setAd(int ad) {
        this.ad = ad;
    }

    /**
     * Another field placed among the accessors. It starts null, and its getter and setter sit near
     * the end of the class.
     */
    private String vipCenterImage;

    public String getVipPurchaseDescription() {
        return vipPurchaseDescription;
    }

    public void setVipPurchaseDescription(String vipPurchaseDescription) {
        this.vipPurchaseDescription = vipPurchaseDescription;
    }

    public int getVipKefuPop() {
        return vipKefuPop;
    }

    public void setVipKefuPop(int vipKefuPop) {
        this.vipKefuPop = vipKefuPop;
    }

    public String getRankTips() {
        return rankTips;
    }

    public void setRankTips(String rankTips) {
        this.rankTips = rankTips;
    }

    public String getVipGoldToDiamond() {
        return vipGoldToDiamond;
    }

    public void setVipGoldToDiamond(String vipGoldToDiamond) {
        this.vipGoldToDiamond = vipGoldToDiamond;
    }

    public String getVipGoldToking() {
        return vipGoldToking;
    }

    public void setVipGoldToking(String vipGoldToking) {
        this.vipGoldToking = vipGoldToking;
    }

    public String getVipDiamondToking() {
        return vipDiamondToking;
    }

    public void setVipDiamondToking(String vipDiamondToking) {
        this.vipDiamondToking = vipDiamondToking;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }

    /**
     * Defaults to 0. Being private, it is written only by setAuditLoginStatus or other code inside
     * this class.
     */
    private int auditLoginStatus;

    public int getAuditLoginStatus() {
        return auditLoginStatus;
    }

    public void setAuditLoginStatus(int auditLoginStatus) {
        this.auditLoginStatus = auditLoginStatus;
    }

    /**
     * These getters return the rank counts straight from the fields. A caller that set
     * videoDayRankTotalDays to 7 and videoDayRankNormalDays to 5 gets exactly 7 and 5 back,
     * because no difference or ratio is computed here. A field that was never set returns 0.
     */
    public int getVideoDayRankStatus() {
        return videoDayRankStatus;
    }

    public void setVideoDayRankStatus(int videoDayRankStatus) {
        this.videoDayRankStatus = videoDayRankStatus;
    }

    public int getVideoDayRankTotalDays() {
        return videoDayRankTotalDays;
    }

    public void setVideoDayRankTotalDays(int videoDayRankTotalDays) {
        this.videoDayRankTotalDays = videoDayRankTotalDays;
    }

    public int getVideoDayRankNormalDays() {
        return videoDayRankNormalDays;
    }

    public void setVideoDayRankNormalDays(int videoDayRankNormalDays) {
        this.videoDayRankNormalDays = videoDayRankNormalDays;
    }

    public int getVideoWeekRankStatus() {
        return videoWeekRankStatus;
    }

    public void setVideoWeekRankStatus(int videoWeekRankStatus) {
        this.videoWeekRankStatus = videoWeekRankStatus;
    }

    public int getVideoWeekRankTotalWeeks() {
        return videoWeekRankTotalWeeks;
    }

    public void setVideoWeekRankTotalWeeks(int videoWeekRankTotalWeeks) {
        this.videoWeekRankTotalWeeks = videoWeekRankTotalWeeks;
    }

    public int getVideoWeekRankNormalWeeks() {
        return videoWeekRankNormalWeeks;
    }

    public void setVideoWeekRankNormalWeeks(int videoWeekRankNormalWeeks) {
        this.videoWeekRankNormalWeeks = videoWeekRankNormalWeeks;
    }

    public int getDarenDayRankStatus() {
        return darenDayRankStatus;
    }

    public void setDarenDayRankStatus(int darenDayRankStatus) {
        this.darenDayRankStatus = darenDayRankStatus;
    }

    public int getDarenDayRankTotalDays() {
        return darenDayRankTotalDays;
    }

    public void setDarenDayRankTotalDays(int darenDayRankTotalDays) {
        this.darenDayRankTotalDays = darenDayRankTotalDays;
    }

    public int getDarenDayRankNormalDays() {
        return darenDayRankNormalDays;
    }

    public void setDarenDayRankNormalDays(int darenDayRankNormalDays) {
        this.darenDayRankNormalDays = darenDayRankNormalDays;
    }

    public int getDarenWeekRankStatus() {
        return darenWeekRankStatus;
    }

    public void setDarenWeekRankStatus(int darenWeekRankStatus) {
        this.darenWeekRankStatus = darenWeekRankStatus;
    }

    public int getDarenWeekRankTotalWeeks() {
        return darenWeekRankTotalWeeks;
    }

    public void setDarenWeekRankTotalWeeks(int darenWeekRankTotalWeeks) {
        this.darenWeekRankTotalWeeks = darenWeekRankTotalWeeks;
    }

    public int getDarenWeekRankNormalWeeks() {
        return darenWeekRankNormalWeeks;
    }

    public void setDarenWeekRankNormalWeeks(int darenWeekRankNormalWeeks) {
        this.darenWeekRankNormalWeeks = darenWeekRankNormalWeeks;
    }

    /**
     * Two more Strings, null until set and separate from douyinAuth. Setting one does not change
     * the others.
     */
    private String douyinAuthApp;
    private String douyinAuthScan;

    public String getDouyinAuthApp() {
        return douyinAuthApp;
    }

    public void setDouyinAuthApp(String douyinAuthApp) {
        this.douyinAuthApp = douyinAuthApp;
    }

    public String getDouyinAuthScan() {
        return douyinAuthScan;
    }

    public void setDouyinAuthScan(String douyinAuthScan) {
        this.douyinAuthScan = douyinAuthScan;
    }

    /**
     * Returns the field declared with the other settings near the top of the class, or null if it
     * was never set.
     */
    public String getGroupShare() {
        return groupShare;
    }

    public void setGroupShare(String groupShare) {
        this.groupShare = groupShare;
    }

    public String getVipCenterImage() {
        return vipCenterImage;
    }

    public void setVipCenterImage(String vipCenterImage) {
        this.vipCenterImage = vipCenterImage;
    }

    /**
     * ask is listed apart from question and ad, but it is stored and read the same way.
     */
    public int getAsk() {
        return ask;
    }

    public void setAsk(int ask) {
        this.ask = ask;
    }


}
