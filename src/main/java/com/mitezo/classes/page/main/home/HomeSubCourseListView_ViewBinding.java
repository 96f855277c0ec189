/*
 * Binds HomeSubCourseListView's RecyclerView and SmartRefreshLayout fields from the inflated
 * layout. unbind nulls both fields, and the controller's null check on srlLoadMore relies on this
 * to skip late network results.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class HomeSubCourseListView_ViewBinding implements Unbinder {
  private HomeSubCourseListView target;

  @UiThread
  public HomeSubCourseListView_ViewBinding(HomeSubCourseListView target, View source) {
    this.target = target;

    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.srlLoadMore = Utils.findRequiredViewAsType(source, R.id.srl_load_more, "field 'srlLoadMore'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeSubCourseListView target = this.target;
    // The binding can be cleared only once; a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentList = null;
    target.srlLoadMore = null;
  }
}
