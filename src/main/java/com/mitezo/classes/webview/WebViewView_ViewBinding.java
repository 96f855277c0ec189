/*
 * Binds the three views of the source layout into the target's fields and routes back-image clicks
 * to onViewClicked through a debouncing listener. unbind reverses all of this and may run only
 * once; a second call throws IllegalStateException.
 */
package com.mitezo.classes.webview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;

public class WebViewView_ViewBinding implements Unbinder {
  private WebViewView target;

  /**
   * Kept so unbind can detach the click listener from the same view it was set on.
   */
  private View imgBackView;

  @UiThread
  public WebViewView_ViewBinding(WebViewView target, View source) {
    this.target = target;

    View view;
    target.webViewContainer = Utils.findRequiredViewAsType(source, R.id.webview_container, "field 'webViewContainer'", QMUIWebViewContainer.class);
    view = Utils.findRequiredView(source, R.id.img_back, "field 'imgBack' and method 'onViewClicked'");
    target.imgBack = Utils.castView(view, R.id.img_back, "field 'imgBack'", ImageView.class);
    imgBackView = view;
    // DebouncingOnClickListener ignores taps that arrive in quick succession, so a rapid double
    // tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.qtb_about = Utils.findRequiredViewAsType(source, R.id.qtb_about, "field 'qtb_about'", QMUITopBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewView target = this.target;
    // Clearing target first makes any repeat call fail at once instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webViewContainer = null;
    target.imgBack = null;
    target.qtb_about = null;

    imgBackView.setOnClickListener(null);
    imgBackView = null;
  }
}
