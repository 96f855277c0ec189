/*
 * Binds HomeContentView's top bar and fragment container to views found in the given layout, and
 * nulls them again on unbind.
 */
package com.mitezo.classes.page.main.home.content;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class HomeContentView_ViewBinding implements Unbinder {
  private HomeContentView target;

  @UiThread
  public HomeContentView_ViewBinding(HomeContentView target, View source) {
    this.target = target;

    // Both ids must exist with these types, or the lookup throws and names the field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeContentView target = this.target;
    // Unbinding a second time throws IllegalStateException, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.flContainer = null;
  }
}
