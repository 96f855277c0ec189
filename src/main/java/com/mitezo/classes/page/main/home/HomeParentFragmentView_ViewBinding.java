/*
 * Wires HomeParentFragmentView to its layout. The constructor looks up the indicator and the pager
 * and sets click listeners on the two buttons, each of which calls onViewClicked. unbind clears
 * everything, and the binding can be cleared only once.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class HomeParentFragmentView_ViewBinding implements Unbinder {
  private HomeParentFragmentView target;

  /**
   * The clickable views are kept only so that unbind can remove their listeners.
   */
  private View ivCourseHistoryView;
  private View ivCourseCollectView;

  @UiThread
  public HomeParentFragmentView_ViewBinding(final HomeParentFragmentView target, View source) {
    this.target = target;

    View view;
    // Required lookups throw as soon as a view is missing from the layout or has the wrong type,
    // so a layout change surfaces at bind time rather than later.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'magicIndicator'", MagicIndicator.class);
    target.view_pager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'view_pager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_course_history, "method 'onViewClicked'");
    ivCourseHistoryView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled,
    // so one tap cannot open the same screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_course_collect, "method 'onViewClicked'");
    ivCourseCollectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeParentFragmentView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.view_pager = null;

    ivCourseHistoryView.setOnClickListener(null);
    ivCourseHistoryView = null;
    ivCourseCollectView.setOnClickListener(null);
    ivCourseCollectView = null;
  }
}
