package com.mitezo.classes.entity;

public class ClassifyEntity {
    private String id;
    private String classifyName;
    /** 0 marks a VIP-only entry; the app's own entries (sorts, "全部") are free. */
    private int isVip = 1;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getIsVip() {
        return isVip;
    }

    public void setIsVip(int isVip) {
        this.isVip = isVip;
    }

    public ClassifyEntity() {
    }

    public ClassifyEntity(String classifyName, String id) {
        this.classifyName = classifyName;
        this.id = id;
    }
}
