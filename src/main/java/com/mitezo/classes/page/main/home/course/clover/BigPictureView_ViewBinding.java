/*
 * Looks up the view's required widgets in the inflated layout, assigns them to its fields and
 * routes clicks on the download button to onViewClicked through a debouncing listener. unbind
 * reverses this by nulling the fields and removing the listener; a second unbind throws
 * IllegalStateException.
 */
package com.mitezo.classes.page.main.home.course.clover;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class BigPictureView_ViewBinding implements Unbinder {
  private BigPictureView target;

  /**
   * Kept so unbind can detach the click listener.
   */
  private View view7f0800f8;

  @UiThread
  public BigPictureView_ViewBinding(BigPictureView target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if an id is missing or has the wrong type, so a layout change
    // fails at bind time.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.index_1 = Utils.findRequiredViewAsType(source, R.id.index_1, "field 'index_1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.download, "method 'onViewClicked'");
    view7f0800f8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BigPictureView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.close = null;
    target.index_1 = null;

    view7f0800f8.setOnClickListener(null);
    view7f0800f8 = null;
  }
}
