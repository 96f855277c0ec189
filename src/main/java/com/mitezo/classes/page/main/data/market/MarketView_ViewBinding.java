/*
 * Wires a MarketView to the views of its layout: the constructor looks up twelve required views by
 * id, stores eleven of them in the target's fields, and gives three of them a click listener that
 * forwards to the target's onViewClicked. unbind reverses this by nulling the fields and detaching
 * the listeners. It may run only once per binding, and a later call throws. Both run on the UI
 * thread, and the constructor must run before unbind.
 */
package com.mitezo.classes.page.main.data.market;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MarketView_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses its null value to detect a second call.
   */
  private MarketView target;

  /**
   * Kept only so unbind can remove the listeners set in the constructor.
   */
  private View screenTodayClickView;
  private View orderStatusClickView;
  private View screenClickView;

  @UiThread
  public MarketView_ViewBinding(MarketView target, View source) {
    this.target = target;

    target.screenHead = Utils.findRequiredViewAsType(source, R.id.rl_screen_head, "field 'screenHead'", RelativeLayout.class);
    target.refreshMarket = Utils.findRequiredViewAsType(source, R.id.refresh_market, "field 'refreshMarket'", SmartRefreshLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    // Reused for each view that gets a click listener, because those need the plain View both for
    // the cast and again for setOnClickListener.
    View view;
    // findRequiredView throws, naming the field and method from the description string, if the id
    // is absent from source, so a layout missing any of these ids fails at bind time rather than
    // later.
    view = Utils.findRequiredView(source, R.id.tv_screen_today, "field 'screenToday' and method 'onViewClicked'");
    target.screenToday = Utils.castView(view, R.id.tv_screen_today, "field 'screenToday'", TextView.class);
    screenTodayClickView = view;
    // The debouncing listener drops clicks that arrive in quick succession, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_order_status, "field 'screenOrderStatus' and method 'onViewClicked'");
    target.screenOrderStatus = Utils.castView(view, R.id.tv_order_status, "field 'screenOrderStatus'", TextView.class);
    orderStatusClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.flMonitor = Utils.findRequiredViewAsType(source, R.id.fl_monitor, "field 'flMonitor'", FrameLayout.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyIcon'", ImageView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyData'", TextView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyContent'", TextView.class);
    target.reClick = Utils.findRequiredViewAsType(source, R.id.bt_reClick, "field 'reClick'", Button.class);
    target.btBuyVip = Utils.findRequiredViewAsType(source, R.id.bt_buy_vip, "field 'btBuyVip'", Button.class);
    // tv_screen has no field on the target; it is looked up only to attach the click handler.
    view = Utils.findRequiredView(source, R.id.tv_screen, "method 'onViewClicked'");
    screenClickView = view;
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
    MarketView target = this.target;
    // Clearing this.target first makes any second unbind throw instead of touching fields that are
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenHead = null;
    target.refreshMarket = null;
    target.rvData = null;
    target.screenToday = null;
    target.screenOrderStatus = null;
    target.flMonitor = null;
    target.emptyIcon = null;
    target.emptyData = null;
    target.emptyContent = null;
    target.reClick = null;
    target.btBuyVip = null;

    // The listeners capture the constructor's target parameter, not this.target, so they would
    // still reach the MarketView after unbind unless detached here.
    screenTodayClickView.setOnClickListener(null);
    screenTodayClickView = null;
    orderStatusClickView.setOnClickListener(null);
    orderStatusClickView = null;
    screenClickView.setOnClickListener(null);
    screenClickView = null;
  }
}
