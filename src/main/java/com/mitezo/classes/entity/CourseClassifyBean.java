package com.mitezo.classes.entity;

import java.util.List;

public class CourseClassifyBean {
    private String classifyId;
    private String classifyName;
    private int classifyCompose;
    private List<CourseBean> classList;

    public String getClassifyId() {
        return classifyId;
    }

    public void setClassifyId(String classifyId) {
        this.classifyId = classifyId;
    }

    public String getClassifyName() {
        return classifyName;
    }

    public void setClassifyName(String classifyName) {
        this.classifyName = classifyName;
    }

    public int getClassifyCompose() {
        return classifyCompose;
    }

    public void setClassifyCompose(int classifyCompose) {
        this.classifyCompose = classifyCompose;
    }

    public List<CourseBean> getClassList() {
        return classList;
    }

    public void setClassList(List<CourseBean> classList) {
        this.classList = classList;
    }
}
