package com.mitezo.classes.entity;

import java.io.Serializable;

/**
 * vipLevel 0 is no VIP; vipDate is "yyyy-MM-dd HH:mm:ss". userGroupStatus 0 means not in a team.
 */
public class UserDetailBean implements Serializable {
    private String userId;
    private String userKey;
    private String userName;
    private String userPhone;
    private String userProfile;
    private int vipLevel;
    private String vipDate;
    private int userGroupStatus;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserKey() {
        return userKey;
    }

    public void setUserKey(String userKey) {
        this.userKey = userKey;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhone() {
        return userPhone;
    }

    public void setUserPhone(String userPhone) {
        this.userPhone = userPhone;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public int getVipLevel() {
        return vipLevel;
    }

    public void setVipLevel(int vipLevel) {
        this.vipLevel = vipLevel;
    }

    public String getVipDate() {
        return vipDate;
    }

    public void setVipDate(String vipDate) {
        this.vipDate = vipDate;
    }

    public int getUserGroupStatus() {
        return userGroupStatus;
    }

    public void setUserGroupStatus(int userGroupStatus) {
        this.userGroupStatus = userGroupStatus;
    }
}
