/*
 * Binds TeamSetPermissionView's four annotated fields by looking up each id in the given root and
 * casting it to the field's type, and unbind clears them. A missing view or a wrong type fails,
 * and the error names the quoted field.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class TeamSetPermissionView_ViewBinding implements Unbinder {
  private TeamSetPermissionView target;

  @UiThread
  public TeamSetPermissionView_ViewBinding(TeamSetPermissionView target, View source) {
    this.target = target;

    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamSetPermissionView target = this.target;
    // Calling unbind twice throws; the target is cleared before its fields are nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.icon = null;
    target.name = null;
    target.count = null;
    target.list = null;
  }
}
