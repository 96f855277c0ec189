/*
 * Links the views of a VideoDataView to its fields and sends taps on two views to its
 * onViewClicked method, and unbind undoes this. The constructor must run before the target reads
 * any bound field. unbind sets every field to null and removes both listeners. It works once only;
 * a second call throws IllegalStateException. The two View fields keep the click targets so that
 * their listeners can be removed later.
 */
package com.mitezo.classes.page.main.data.video;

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

public class VideoDataView_ViewBinding implements Unbinder {
  private VideoDataView target;

  /**
   * Kept only so that unbind can remove this view's click listener.
   */
  private View view7f0803e3;

  private View view7f080411;

  @UiThread
  public VideoDataView_ViewBinding(final VideoDataView target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field when the id is missing or the view
    // has the wrong type.
    target.screenVideoHead = Utils.findRequiredViewAsType(source, R.id.rl_screen_video_head, "field 'screenVideoHead'", RelativeLayout.class);
    target.refreshVideo = Utils.findRequiredViewAsType(source, R.id.refresh_video, "field 'refreshVideo'", SmartRefreshLayout.class);
    target.rvVideo = Utils.findRequiredViewAsType(source, R.id.rv_video_data, "field 'rvVideo'", RecyclerView.class);
    // The user-name view is both a field and a click target, so it is found once and then cast
    // separately.
    view = Utils.findRequiredView(source, R.id.tv_video_user_name, "field 'videoUserName' and method 'onViewClicked'");
    target.videoUserName = Utils.castView(view, R.id.tv_video_user_name, "field 'videoUserName'", TextView.class);
    view7f080411 = view;
    // Passes taps to onViewClicked while ignoring taps that arrive before the previous one has
    // settled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.videoMonitor = Utils.findRequiredViewAsType(source, R.id.fl_video_monitor, "field 'videoMonitor'", FrameLayout.class);
    target.emptyIcon = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyIcon'", ImageView.class);
    target.emptyData = Utils.findRequiredViewAsType(source, R.id.tv_empty_data, "field 'emptyData'", TextView.class);
    target.emptyContent = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'emptyContent'", TextView.class);
    target.reClick = Utils.findRequiredViewAsType(source, R.id.bt_reClick, "field 'reClick'", Button.class);
    target.mBtBuyVip = Utils.findRequiredViewAsType(source, R.id.bt_buy_vip, "field 'mBtBuyVip'", Button.class);
    // tv_screen_video has no field; it is found only so a listener can be attached to it.
    view = Utils.findRequiredView(source, R.id.tv_screen_video, "method 'onViewClicked'");
    view7f0803e3 = view;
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
    VideoDataView target = this.target;
    // The target is cleared right after this check, so the check catches any repeated unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.screenVideoHead = null;
    target.refreshVideo = null;
    target.rvVideo = null;
    target.videoUserName = null;
    target.videoMonitor = null;
    target.emptyIcon = null;
    target.emptyData = null;
    target.emptyContent = null;
    target.reClick = null;
    target.mBtBuyVip = null;

    // Removing the listeners stops the views from holding a reference to the target.
    view7f080411.setOnClickListener(null);
    view7f080411 = null;
    view7f0803e3.setOnClickListener(null);
    view7f0803e3 = null;
  }
}
