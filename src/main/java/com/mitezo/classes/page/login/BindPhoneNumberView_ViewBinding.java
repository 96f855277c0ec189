/*
 * Binds BindPhoneNumberView's two input fields and two buttons from its layout. Taps on the
 * resend-code and login buttons go to its onViewClicked through ButterKnife's debouncing listener,
 * which drops further clicks until the main thread runs its next queued task. unbind is meant to
 * be called exactly once; it clears the fields and detaches both listeners.
 */
package com.mitezo.classes.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class BindPhoneNumberView_ViewBinding implements Unbinder {
  private BindPhoneNumberView target;

  /**
   * Kept so unbind can remove the resend button's listener; the next field does the same for the
   * login button.
   */
  private View view7f08026f;

  private View view7f080204;

  @UiThread
  public BindPhoneNumberView_ViewBinding(BindPhoneNumberView target, View source) {
    this.target = target;

    View view;
    target.inputPhone = Utils.findRequiredViewAsType(source, R.id.input_phone, "field 'inputPhone'", EditText.class);
    target.inputSafeCode = Utils.findRequiredViewAsType(source, R.id.input_safe_code, "field 'inputSafeCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.re_get, "field 'reGet' and method 'onViewClicked'");
    target.reGet = Utils.castView(view, R.id.re_get, "field 'reGet'", TextView.class);
    view7f08026f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.login, "field 'login' and method 'onViewClicked'");
    target.login = Utils.castView(view, R.id.login, "field 'login'", TextView.class);
    view7f080204 = view;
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
    BindPhoneNumberView target = this.target;
    // A second call throws here instead of going on to the view fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.inputPhone = null;
    target.inputSafeCode = null;
    target.reGet = null;
    target.login = null;

    view7f08026f.setOnClickListener(null);
    view7f08026f = null;
    view7f080204.setOnClickListener(null);
    view7f080204 = null;
  }
}
