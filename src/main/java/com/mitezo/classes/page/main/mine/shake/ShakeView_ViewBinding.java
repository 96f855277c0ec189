/*
 * Binds ShakeView's top bar, environment label and wave view, and sends clicks on the two
 * environment options to onViewClicked, which tells them apart by view id. The listeners are
 * DebouncingOnClickListener, so taps in quick succession collapse into one. The option views are
 * kept in fields so that unbind can detach their listeners. unbind clears fields and listeners
 * once and throws on a second call.
 */
package com.mitezo.classes.page.main.mine.shake;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.mitezo.classes.webview.ShadowTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class ShakeView_ViewBinding implements Unbinder {
  private ShakeView target;

  private View tvOfficialView;

  private View tvTestView;

  @UiThread
  public ShakeView_ViewBinding(ShakeView target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.curApi = Utils.findRequiredViewAsType(source, R.id.cur_api, "field 'curApi'", ShadowTextView.class);
    target.bgWv = Utils.findRequiredViewAsType(source, R.id.bg_wv, "field 'bgWv'", WaveView.class);
    View view;
    // findRequiredView names the method in its error message, because this view is bound only for
    // clicks.
    view = Utils.findRequiredView(source, R.id.tv_official, "method 'onViewClicked'");
    tvOfficialView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_test, "method 'onViewClicked'");
    tvTestView = view;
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
    ShakeView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.curApi = null;
    target.bgWv = null;

    // Listeners are removed before the fields are nulled, so the views stop calling into the
    // released target.
    tvOfficialView.setOnClickListener(null);
    tvOfficialView = null;
    tvTestView.setOnClickListener(null);
    tvTestView = null;
  }
}
