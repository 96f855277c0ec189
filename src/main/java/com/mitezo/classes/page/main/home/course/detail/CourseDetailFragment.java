/*
 * Holds the course detail entry for its view and forwards view actions to the hosting
 * CourseDetailsActivity, which must be the fragment's activity.
 */
package com.mitezo.classes.page.main.home.course.detail;

import com.mitezo.classes.entity.ClassDetailEntry;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.Objects;

public class CourseDetailFragment extends BaseFragmentController<CourseDetailFragmentView> {
  
  public static CourseDetailFragment newInstance() {
    return new CourseDetailFragment();
  }
  
  private ClassDetailEntry classDetailEntry;
  
  
  @Override
  protected void initData() {
  
  }
  
  
  @Override
  public void onDestroy() {
    view.onDestroy();
    super.onDestroy();
  }
  
  public void setData(ClassDetailEntry classDetailEntry) {
    this.classDetailEntry = classDetailEntry;
    // The entry is stored even when the view is absent, because the view reads it back through
    // getData in initView.
    if (view != null) {
      view.setData(classDetailEntry);
    }
  }
  
  public ClassDetailEntry getData() {
    return classDetailEntry;
  }
  
  public void pauseVideo() {
    ((CourseDetailsActivity) Objects.requireNonNull(getActivity())).pauseVideo();
  }
  
  /**
   * Asks the activity for playback authorisation of the class's video at this position;
   * classDetailEntry must already be set.
   */
  public void itemClick(int position) {
    ((CourseDetailsActivity) Objects.requireNonNull(getActivity())).getPlayAuth(String.valueOf(classDetailEntry.getClassId()), position);
  }
  
  public void setPosition(int position) {
    if (view != null) {
      view.positionFresh(position);
    }
  }
}
