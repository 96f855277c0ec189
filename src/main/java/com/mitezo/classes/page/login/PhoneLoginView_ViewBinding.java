/*
 * Assigns PhoneLoginView's five view fields from the inflated layout by id and clears them again
 * in unbind. It attaches no listeners; click and text handling are wired in
 * PhoneLoginView.onCreated.
 */
package com.mitezo.classes.page.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class PhoneLoginView_ViewBinding implements Unbinder {
  private PhoneLoginView target;

  @UiThread
  public PhoneLoginView_ViewBinding(PhoneLoginView target, View source) {
    this.target = target;

    target.tvUserAgreement = Utils.findRequiredViewAsType(source, R.id.tv_user_agreement, "field 'tvUserAgreement'", TextView.class);
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.login = Utils.findRequiredViewAsType(source, R.id.login, "field 'login'", TextView.class);
    // close and wechat_group are plain View fields, so no type cast is checked for them.
    target.close = Utils.findRequiredView(source, R.id.close, "field 'close'");
    target.wechat_group = Utils.findRequiredView(source, R.id.wechat_group, "field 'wechat_group'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneLoginView target = this.target;
    // A second unbind throws, since target is nulled on the first call. After that the fields are
    // null, so view code that runs later must not touch them.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvUserAgreement = null;
    target.input = null;
    target.login = null;
    target.close = null;
    target.wechat_group = null;
  }
}
