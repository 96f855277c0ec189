/*
 * Wires CommodityParentFragmentView's widget fields from an inflated layout and sends clicks on
 * three views to its onViewClicked. Each click goes through ButterKnife's
 * DebouncingOnClickListener, which drops repeated clicks arriving together. unbind clears every
 * field and listener, and may run only once per binding.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;

public class CommodityParentFragmentView_ViewBinding implements Unbinder {
  private CommodityParentFragmentView target;

  /**
   * Kept so unbind can remove the listeners it set.
   */
  private View tvScreenCountClickView;
  private View tvOrderClickView;
  private View tvScreenClickView;

  @UiThread
  public CommodityParentFragmentView_ViewBinding(final CommodityParentFragmentView target,
      View source) {
    this.target = target;

    View view;
    // The findRequired calls throw when an id is missing from the layout or its view has another
    // type, so a layout change fails here at bind time.
    target.magicIndicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magicIndicator'", TabLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_screen_count, "field 'tvScreenCount' and method 'onViewClicked'");
    target.tvScreenCount = Utils.castView(view, R.id.tv_screen_count, "field 'tvScreenCount'", TextView.class);
    tvScreenCountClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order, "field 'tvOrder' and method 'onViewClicked'");
    target.tvOrder = Utils.castView(view, R.id.tv_order, "field 'tvOrder'", TextView.class);
    tvOrderClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.homepageContent = Utils.findRequiredViewAsType(source, R.id.vp_homepage_content, "field 'homepageContent'", ViewPager.class);
    target.rlScreenHead = Utils.findRequiredViewAsType(source, R.id.rl_screen_head, "field 'rlScreenHead'", RelativeLayout.class);
    target.llPage = Utils.findRequiredViewAsType(source, R.id.ll_page, "field 'llPage'", LinearLayout.class);
    // tv_screen has no field in the target; it is looked up only to attach the click listener.
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    tvScreenClickView = view;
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
    CommodityParentFragmentView target = this.target;
    // A second unbind on the same binding fails here rather than touching cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.magicIndicator = null;
    target.tvScreenCount = null;
    target.tvOrder = null;
    target.homepageContent = null;
    target.rlScreenHead = null;
    target.llPage = null;

    // Removing the listeners stops the views from calling back into the unbound target.
    tvScreenCountClickView.setOnClickListener(null);
    tvScreenCountClickView = null;
    tvOrderClickView.setOnClickListener(null);
    tvOrderClickView = null;
    tvScreenClickView.setOnClickListener(null);
    tvScreenClickView = null;
  }
}
