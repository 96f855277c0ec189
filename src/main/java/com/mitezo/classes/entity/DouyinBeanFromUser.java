/*
 * Holds one account record: a link, a number, a name, an avatar, a remark and two int status
 * codes. It has value equality, so two records with the same seven fields match each other in
 * hash-based collections.
 */
package com.mitezo.classes.entity;

import java.util.Objects;

public class DouyinBeanFromUser {

    private String douyinUrl;
    private String douyinNum;
    private String douyinName;
    private String douyinAvatar;
    /**
     * Both status ints start at 0 and accept any value. The class gives them no meaning.
     */
    private int status;
    private String remark;
    private int bindStatus;


    public String getDouyinUrl() {
        return douyinUrl;
    }

    public void setDouyinUrl(String douyinUrl) {
        this.douyinUrl = douyinUrl;
    }

    public String getDouyinNum() {
        return douyinNum;
    }

    public void setDouyinNum(String douyinNum) {
        this.douyinNum = douyinNum;
    }

    public String getDouyinName() {
        return douyinName;
    }

    public void setDouyinName(String douyinName) {
        this.douyinName = douyinName;
    }

    public String getDouyinAvatar() {
        return douyinAvatar;
    }

    public void setDouyinAvatar(String douyinAvatar) {
        this.douyinAvatar = douyinAvatar;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    /**
     * Uses instanceof, so an instance of a subclass can equal a plain one. Strings are compared
     * with Objects.equals, so null matches only null.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DouyinBeanFromUser)) return false;
        DouyinBeanFromUser that = (DouyinBeanFromUser) o;
        return getStatus() == that.getStatus() &&
                getBindStatus() == that.getBindStatus() &&
                Objects.equals(getDouyinUrl(), that.getDouyinUrl()) &&
                Objects.equals(getDouyinNum(), that.getDouyinNum()) &&
                Objects.equals(getDouyinName(), that.getDouyinName()) &&
                Objects.equals(getDouyinAvatar(), that.getDouyinAvatar()) &&
                Objects.equals(getRemark(), that.getRemark());
    }

    /**
     * Hashes exactly the seven fields that equals compares, so equal records always get equal
     * hashes. If a field changes after the record is added to a HashSet, its hash changes and the
     * set may no longer find it.
     */
    @Override
    public int hashCode() {
        return Objects.hash(getDouyinUrl(), getDouyinNum(), getDouyinName(), getDouyinAvatar(), getStatus(), getRemark(), getBindStatus());
    }

    /**
     * Strings print inside single quotes and a null prints as 'null', as in douyinName='null'. The
     * ints print without quotes.
     */
    @Override
    public String toString() {
        return "DouyinBeanFromUser{" +
                "douyinUrl='" + douyinUrl + '\'' +
                ", douyinNum='" + douyinNum + '\'' +
                ", douyinName='" + douyinName + '\'' +
                ", douyinAvatar='" + douyinAvatar + '\'' +
                ", status=" + status +
                ", remark='" + remark + '\'' +
                ", bindStatus=" + bindStatus +
                '}';
    }
}
