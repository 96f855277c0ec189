package com.mitezo.classes.entity;

import java.util.List;

public class HomeCourseListBean {
    private List<CourseBean> classifyClass;
    private CourseTotalBean classList;

    public List<CourseBean> getClassifyClass() {
        return classifyClass;
    }

    public void setClassifyClass(List<CourseBean> classifyClass) {
        this.classifyClass = classifyClass;
    }

    public CourseTotalBean getClassList() {
        return classList;
    }

    public void setClassList(CourseTotalBean classList) {
        this.classList = classList;
    }
}
