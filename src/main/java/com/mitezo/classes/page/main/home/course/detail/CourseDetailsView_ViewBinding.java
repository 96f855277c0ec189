/*
 * Looks up six views by id in a source view and assigns them, cast to their expected types, to
 * fields of a CourseDetailsView, then clears those fields on unbind. The constructor must run
 * before unbind, and unbind may run only once.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunVodPlayerView;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailsView_ViewBinding implements Unbinder {
  private CourseDetailsView target;

  @UiThread
  public CourseDetailsView_ViewBinding(CourseDetailsView target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field if the id is absent or the view has a
    // different type, so a layout lacking any of these ids cannot be bound at all.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'magicIndicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'view_pager'", ViewPager.class);
    target.mAliYunVodPlayerView = Utils.findRequiredViewAsType(source, R.id.video_course, "field 'mAliYunVodPlayerView'", AliyunVodPlayerView.class);
    target.fl_course_head = Utils.findRequiredViewAsType(source, R.id.fl_course_head, "field 'fl_course_head'", FrameLayout.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.video_c = Utils.findRequiredViewAsType(source, R.id.video_c, "field 'video_c'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsView target = this.target;
    // A second unbind throws rather than passing silently, because the first call already set
    // target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.view_pager = null;
    target.mAliYunVodPlayerView = null;
    target.fl_course_head = null;
    target.appBarLayout = null;
    target.video_c = null;
  }
}
