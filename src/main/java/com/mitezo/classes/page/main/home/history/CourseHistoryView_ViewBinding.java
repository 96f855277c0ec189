/*
 * Fills CourseHistoryView's three bound views from the inflated source and clears them again on
 * unbind. findRequiredViewAsType makes the constructor fail if top_bar, msg_lv or msg_refresh is
 * missing or of another type. unbind may run only once.
 */
package com.mitezo.classes.page.main.home.history;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CourseHistoryView_ViewBinding implements Unbinder {
  private CourseHistoryView target;

  @UiThread
  public CourseHistoryView_ViewBinding(CourseHistoryView target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.msg_lv, "field 'mListView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'mRefresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseHistoryView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a second unbind hits the check above and throws.
    this.target = null;

    target.topBar = null;
    target.mListView = null;
    target.mRefresh = null;
  }
}
