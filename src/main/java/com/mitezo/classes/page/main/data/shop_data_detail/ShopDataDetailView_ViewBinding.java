/*
 * Binds ShopDataDetailView to its layout in ButterKnife's style. The constructor looks up each
 * required view by id, casts it, assigns it to the target's field, and routes clicks on tv_share
 * and tv_date through debouncing listeners to onViewClicked. unbind clears those fields and
 * listeners, and it can be called only once per binding.
 */
package com.mitezo.classes.page.main.data.shop_data_detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShopDataDetailView_ViewBinding implements Unbinder {
  private ShopDataDetailView target;

  private View tvShareView;
  private View tvDateView;

  /**
   * Each lookup fails straight away with the quoted field name if the id is absent or has another
   * type, so a layout mismatch shows up at bind time and not later in use.
   */
  @UiThread
  public ShopDataDetailView_ViewBinding(ShopDataDetailView target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.ivCommodityDataCover = Utils.findRequiredViewAsType(source, R.id.iv_commodity_data_cover, "field 'ivCommodityDataCover'", ImageView.class);
    target.tvCommodityDataTitle = Utils.findRequiredViewAsType(source, R.id.tv_commodity_data_title, "field 'tvCommodityDataTitle'", TextView.class);
    target.tvTaoBaoId = Utils.findRequiredViewAsType(source, R.id.tv_tao_bao_id, "field 'tvTaoBaoId'", TextView.class);
    target.tvCommodityDate = Utils.findRequiredViewAsType(source, R.id.tv_commodity_date, "field 'tvCommodityDate'", TextView.class);
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'rlHead'", RelativeLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    // The clicked views are kept so that unbind can detach their listeners after the target's
    // fields have been cleared.
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_date, "field 'tvDate' and method 'onViewClicked'");
    target.tvDate = Utils.castView(view, R.id.tv_date, "field 'tvDate'", TextView.class);
    tvDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvNum1 = Utils.findRequiredViewAsType(source, R.id.tv_num1, "field 'tvNum1'", TextView.class);
    target.tvNum2 = Utils.findRequiredViewAsType(source, R.id.tv_num2, "field 'tvNum2'", TextView.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopDataDetailView target = this.target;
    // A second unbind throws, because target is set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.ivCommodityDataCover = null;
    target.tvCommodityDataTitle = null;
    target.tvTaoBaoId = null;
    target.tvCommodityDate = null;
    target.rlHead = null;
    target.tvShare = null;
    target.tvDate = null;
    target.chart = null;
    target.tvNum1 = null;
    target.tvNum2 = null;
    target.llChart = null;

    // Removing the listeners stops a click that arrives after unbind from calling onViewClicked on
    // a target whose fields are already null.
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvDateView.setOnClickListener(null);
    tvDateView = null;
  }
}
