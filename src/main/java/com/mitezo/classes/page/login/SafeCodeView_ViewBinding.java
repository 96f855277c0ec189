/*
 * Binds a SafeCodeView's title text, close button, verification-code input and resend text to
 * views found in a given root. Unbind clears those fields again.
 */
package com.mitezo.classes.page.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.tuo.customview.VerificationCodeView;

public class SafeCodeView_ViewBinding implements Unbinder {
  private SafeCodeView target;

  @UiThread
  public SafeCodeView_ViewBinding(SafeCodeView target, View source) {
    // The target is kept so unbind can reach the same object later. Each lookup throws if its id
    // is missing from the source tree, so a layout mismatch fails at bind time.
    this.target = target;

    target.title1 = Utils.findRequiredViewAsType(source, R.id.title1, "field 'title1'", TextView.class);
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.verificationCodeView = Utils.findRequiredViewAsType(source, R.id.phone_code, "field 'verificationCodeView'", VerificationCodeView.class);
    target.re_send = Utils.findRequiredViewAsType(source, R.id.re_send, "field 're_send'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SafeCodeView target = this.target;
    // Unbind works only once: a second call finds the target already nulled and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title1 = null;
    target.close = null;
    target.verificationCodeView = null;
    target.re_send = null;
  }
}
