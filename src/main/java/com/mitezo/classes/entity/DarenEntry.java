/*
 * Serializable record of one account's name, two id strings, avatar and int counters, handled only
 * through plain getters and setters. It does not override equals, so two entries holding the same
 * data are still different objects to equals.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class DarenEntry implements Serializable {

    private String name;
    /**
     * douyinId and douyinUid are separate strings; nothing here keeps them consistent with each
     * other, and both are null until set.
     */
    private String douyinId;
    private String douyinUid;
    /**
     * The counters are ints, so each holds at most 2,147,483,647 and reads 0 until set; nothing
     * here keeps fansAdd or the others non-negative.
     */
    private int fansCount;
    private int diggCount;
    private int awmeCount;
    private int commentCount;
    private String avatar;
    private int fansAdd;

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

    public String getDouyinUid() {
        return douyinUid;
    }

    public void setDouyinUid(String douyinUid) {
        this.douyinUid = douyinUid;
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

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public int getFansAdd() {
        return fansAdd;
    }

    public void setFansAdd(int fansAdd) {
        this.fansAdd = fansAdd;
    }
}
