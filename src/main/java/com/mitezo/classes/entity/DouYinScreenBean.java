package com.mitezo.classes.entity;

import java.io.Serializable;

/**
 * A monitored Douyin or Taobao account. position is set by the app, not by the reply.
 */
public class DouYinScreenBean implements Serializable {
    private String dyId;
    private String nickname;
    private String avatar;
    private String shortId;
    private String uniqueId;
    private String allCookie;
    private String tbUid;
    private String tbName;
    private boolean tbOauth;
    private int position;

    public String getDyId() {
        return dyId;
    }

    public void setDyId(String dyId) {
        this.dyId = dyId;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getShortId() {
        return shortId;
    }

    public void setShortId(String shortId) {
        this.shortId = shortId;
    }

    public String getUniqueId() {
        return uniqueId;
    }

    public void setUniqueId(String uniqueId) {
        this.uniqueId = uniqueId;
    }

    public String getAllCookie() {
        return allCookie;
    }

    public void setAllCookie(String allCookie) {
        this.allCookie = allCookie;
    }

    public String getTbUid() {
        return tbUid;
    }

    public void setTbUid(String tbUid) {
        this.tbUid = tbUid;
    }

    public String getTbName() {
        return tbName;
    }

    public void setTbName(String tbName) {
        this.tbName = tbName;
    }

    public boolean isTbOauth() {
        return tbOauth;
    }

    public void setTbOauth(boolean tbOauth) {
        this.tbOauth = tbOauth;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }
}
