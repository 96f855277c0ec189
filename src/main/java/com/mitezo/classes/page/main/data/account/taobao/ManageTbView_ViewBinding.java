/*
 * Connects ManageTbView's two annotated fields to views found by id in the inflated layout, and
 * clears them on unbind. Each lookup is required, so a missing id or a view of the wrong type
 * fails at bind time.
 */
package com.mitezo.classes.page.main.data.account.taobao;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ManageTbView_ViewBinding implements Unbinder {
  private ManageTbView target;

  @UiThread
  public ManageTbView_ViewBinding(ManageTbView target, View source) {
    this.target = target;

    target.appBar = Utils.findRequiredViewAsType(source, R.id.tb_bar, "field 'appBar'", QMUITopBarLayout.class);
    target.rvData = Utils.findRequiredViewAsType(source, R.id.rv_data, "field 'rvData'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ManageTbView target = this.target;
    // The target is nulled on the first unbind, so a second call throws instead of clearing the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBar = null;
    target.rvData = null;
  }
}
