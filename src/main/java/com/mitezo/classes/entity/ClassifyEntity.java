package com.mitezo.classes.entity;

public class ClassifyEntity {
    private String id;
    private String classifyName;
    private int isVip;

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
