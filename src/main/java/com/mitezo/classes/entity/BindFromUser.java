/*
 * Holds a user's group details and bind flags with value equality: equals and hashCode both cover
 * the same nine fields, so two instances filled with the same data compare equal and hash alike.
 * Unlike most beans here, it does not implement Serializable.
 */
package com.mitezo.classes.entity;

import java.util.Objects;

public class BindFromUser {
    private String groupAvatar;
    private String groupCode;
    private int groupStatus;//进群状态
    private String groupId;
    private String groupUserId;
    private String groupName;
    /**
     * The three bind flags are ints that read 0 until set, and this class defines no constants for
     * their values.
     */
    private int groupBind;
    private int douyinBind;
    private int taobaoBind;

    public int getDouyinBind() {
        return douyinBind;
    }

    public void setDouyinBind(int douyinBind) {
        this.douyinBind = douyinBind;
    }

    public int getTaobaoBind() {
        return taobaoBind;
    }

    public void setTaobaoBind(int taobaoBind) {
        this.taobaoBind = taobaoBind;
    }

    public int getGroupBind() {
        return groupBind;
    }

    public void setGroupBind(int groupBind) {
        this.groupBind = groupBind;
    }

    public String getGroupId() {
        return groupId;
    }

    public void setGroupId(String groupId) {
        this.groupId = groupId;
    }

    public String getGroupUserId() {
        return groupUserId;
    }

    public void setGroupUserId(String groupUserId) {
        this.groupUserId = groupUserId;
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

    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }

    public int getGroupStatus() {
        return groupStatus;
    }

    public void setGroupStatus(int groupStatus) {
        this.groupStatus = groupStatus;
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // instanceof is false for null, so equals(null) returns false, while an instance of a
        // subclass can still compare equal.
        if (!(o instanceof BindFromUser)) return false;
        BindFromUser user = (BindFromUser) o;
        // The int fields are compared first with ==, then the strings with Objects.equals, which
        // treats two nulls as equal: two users whose groupId is null in both still match on that
        // field.
        return getDouyinBind() == user.getDouyinBind()
               && getTaobaoBind() == user.getTaobaoBind()
               && getGroupBind() == user.getGroupBind()
               && getGroupStatus() == user.getGroupStatus()
               && Objects.equals(getGroupId(), user.getGroupId())
               && Objects.equals(getGroupUserId(), user.getGroupUserId())
               && Objects.equals(getGroupName(), user.getGroupName())
               && Objects.equals(getGroupAvatar(), user.getGroupAvatar())
               && Objects.equals(getGroupCode(), user.getGroupCode());
    }

    @Override
    public int hashCode() {
        // If any of these fields changes after the object is stored in a HashSet or used as a
        // HashMap key, its hash changes and the collection can no longer find it.
        return Objects.hash(getDouyinBind(), getTaobaoBind(), getGroupBind(), getGroupId(), getGroupUserId(), getGroupName(), getGroupAvatar(), getGroupCode(), getGroupStatus());
    }
}
