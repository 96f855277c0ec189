package com.mitezo.classes.entity;

import java.io.Serializable;

public class VideoKeepBean implements Serializable {
    private long awemeId;
    private String item_id;
    private String title;
    private String cover;
    private long createTime;
    private String share_url;
    private VideoStatisticsBean statistics;
    private boolean keep;

    public long getAwemeId() {
        return awemeId;
    }

    public void setAwemeId(long awemeId) {
        this.awemeId = awemeId;
    }

    public String getItem_id() {
        return item_id;
    }

    public void setItem_id(String item_id) {
        this.item_id = item_id;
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

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public VideoStatisticsBean getStatistics() {
        return statistics;
    }

    public void setStatistics(VideoStatisticsBean statistics) {
        this.statistics = statistics;
    }

    public boolean isKeep() {
        return keep;
    }

    public void setKeep(boolean keep) {
        this.keep = keep;
    }
}
