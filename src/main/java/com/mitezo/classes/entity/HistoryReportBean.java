/*
 * Records one query in a history: an int id, the creation time as text, an int status and a result
 * string. It is Serializable so it can travel inside a serialized HistoryReportGroupBean.
 */
package com.mitezo.classes.entity;

import java.io.Serializable;

public class HistoryReportBean implements Serializable {

    private int queryId;
    /**
     * Kept as a String. Nothing here parses it as a date or checks its format.
     */
    private String createTime;
    private int queryStatus;
    private String queryResult;


    public void setQueryId(int queryId) {
        this.queryId = queryId;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setQueryStatus(int queryStatus) {
        this.queryStatus = queryStatus;
    }

    public int getQueryId() {
        return queryId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getQueryStatus() {
        return queryStatus;
    }

    public String getQueryResult() {
        return queryResult;
    }

    public void setQueryResult(String queryResult) {
        this.queryResult = queryResult;
    }

}
