/*
 * Serializable holder for one account row, with an int autoId plus name, avatar and URL strings,
 * read and written only through plain getters and setters; autoId reads 0 and the strings null
 * until set.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class AccountListBean implements Serializable {
    private int autoId;
    private String dyName;
    private String dyAvatar;
    private String douyinUrl;

    public int getAutoId() {
        return autoId;
    }

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public String getDyName() {
        return dyName;
    }

    public void setDyName(String dyName) {
        this.dyName = dyName;
    }

    public String getDyAvatar() {
        return dyAvatar;
    }

    public void setDyAvatar(String dyAvatar) {
        this.dyAvatar = dyAvatar;
    }

    public String getDouyinUrl() {
        return douyinUrl;
    }

    public void setDouyinUrl(String douyinUrl) {
        this.douyinUrl = douyinUrl;
    }
}
