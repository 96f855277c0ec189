package com.mitezo.classes.entity;

/**
 * The Douyin account shown by ListAccountDetailActivity; keep is 1 when the user follows it.
 */
public class DarenDetailEntry {

    private String avatar;
    private String name;
    private String douyinId;
    private int fansCount;
    private int diggCount;
    private int awmeCount;
    private int keep;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getDouyinId() {
        return douyinId;
    }

    public void setDouyinId(String douyinId) {
        this.douyinId = douyinId;
    }

    public int getFansCount() {
        return fansCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    public int getDiggCount() {
        return diggCount;
    }

    public void setDiggCount(int diggCount) {
        this.diggCount = diggCount;
    }

    public int getAwmeCount() {
        return awmeCount;
    }

    public void setAwmeCount(int awmeCount) {
        this.awmeCount = awmeCount;
    }

    public int getKeep() {
        return keep;
    }

    public void setKeep(int keep) {
        this.keep = keep;
    }
}
