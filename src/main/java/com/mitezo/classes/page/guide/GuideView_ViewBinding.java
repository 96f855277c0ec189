/*
 * Assigns GuideView's banner and continue-button fields from its layout, throwing when either id
 * is missing or has the wrong type, and clears both fields on unbind.
 */
package com.mitezo.classes.page.guide;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.stx.xhb.xbanner.XBanner;

public class GuideView_ViewBinding implements Unbinder {
  private GuideView target;

  @UiThread
  public GuideView_ViewBinding(GuideView target, View source) {
    this.target = target;

    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.tvTurnMain = Utils.findRequiredViewAsType(source, R.id.tv_turn_main, "field 'tvTurnMain'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuideView target = this.target;
    // Because target is nulled first, a second unbind throws here instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.banner = null;
    target.tvTurnMain = null;
  }
}
