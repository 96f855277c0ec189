/*
 * Connects CommodityDetailView's four view fields to views inside an inflated layout and clears
 * them again on unbind. The fields stay null until this constructor has run.
 */
package com.mitezo.classes.page.main.home.commodity_detail;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityDetailView_ViewBinding implements Unbinder {
  private CommodityDetailView target;

  @UiThread
  public CommodityDetailView_ViewBinding(CommodityDetailView target, View source) {
    this.target = target;

    // Each id must exist in source with the given type. A missing view makes ButterKnife throw,
    // with the quoted field name in the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.goto_top = Utils.findRequiredViewAsType(source, R.id.goto_top, "field 'goto_top'", ImageView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailView target = this.target;
    // A second unbind finds target already null and throws, so each binding can be released only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.list = null;
    target.goto_top = null;
    target.refresh = null;
  }
}
