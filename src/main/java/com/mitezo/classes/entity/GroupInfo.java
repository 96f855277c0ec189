package com.mitezo.classes.entity;

/**
 * A team found by its invite code: the group part of BindFromUser.
 */
public class GroupInfo {
    private String groupId;
    private String groupName;
    private String groupAvatar;

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getGroupAvatar() {
        return groupAvatar;
    }

    public void setGroupAvatar(String groupAvatar) {
        this.groupAvatar = groupAvatar;
    }
}
