/*
 * Attaches the poster ImageView from the inflated layout to InviteBigImgView and detaches it again
 * on unbind.
 */
package com.mitezo.classes.page.main.mine.invite;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class InviteBigImgView_ViewBinding implements Unbinder {
  private InviteBigImgView target;

  @UiThread
  public InviteBigImgView_ViewBinding(InviteBigImgView target, View source) {
    this.target = target;

    target.ivInviteImg = Utils.findRequiredViewAsType(source, R.id.iv_invite_img, "field 'ivInviteImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteBigImgView target = this.target;
    // unbind may run only once per binding; a second call throws because target has already been
    // cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivInviteImg = null;
  }
}
