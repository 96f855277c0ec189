/*
 * Binds the fragment view's list, download button and VIP button by id from the inflated layout,
 * and clears them on unbind.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class CourseDetailMaterialFragmentView_ViewBinding implements Unbinder {
  private CourseDetailMaterialFragmentView target;

  @UiThread
  public CourseDetailMaterialFragmentView_ViewBinding(CourseDetailMaterialFragmentView target,
      View source) {
    this.target = target;

    // Each view must exist in source with the given type, or the lookup throws. Fields assigned
    // before the failure stay set.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", TextView.class);
    target.pay_vip = Utils.findRequiredViewAsType(source, R.id.pay_vip, "field 'pay_vip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailMaterialFragmentView target = this.target;
    // A second unbind throws because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.download = null;
    target.pay_vip = null;
  }
}
