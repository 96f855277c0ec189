/*
 * Binds the tab bar and pager fields of a PicDepositoryView from its layout, throwing if either id
 * is missing. unbind nulls them again.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;

public class PicDepositoryView_ViewBinding implements Unbinder {
  private PicDepositoryView target;

  @UiThread
  public PicDepositoryView_ViewBinding(PicDepositoryView target, View source) {
    this.target = target;

    target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'tabLabel'", TabLayout.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDepositoryView target = this.target;
    // A second unbind throws, since the first call already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLabel = null;
    target.vpData = null;
  }
}
