/*
 * Binds the view's fields and click handler to the inflated layout. The constructor looks up the
 * top bar, rich text view and VIP container by id and requires each to exist with the expected
 * type. It also attaches a debounced listener to tv_look_more that calls the view's onViewClicked.
 * unbind clears those fields and the listener, and it may run only once.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.mitezo.classes.widget.RichTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class CourseDetailsNoVideoView_ViewBinding implements Unbinder {
  private CourseDetailsNoVideoView target;

  private View tvLookMore;

  @UiThread
  public CourseDetailsNoVideoView_ViewBinding(final CourseDetailsNoVideoView target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.richTextView = Utils.findRequiredViewAsType(source, R.id.richTextView, "field 'richTextView'", RichTextView.class);
    target.rlVipRoot = Utils.findRequiredViewAsType(source, R.id.rl_vip_root, "field 'rlVipRoot'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_look_more, "method 'onViewClicked'");
    tvLookMore = view;
    // The debouncing listener drops repeat clicks in quick succession, so one tap opens only one
    // screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailsNoVideoView target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.richTextView = null;
    target.rlVipRoot = null;

    // Detaching the listener drops the last reference from the layout back to the target.
    tvLookMore.setOnClickListener(null);
    tvLookMore = null;
  }
}
