/*
 * Connects LoginView's fields and click handling to the inflated layout: the constructor looks up
 * views by id and assigns them, and unbind reverses that. Both wechct and phone_login get
 * listeners that call onViewClicked, which tells the two apart by view id.
 */
package com.mitezo.classes.page.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class LoginView_ViewBinding implements Unbinder {
  private LoginView target;

  private View wechctView;

  private View phoneLoginView;

  @UiThread
  public LoginView_ViewBinding(final LoginView target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, naming the field, when the id is absent from the layout, so a
    // layout mismatch shows up at bind time.
    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wechct, "field 'wechct' and method 'onViewClicked'");
    target.wechct = Utils.castView(view, R.id.wechct, "field 'wechct'", TextView.class);
    wechctView = view;
    // The debouncing listener drops rapid repeat taps, so a burst of clicks does not start two
    // logins.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.phone_login, "method 'onViewClicked'");
    phoneLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginView target = this.target;
    // A second unbind throws because target is cleared on the first call. Removing the listeners
    // stops the views from calling into the released view object.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAgreement = null;
    target.wechct = null;

    wechctView.setOnClickListener(null);
    wechctView = null;
    phoneLoginView.setOnClickListener(null);
    phoneLoginView = null;
  }
}
