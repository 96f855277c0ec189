/*
 * Binds three views of ManageDyView by id, failing through findRequiredViewAsType if any is
 * missing or has another type. unbind clears those fields and the stored target, so a second
 * unbind throws IllegalStateException. The constructor must run before the view's fields are used.
 */
package com.mitezo.classes.page.main.data.account.douyin;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ManageDyView_ViewBinding implements Unbinder {
  private ManageDyView target;

  @UiThread
  public ManageDyView_ViewBinding(ManageDyView target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.dy_bar, "field 'appBar'", QMUITopBarLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
    target.tv_request_video_tips = Utils.findRequiredViewAsType(source, R.id.tv_request_video_tips, "field 'tv_request_video_tips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageDyView target = this.target;
    // A null target means unbind already ran once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.rvData = null;
    target.tv_request_video_tips = null;
  }
}
