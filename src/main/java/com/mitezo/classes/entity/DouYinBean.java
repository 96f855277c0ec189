/*
 * Holds one account input: an int inputType plus URL, account number, name and avatar strings,
 * through plain accessors. Unlike DouYinDataBean, it does not implement Serializable.
 */
package com.mitezo.classes.entity;

public class DouYinBean {
    /**
     * Reads 0 until set, and this class does not define which input kinds its values stand for.
     */
    private int inputType;
    private String douyinUrl;
    private String douyinNum;//抖音号
    private String douyinName;
    private String douyinAvatar;
    public int getInputType() {
        return inputType;
    }

    public void setInputType(int inputType) {
        this.inputType = inputType;
    }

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
}
