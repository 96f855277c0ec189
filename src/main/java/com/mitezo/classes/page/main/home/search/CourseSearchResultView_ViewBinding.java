/*
 * Binds and clears the rv_hot_search RecyclerView field of a CourseSearchResultView for
 * ButterKnife.
 */
package com.mitezo.classes.page.main.home.search;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class CourseSearchResultView_ViewBinding implements Unbinder {
  private CourseSearchResultView target;

  @UiThread
  public CourseSearchResultView_ViewBinding(CourseSearchResultView target, View source) {
    this.target = target;

    // Throws an exception that names the field if the source view has no rv_hot_search of type
    // RecyclerView.
    target.rvHotSearch = Utils.findRequiredViewAsType(source, R.id.rv_hot_search, "field 'rvHotSearch'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSearchResultView target = this.target;
    // A second unbind throws, since target is set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvHotSearch = null;
  }
}
