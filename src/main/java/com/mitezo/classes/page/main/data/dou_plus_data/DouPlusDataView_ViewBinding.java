/*
 * Connects DouPlusDataView's top bar, list and refresh layout fields to the views with matching
 * ids in an inflated layout, and clears them again on unbind.
 */
package com.mitezo.classes.page.main.data.dou_plus_data;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DouPlusDataView_ViewBinding implements Unbinder {
  private DouPlusDataView target;

  @UiThread
  public DouPlusDataView_ViewBinding(DouPlusDataView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlDouPlus = Utils.findRequiredViewAsType(source, R.id.srl_dou_plus, "field 'srlDouPlus'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DouPlusDataView target = this.target;
    // A binding can be cleared only once. A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rvList = null;
    target.srlDouPlus = null;
  }
}
