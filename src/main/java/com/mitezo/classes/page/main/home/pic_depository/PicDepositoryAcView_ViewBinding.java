/*
 * Wires a PicDepositoryAcView to its layout. The constructor looks up four views by id into the
 * target's fields and hooks three clickable views to the target's single onViewClicked, and unbind
 * reverses all of it. Each lookup throws if the id is missing from source, so the layout must
 * contain every id. The three clicked views are kept in fields only so that unbind can detach
 * their listeners.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class PicDepositoryAcView_ViewBinding implements Unbinder {
  private PicDepositoryAcView target;

  private View view7f080131;

  private View view7f080395;

  private View view7f080133;

  @UiThread
  public PicDepositoryAcView_ViewBinding(final PicDepositoryAcView target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.viewNoLeft = Utils.findRequiredView(source, R.id.view_no_left, "field 'viewNoLeft'");
    target.viewNoRight = Utils.findRequiredView(source, R.id.view_no_right, "field 'viewNoRight'");
    // The left frame, the download text and the right frame all call the same onViewClicked, so
    // that method has to tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.fl_left, "method 'onViewClicked'");
    view7f080131 = view;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has handled the
    // previous one, so a quick double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    view7f080395 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.fl_right, "method 'onViewClicked'");
    view7f080133 = view;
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
    PicDepositoryAcView target = this.target;
    // A second unbind throws instead of doing nothing, because the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.ivBg = null;
    target.viewNoLeft = null;
    target.viewNoRight = null;

    // Listeners are removed before the fields are dropped, so the views no longer hold callbacks
    // into the target.
    view7f080131.setOnClickListener(null);
    view7f080131 = null;
    view7f080395.setOnClickListener(null);
    view7f080395 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
