package com.mitezo.classes.entity;

/**
 * isFree is the VIP level a user needs; 0 is free.
 */
public class HomeClassesListBean {
    private String name;
    private String present;
    private String cover;
    private int isFree;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPresent() {
        return present;
    }

    public void setPresent(String present) {
        this.present = present;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public int getIsFree() {
        return isFree;
    }

    public void setIsFree(int isFree) {
        this.isFree = isFree;
    }
}
