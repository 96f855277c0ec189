/*
 * Pairs a popup name with its text content. Both fields start null and are stored exactly as set.
 */
package com.mitezo.classes.entity;

public class GuideStrBean {
    private String popName;
    private String content;

    public String getPopName() {
        return popName;
    }

    public void setPopName(String popName) {
        this.popName = popName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
