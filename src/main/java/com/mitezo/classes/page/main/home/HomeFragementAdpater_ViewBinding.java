/*
 * Fills the adapter's header fields rv_transverse and xb_banner from the header view when
 * ButterKnife binds it, and clears them on unbind. Each lookup fails at bind time if the id is
 * missing from the view or has another type, and unbinding twice throws.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragementAdpater_ViewBinding implements Unbinder {
  private HomeFragementAdpater target;

  @UiThread
  public HomeFragementAdpater_ViewBinding(HomeFragementAdpater target, View source) {
    this.target = target;

    target.rv_transverse = Utils.findRequiredViewAsType(source, R.id.rv_transverse, "field 'rv_transverse'", RecyclerView.class);
    target.xb_banner = Utils.findRequiredViewAsType(source, R.id.xb_banner, "field 'xb_banner'", XBanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragementAdpater target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_transverse = null;
    target.xb_banner = null;
  }
}
