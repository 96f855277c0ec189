/*
 * Binds a ScreenMenuPopWindow's radio group and its six radio buttons by id, filling the target's
 * fields, and clears them again in unbind. unbind can run once; a second call throws
 * IllegalStateException.
 */
package com.mitezo.classes.page.main.data.market;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class ScreenMenuPopWindow_ViewBinding implements Unbinder {
  private ScreenMenuPopWindow target;

  @UiThread
  public ScreenMenuPopWindow_ViewBinding(ScreenMenuPopWindow target) {
    // Uses the popup itself as the view to search, which works because it inflates its layout into
    // itself.
    this(target, target);
  }

  @UiThread
  public ScreenMenuPopWindow_ViewBinding(ScreenMenuPopWindow target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing or its view is not of the given
    // type.
    target.rgMenu = Utils.findRequiredViewAsType(source, R.id.rg_screen_menu, "field 'rgMenu'", RadioGroup.class);
    target.rbToday = Utils.findRequiredViewAsType(source, R.id.rb_today, "field 'rbToday'", RadioButton.class);
    target.rbYesterday = Utils.findRequiredViewAsType(source, R.id.rb_yesterday, "field 'rbYesterday'", RadioButton.class);
    target.rbThisWeek = Utils.findRequiredViewAsType(source, R.id.rb_this_week, "field 'rbThisWeek'", RadioButton.class);
    target.rbThisMonth = Utils.findRequiredViewAsType(source, R.id.rb_this_month, "field 'rbThisMonth'", RadioButton.class);
    target.rbFive = Utils.findRequiredViewAsType(source, R.id.rb_five, "field 'rbFive'", RadioButton.class);
    target.rbSix = Utils.findRequiredViewAsType(source, R.id.rb_six, "field 'rbSix'", RadioButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScreenMenuPopWindow target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling this.target before clearing the fields makes a repeated unbind fail at the check
    // above instead of clearing again.
    this.target = null;

    target.rgMenu = null;
    target.rbToday = null;
    target.rbYesterday = null;
    target.rbThisWeek = null;
    target.rbThisMonth = null;
    target.rbFive = null;
    target.rbSix = null;
  }
}
