/*
 * Connects DyAuthView's fields to views in its inflated layout and sends taps on the refresh and
 * download texts to its onViewClicked. The ButterKnife helpers throw when a required id is absent
 * or has the wrong type. Construction and unbind are each meant to run once, in that order.
 */
package com.mitezo.classes.page.authdy;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class DyAuthView_ViewBinding implements Unbinder {
  private DyAuthView target;

  /**
   * Holds the refresh view so unbind can detach its listener; the next field keeps the download
   * view for the same reason.
   */
  private View view7f0803d4;

  private View view7f080395;

  @UiThread
  public DyAuthView_ViewBinding(DyAuthView target, View source) {
    this.target = target;

    View view;
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_refresh, "field 'tvRefresh' and method 'onViewClicked'");
    target.tvRefresh = Utils.castView(view, R.id.tv_refresh, "field 'tvRefresh'", TextView.class);
    view7f0803d4 = view;
    // ButterKnife's debouncing listener drops further clicks until the main thread runs its next
    // queued task, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "field 'tvDownload' and method 'onViewClicked'");
    target.tvDownload = Utils.castView(view, R.id.tv_download, "field 'tvDownload'", TextView.class);
    view7f080395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DyAuthView target = this.target;
    // Because target is cleared first, a second unbind throws here instead of reaching views that
    // were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivCode = null;
    target.topBar = null;
    target.tvRefresh = null;
    target.tvDownload = null;

    view7f0803d4.setOnClickListener(null);
    view7f0803d4 = null;
    view7f080395.setOnClickListener(null);
    view7f080395 = null;
  }
}
