/*
 * Binds VipView's web container: the constructor looks up the required view by id and stores it in
 * the field, and unbind clears it again, throwing if the binding was already cleared.
 */
package com.mitezo.classes.page.vip;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public class VipView_ViewBinding implements Unbinder {
  private VipView target;

  @UiThread
  public VipView_ViewBinding(VipView target, View source) {
    this.target = target;

    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewContainer'", QMUIWebViewContainer.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VipView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContainer = null;
  }
}
