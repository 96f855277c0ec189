/*
 * Finds the top bar, RecyclerView and refresh layout of a CourseClassifyView by id in a source
 * view, assigns them to its fields, and nulls them again on unbind.
 */
package com.mitezo.classes.page.main.home.course_classify;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseClassifyView_ViewBinding implements Unbinder {
  private CourseClassifyView target;

  @UiThread
  public CourseClassifyView_ViewBinding(CourseClassifyView target, View source) {
    this.target = target;

    // A missing id or a view of another type throws with the quoted field name in the message, so
    // binding fails at once rather than leaving a field null.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.msg_lv, "field 'mListView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseClassifyView target = this.target;
    // Unbinding twice throws, because the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mListView = null;
    target.mRefresh = null;
  }
}
