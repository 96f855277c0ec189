/*
 * Links DouPlusView's two annotated fields to views from the inflated layout, and sets them back
 * to null on unbind.
 */
package com.mitezo.classes.page.main.data.dou;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouPlusView_ViewBinding implements Unbinder {
  private DouPlusView target;

  @UiThread
  public DouPlusView_ViewBinding(DouPlusView target, View source) {
    this.target = target;

    target.rvDPlus = Utils.findRequiredViewAsType(source, R.id.rv_dou_plus, "field 'rvDPlus'", RecyclerView.class);
    target.refreshDou = Utils.findRequiredViewAsType(source, R.id.refresh_dou, "field 'refreshDou'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouPlusView target = this.target;
    // Calling unbind a second time throws, because target is set to null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvDPlus = null;
    target.refreshDou = null;
  }
}
