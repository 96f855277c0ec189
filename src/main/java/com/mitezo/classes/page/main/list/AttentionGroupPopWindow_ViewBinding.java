/*
 * Fills the list, close and name fields of an AttentionGroupPopWindow from a source view, and
 * wires the add-group area to onViewClicked. That view is kept in a field so unbind can remove its
 * listener. unbind also nulls the three fields and may run only once.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class AttentionGroupPopWindow_ViewBinding implements Unbinder {
  private AttentionGroupPopWindow target;

  private View flAddGroupView;

  @UiThread
  public AttentionGroupPopWindow_ViewBinding(AttentionGroupPopWindow target) {
    // Uses the dialog window's decor view as the search root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AttentionGroupPopWindow_ViewBinding(final AttentionGroupPopWindow target, View source) {
    this.target = target;

    View view;
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    // This view has no field, so it is kept here only so its listener can be removed.
    view = Utils.findRequiredView(source, R.id.fl_add_group, "method 'onViewClicked'");
    flAddGroupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AttentionGroupPopWindow target = this.target;
    // Calling unbind twice throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.close = null;
    target.name = null;

    flAddGroupView.setOnClickListener(null);
    flAddGroupView = null;
  }
}
