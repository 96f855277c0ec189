/*
 * Binds QuestionView's five fields by id and wires the iv_more view to onViewClicked through a
 * DebouncingOnClickListener; unbind reverses both steps.
 */
package com.mitezo.classes.page.main.question.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextSwitcher;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;

public class QuestionView_ViewBinding implements Unbinder {
  private QuestionView target;

  /**
   * Kept so that unbind can remove the click listener from that view.
   */
  private View view2131231160;

  @UiThread
  public QuestionView_ViewBinding(final QuestionView target, View source) {
    this.target = target;

    target.rlSearchDataInput = Utils.findRequiredViewAsType(source, R.id.rl_search_data_input, "field 'rlSearchDataInput'", RelativeLayout.class);
    target.search = Utils.findRequiredViewAsType(source, R.id.search_data_input, "field 'search'", TextSwitcher.class);
    target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'tabLabel'", TabLayout.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
    target.flGoQst = Utils.findRequiredViewAsType(source, R.id.fl_go_qst, "field 'flGoQst'", FrameLayout.class);
    // The more button is required as well, so a layout without iv_more fails here.
    view2131231160 = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    // DebouncingOnClickListener filters rapid repeated clicks, so quick taps on the more button
    // reach onViewClicked once.
    view2131231160.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionView target = this.target;
    // A second unbind throws, because the target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchDataInput = null;
    target.search = null;
    target.tabLabel = null;
    target.vpData = null;
    target.flGoQst = null;

    // Removing the listener drops its hold on the target captured by the click handler.
    view2131231160.setOnClickListener(null);
    view2131231160 = null;
  }
}
