/*
 * Pairs an int id with an image string.
 */
package com.mitezo.classes.entity;

public class LearnRoadBean {
    /**
     * Public, so other code can read or write it directly as well as through the accessors.
     */
    public int systemId;
    public String systemImg;

    public int getSystemId() {
        return systemId;
    }

    public void setSystemId(int systemId) {
        this.systemId = systemId;
    }

    public String getSystemImg() {
        return systemImg;
    }

    public void setSystemImg(String systemImg) {
        this.systemImg = systemImg;
    }
}
