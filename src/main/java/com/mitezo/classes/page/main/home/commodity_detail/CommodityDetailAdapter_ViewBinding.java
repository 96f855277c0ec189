/*
 * Connects CommodityDetailAdapter's @BindView fields to views found under a given root, which the
 * adapter passes as its inflated header. The constructor looks up each id and assigns the result
 * to the matching package-private field. A missing id or a view of the wrong type throws at that
 * point, so the adapter never sees a half-bound header. unbind nulls every field and then the
 * target reference, which makes a second call fail.
 */
package com.mitezo.classes.page.main.home.commodity_detail;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.mikephil.charting.charts.LineChart;
import com.mitezo.classes.R;
import com.stx.xhb.xbanner.XBanner;

public class CommodityDetailAdapter_ViewBinding implements Unbinder {
  /**
   * Holds the bound adapter until unbind clears it. A null value here marks the bindings as
   * already released.
   */
  private CommodityDetailAdapter target;

  @UiThread
  public CommodityDetailAdapter_ViewBinding(CommodityDetailAdapter target, View source) {
    this.target = target;

    // The quoted field name is only used to build the error message when the lookup fails.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.text_commission = Utils.findRequiredViewAsType(source, R.id.text_commission, "field 'text_commission'", TextView.class);
    target.text_commission_ = Utils.findRequiredViewAsType(source, R.id.text_commission_, "field 'text_commission_'", TextView.class);
    target.text_price = Utils.findRequiredViewAsType(source, R.id.text_price, "field 'text_price'", TextView.class);
    target.text_merchant_name = Utils.findRequiredViewAsType(source, R.id.text_merchant_name, "field 'text_merchant_name'", TextView.class);
    target.store_icon = Utils.findRequiredViewAsType(source, R.id.store_icon, "field 'store_icon'", ImageView.class);
    target.xBanner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'xBanner'", XBanner.class);
    target.xbanner_text = Utils.findRequiredViewAsType(source, R.id.xbanner_text, "field 'xbanner_text'", TextView.class);
    target.copy_url = Utils.findRequiredViewAsType(source, R.id.copy_url, "field 'copy_url'", FrameLayout.class);
    target.go_to_store_info = Utils.findRequiredViewAsType(source, R.id.go_to_store_info, "field 'go_to_store_info'", TextView.class);
    target.coupon_price = Utils.findRequiredViewAsType(source, R.id.coupon_price, "field 'coupon_price'", TextView.class);
    // coupon_group and store_view are declared as plain View, so they use findRequiredView without
    // a type cast.
    target.coupon_group = Utils.findRequiredView(source, R.id.coupon_group, "field 'coupon_group'");
    target.tv_sales = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'tv_sales'", TextView.class);
    target.tv_video = Utils.findRequiredViewAsType(source, R.id.tv_video, "field 'tv_video'", TextView.class);
    target.tv_promote = Utils.findRequiredViewAsType(source, R.id.tv_promote, "field 'tv_promote'", TextView.class);
    target.boom_video_title = Utils.findRequiredViewAsType(source, R.id.boom_video_title, "field 'boom_video_title'", FrameLayout.class);
    target.llChart = Utils.findRequiredViewAsType(source, R.id.ll_chart, "field 'llChart'", LinearLayout.class);
    target.tvRefreshTime = Utils.findRequiredViewAsType(source, R.id.tv_refresh_time, "field 'tvRefreshTime'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'tvDate'", TextView.class);
    target.chart = Utils.findRequiredViewAsType(source, R.id.chart, "field 'chart'", LineChart.class);
    target.tvGetRes = Utils.findRequiredViewAsType(source, R.id.tv_get_res, "field 'tvGetRes'", TextView.class);
    target.fl_go2taobao_detail = Utils.findRequiredViewAsType(source, R.id.fl_go2taobao_detail, "field 'fl_go2taobao_detail'", FrameLayout.class);
    target.store_view = Utils.findRequiredView(source, R.id.store_view, "field 'store_view'");
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailAdapter target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields are nulled, so any later call fails at the check
    // above.
    this.target = null;

    // Dropping every view reference stops the adapter from holding the header views, and it must
    // not touch these fields afterwards.
    target.title = null;
    target.text_commission = null;
    target.text_commission_ = null;
    target.text_price = null;
    target.text_merchant_name = null;
    target.store_icon = null;
    target.xBanner = null;
    target.xbanner_text = null;
    target.copy_url = null;
    target.go_to_store_info = null;
    target.coupon_price = null;
    target.coupon_group = null;
    target.tv_sales = null;
    target.tv_video = null;
    target.tv_promote = null;
    target.boom_video_title = null;
    target.llChart = null;
    target.tvRefreshTime = null;
    target.tvDate = null;
    target.chart = null;
    target.tvGetRes = null;
    target.fl_go2taobao_detail = null;
    target.store_view = null;
  }
}
