/*
 * Binds TeamManageListView's six annotated fields by looking up each id in the given root view and
 * casting it to the field's type, and unbind clears them again. A missing view or a wrong type
 * fails, and the error names the quoted field.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class TeamManageListView_ViewBinding implements Unbinder {
  private TeamManageListView target;

  @UiThread
  public TeamManageListView_ViewBinding(TeamManageListView target, View source) {
    this.target = target;

    target.topbar = Utils.findRequiredViewAsType(source, R.id.toobar, "field 'topbar'", QMUITopBarLayout.class);
    target.code = Utils.findRequiredViewAsType(source, R.id.code, "field 'code'", TextView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", TextView.class);
    target.magic_indicator = Utils.findRequiredViewAsType(source, R.id.magic_indicator, "field 'magic_indicator'", MagicIndicator.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    target.index = Utils.findRequiredViewAsType(source, R.id.index, "field 'index'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeamManageListView target = this.target;
    // A second unbind throws instead of doing nothing; the target is cleared before its fields so
    // this binding can't be used again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.code = null;
    target.copy = null;
    target.magic_indicator = null;
    target.viewPager = null;
    target.index = null;
  }
}
