/*
 * Groups HistoryReportBean entries under one account's name and avatar, identified by an int id.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;
import java.util.List;

public class HistoryReportGroupBean implements Serializable {

    private int autoId;
    private String dyName;
    private String dyAvatar;
    /**
     * setList stores the caller's reference, so later changes to that list show up here, and it
     * may be null. Serializing the group also needs the List implementation itself to be
     * Serializable.
     */
    private List<HistoryReportBean> list;

    public void setAutoId(int autoId) {
        this.autoId = autoId;
    }

    public void setDyName(String dyName) {
        this.dyName = dyName;
    }

    public void setDyAvatar(String dyAvatar) {
        this.dyAvatar = dyAvatar;
    }

    public void setList(List<HistoryReportBean> list) {
        this.list = list;
    }

    public int getAutoId() {
        return autoId;
    }

    public String getDyName() {
        return dyName;
    }

    public String getDyAvatar() {
        return dyAvatar;
    }

    public List<HistoryReportBean> getList() {
        return list;
    }

}
