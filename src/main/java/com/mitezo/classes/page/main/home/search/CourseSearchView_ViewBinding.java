/*
 * Looks up the search input and delete icon of a CourseSearchView inside the given source view,
 * stores them on the target, and routes clicks on the delete icon and on the exit text to the
 * target's onViewClicked. Both listeners pass the clicked view, so onViewClicked can tell the two
 * apart by id. The two clickable views are kept in fields so that unbind can detach their
 * listeners. unbind also nulls the target's fields and can run only once.
 */
package com.mitezo.classes.page.main.home.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class CourseSearchView_ViewBinding implements Unbinder {
  private CourseSearchView target;

  private View view7f0802d5;

  private View view7f0802db;

  @UiThread
  public CourseSearchView_ViewBinding(final CourseSearchView target, View source) {
    this.target = target;

    View view;
    target.autoInput = Utils.findRequiredViewAsType(source, R.id.search_auto_input, "field 'autoInput'", AutoCompleteTextView.class);
    // One lookup serves both the field and the click handler, so the error text names both.
    view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'ivDeleteTxt' and method 'onViewClicked'");
    target.ivDeleteTxt = Utils.castView(view, R.id.search_iv_delete, "field 'ivDeleteTxt'", ImageView.class);
    view7f0802d5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_exit, "method 'onViewClicked'");
    view7f0802db = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseSearchView target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoInput = null;
    target.ivDeleteTxt = null;

    view7f0802d5.setOnClickListener(null);
    view7f0802d5 = null;
    view7f0802db.setOnClickListener(null);
    view7f0802db = null;
  }
}
