/*
 * Connects UserInfoView's fields and its click handler to the inflated layout. The constructor
 * looks up each required view by id and type and assigns it to the target's fields. It then points
 * three rows at onViewClicked. unbind undoes all of this once, setting the fields to null and
 * removing the listeners.
 */
package com.mitezo.classes.page.main.mine.userinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class UserInfoView_ViewBinding implements Unbinder {
  private UserInfoView target;

  /**
   * The clickable row views are kept here so that unbind can remove their listeners later.
   */
  private View view2131231785;

  private View view2131231063;

  private View view2131231085;

  @UiThread
  public UserInfoView_ViewBinding(final UserInfoView target, View source) {
    this.target = target;

    View view;
    target.qtb_about = Utils.findRequiredViewAsType(source, R.id.qtb_about, "field 'qtb_about'", QMUITopBarLayout.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.nick_name = Utils.findRequiredViewAsType(source, R.id.nick_name, "field 'nick_name'", TextView.class);
    target.id_text = Utils.findRequiredViewAsType(source, R.id.id_text, "field 'id_text'", TextView.class);
    target.phone = Utils.findRequiredViewAsType(source, R.id.phone, "field 'phone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.user_name_root, "method 'onViewClicked'");
    view2131231785 = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap does not start
    // the same screen or picker twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.head_root, "method 'onViewClicked'");
    view2131231063 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_root, "method 'onViewClicked'");
    view2131231085 = view;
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
    UserInfoView target = this.target;
    // A second call finds target already null and throws, so each binding can be unbound only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qtb_about = null;
    target.icon = null;
    target.nick_name = null;
    target.id_text = null;
    target.phone = null;

    // The listeners are removed because each one holds the target; without this, the views would
    // keep the old UserInfoView reachable.
    view2131231785.setOnClickListener(null);
    view2131231785 = null;
    view2131231063.setOnClickListener(null);
    view2131231063 = null;
    view2131231085.setOnClickListener(null);
    view2131231085 = null;
  }
}
