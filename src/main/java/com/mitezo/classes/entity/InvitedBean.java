package com.mitezo.classes.entity;

/**
 * One invited user; registerStatus 0: registered but never logged in.
 */
public class InvitedBean {
    private String phone;
    private String createTime;
    private int registerStatus;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public int getRegisterStatus() {
        return registerStatus;
    }

    public void setRegisterStatus(int registerStatus) {
        this.registerStatus = registerStatus;
    }
}
