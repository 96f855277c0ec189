/*
 * Pairs one CourseBean with an item type so a multi-type list adapter can pick a row layout per
 * entry; getItemType returns whatever the constructor or setItemType stored.
 */
package com.mitezo.classes.page.main.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.mitezo.classes.entity.CourseBean;

public class CourseMutiBean implements MultiItemEntity {
  /**
   * These values are the keys CourseMultiSectionAdapter registers its layouts under.
   */
  public static final int typeHeadCourse = 0;
  public static final int typeOtherCourse = 1;
  public static final int typeContentCourse = 2;

  private int itemType;

  private CourseBean courseBean;

  public CourseMutiBean(int itemType, CourseBean courseBean) {
    this.itemType = itemType;
    this.courseBean = courseBean;
  }

  public void setItemType(int itemType) {
    this.itemType = itemType;
  }

  public CourseBean getCourseBean() {
    return courseBean;
  }

  public void setCourseBean(CourseBean courseBean) {
    this.courseBean = courseBean;
  }

  @Override
  public int getItemType() {
    return this.itemType;
  }
}
