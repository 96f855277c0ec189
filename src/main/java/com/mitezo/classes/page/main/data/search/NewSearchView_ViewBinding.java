/*
 * Binds the five annotated fields of NewSearchView to views found by id in the source view, and
 * clears them again. The constructor fails if a required view is missing or has the wrong type.
 * unbind works once: a second call throws IllegalStateException because target is already null.
 */
package com.mitezo.classes.page.main.data.search;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class NewSearchView_ViewBinding implements Unbinder {
  private NewSearchView target;

  @UiThread
  public NewSearchView_ViewBinding(NewSearchView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, R.id.back, "field 'back'", ImageView.class);
    target.edittext = Utils.findRequiredViewAsType(source, R.id.edittext, "field 'edittext'", EditText.class);
    target.cancle = Utils.findRequiredViewAsType(source, R.id.cancle, "field 'cancle'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSearchView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields, so a repeated unbind is caught by the check above.
    this.target = null;

    target.back = null;
    target.edittext = null;
    target.cancle = null;
    target.refresh = null;
    target.list = null;
  }
}
