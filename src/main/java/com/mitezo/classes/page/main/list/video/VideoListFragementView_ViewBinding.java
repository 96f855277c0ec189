/*
 * Binds VideoListFragementView's three annotated fields to views looked up by id in the inflated
 * layout, and clears them on unbind. Each lookup is required, so a missing id or a view of the
 * wrong type fails during construction instead of leaving a field null.
 */
package com.mitezo.classes.page.main.list.video;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class VideoListFragementView_ViewBinding implements Unbinder {
  private VideoListFragementView target;

  @UiThread
  public VideoListFragementView_ViewBinding(VideoListFragementView target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.header_sort_layout = Utils.findRequiredView(source, R.id.header_sort_layout, "field 'header_sort_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoListFragementView target = this.target;
    // A second unbind finds target already cleared and throws instead of acting quietly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, which marks the binding as used.
    this.target = null;

    target.smartRefreshLayout = null;
    target.list = null;
    target.header_sort_layout = null;
  }
}
