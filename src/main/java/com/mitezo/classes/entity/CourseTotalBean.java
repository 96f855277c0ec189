package com.mitezo.classes.entity;

public class CourseTotalBean extends BasePageBean<CourseBean> {
}
