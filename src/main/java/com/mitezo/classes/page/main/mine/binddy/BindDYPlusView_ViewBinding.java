/*
 * ButterKnife binding for BindDYPlusView: the constructor finds the required top bar by
 * R.id.bind_top_bar in the source view, and unbind clears that field, throwing
 * IllegalStateException on a second call.
 */
package com.mitezo.classes.page.main.mine.binddy;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class BindDYPlusView_ViewBinding implements Unbinder {
  private BindDYPlusView target;

  @UiThread
  public BindDYPlusView_ViewBinding(BindDYPlusView target, View source) {
    this.target = target;

    target.top_Bar = Utils.findRequiredViewAsType(source, R.id.bind_top_bar, "field 'top_Bar'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BindDYPlusView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.top_Bar = null;
  }
}
