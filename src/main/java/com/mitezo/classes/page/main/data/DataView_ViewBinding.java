/*
 * Looks up the data page's search field, help icon, tab layout and view pager by id in the given
 * root and writes them into DataView's fields. Unbind sets those fields back to null.
 */
package com.mitezo.classes.page.main.data;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;

public class DataView_ViewBinding implements Unbinder {
  private DataView target;

  @UiThread
  public DataView_ViewBinding(DataView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has a different type, so a layout change
    // fails at bind time instead of later.
    target.search = Utils.findRequiredViewAsType(source, R.id.search_data_input, "field 'search'", TextView.class);
    target.helpNotes = Utils.findRequiredViewAsType(source, R.id.iv_help_notes, "field 'helpNotes'", ImageView.class);
    target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'tabLabel'", TabLayout.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DataView target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.search = null;
    target.helpNotes = null;
    target.tabLabel = null;
    target.vpData = null;
  }
}
