/*
 * Looks up pay_vip in a source view, assigns it to a VipFootView, and clears it again on unbind.
 * The one-argument constructor uses the footer itself as the source view.
 */
package com.mitezo.classes.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class VipFootView_ViewBinding implements Unbinder {
  private VipFootView target;

  @UiThread
  public VipFootView_ViewBinding(VipFootView target) {
    this(target, target);
  }

  @UiThread
  public VipFootView_ViewBinding(VipFootView target, View source) {
    this.target = target;

    target.pay_vip = Utils.findRequiredView(source, R.id.pay_vip, "field 'pay_vip'");
  }

  @Override
  @CallSuper
  public void unbind() {
    VipFootView target = this.target;
    // A second unbind throws, because target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pay_vip = null;
  }
}
