/*
 * Fills the list, close and name fields of a ClassifyPopWindow from a source view, with no click
 * wiring. unbind nulls those fields and may run only once.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.flexbox.FlexboxLayout;
import com.mitezo.classes.R;

public class ClassifyPopWindow_ViewBinding implements Unbinder {
  private ClassifyPopWindow target;

  @UiThread
  public ClassifyPopWindow_ViewBinding(ClassifyPopWindow target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ClassifyPopWindow_ViewBinding(ClassifyPopWindow target, View source) {
    this.target = target;

    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", FlexboxLayout.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifyPopWindow target = this.target;
    // A second unbind throws because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.close = null;
    target.name = null;
  }
}
