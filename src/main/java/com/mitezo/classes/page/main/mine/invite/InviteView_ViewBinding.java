/*
 * Connects InviteView to its inflated layout. It looks up each field's view by id and wires five
 * clickable views to onViewClicked, then undoes all of it in unbind. The click views are kept in
 * their own fields so unbind can remove their listeners. Each lookup throws when the layout lacks
 * the id, and uses the given description in its message.
 */
package com.mitezo.classes.page.main.mine.invite;

import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class InviteView_ViewBinding implements Unbinder {
  private InviteView target;

  private View tvInviteGetVipView;

  private View wechatShareView;

  private View circleShareView;

  private View haiShareView;

  private View backView;

  @UiThread
  public InviteView_ViewBinding(final InviteView target, View source) {
    this.target = target;

    View view;
    target.tvfText = Utils.findRequiredViewAsType(source, R.id.tvf_text, "field 'tvfText'", TextSwitcher.class);
    target.tvInviteNum = Utils.findRequiredViewAsType(source, R.id.tv_invite_num, "field 'tvInviteNum'", TextView.class);
    // tv_invite_get_vip is both a bound field and a click target, so it is found once and then
    // cast to TextView.
    view = Utils.findRequiredView(source, R.id.tv_invite_get_vip, "field 'tvInviteGetVip' and method 'onViewClicked'");
    target.tvInviteGetVip = Utils.castView(view, R.id.tv_invite_get_vip, "field 'tvInviteGetVip'", TextView.class);
    tvInviteGetVipView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has processed the
    // current one, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.rvInviteList = Utils.findRequiredViewAsType(source, R.id.rv_invite_list, "field 'rvInviteList'", RecyclerView.class);
    target.desc1 = Utils.findRequiredViewAsType(source, R.id.desc_1, "field 'desc1'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_invite_wechat, "method 'onViewClicked'");
    wechatShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_circle, "method 'onViewClicked'");
    circleShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_invite_hai, "method 'onViewClicked'");
    haiShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InviteView target = this.target;
    // A binding can be cleared only once; a second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvfText = null;
    target.tvInviteNum = null;
    target.tvInviteGetVip = null;
    target.rvInviteList = null;
    target.desc1 = null;

    // Removing the listeners drops the anonymous DebouncingOnClickListener instances, each of
    // which holds a reference to target.
    tvInviteGetVipView.setOnClickListener(null);
    tvInviteGetVipView = null;
    wechatShareView.setOnClickListener(null);
    wechatShareView = null;
    circleShareView.setOnClickListener(null);
    circleShareView = null;
    haiShareView.setOnClickListener(null);
    haiShareView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
