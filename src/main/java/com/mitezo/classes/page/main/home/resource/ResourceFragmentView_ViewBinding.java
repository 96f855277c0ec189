/*
 * Finds the tab bar and the pager inside an inflated layout, stores them in a
 * ResourceFragmentView's fields, and clears those fields again on unbind.
 */
package com.mitezo.classes.page.main.home.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;

public class ResourceFragmentView_ViewBinding implements Unbinder {
  private ResourceFragmentView target;

  @UiThread
  public ResourceFragmentView_ViewBinding(ResourceFragmentView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view has another type, naming the field in the message.
    target.tabLabel = Utils.findRequiredViewAsType(source, R.id.tl_data_label, "field 'tabLabel'", TabLayout.class);
    target.vpData = Utils.findRequiredViewAsType(source, R.id.vp_data, "field 'vpData'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceFragmentView target = this.target;
    // unbind works only once: a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLabel = null;
    target.vpData = null;
  }
}
