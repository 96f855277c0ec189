/*
 * Wires and clears the three TextView fields of a HomeFragementAdpaterHoder in the ButterKnife
 * binding style. The constructor looks each id up in the given view and fails if a view is missing
 * or of another type. unbind nulls the fields once.
 */
package com.mitezo.classes.page.main.home;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class HomeFragementAdpater$HomeFragementAdpaterHoder_ViewBinding implements Unbinder {
  private HomeFragementAdpater.HomeFragementAdpaterHoder target;

  @UiThread
  public HomeFragementAdpater$HomeFragementAdpaterHoder_ViewBinding(HomeFragementAdpater.HomeFragementAdpaterHoder target, View source) {
    this.target = target;

    target.tv_study = Utils.findRequiredViewAsType(source, R.id.tv_study, "field 'tv_study'", TextView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_desc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tv_desc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragementAdpater.HomeFragementAdpaterHoder target = this.target;
    // A second unbind call fails here, since the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_study = null;
    target.tv_title = null;
    target.tv_desc = null;
  }
}
