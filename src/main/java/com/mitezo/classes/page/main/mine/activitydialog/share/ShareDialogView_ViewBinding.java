/*
 * Connects ShareDialogView's fields and click handlers to views in the inflated layout. The
 * constructor looks up each required view, assigns preview and download, and attaches a debouncing
 * listener that calls the matching handler on the target. Each clicked view is kept in a field so
 * unbind can detach its listener. unbind clears the fields and listeners, and may run only once.
 */
package com.mitezo.classes.page.main.mine.activitydialog.share;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class ShareDialogView_ViewBinding implements Unbinder {
  /**
   * Non-null while bindings are active. unbind nulls it first, which makes a second call throw.
   */
  private ShareDialogView target;

  /**
   * Each of these view fields holds one clicked view so unbind can remove its listener.
   */
  private View view2131230968;

  private View view2131230882;

  private View view2131231816;

  private View view2131231037;

  private View view2131231320;

  private View view2131231321;

  @UiThread
  public ShareDialogView_ViewBinding(final ShareDialogView target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted description if the view is absent or is not an ImageView.
    target.preview = Utils.findRequiredViewAsType(source, R.id.preview, "field 'preview'", ImageView.class);
    // The download view is both a field and a click target, so it is assigned to the target and
    // kept here.
    view = Utils.findRequiredView(source, R.id.download, "field 'download' and method 'onClickDownload'");
    target.download = view;
    view2131230968 = view;
    // The debouncing listener drops a click that arrives right after another, so a quick double
    // tap does not start two shares.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickDownload(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.cancle, "method 'onClickCancle'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickCancle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat, "method 'onWechat'");
    view2131231816 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWechat(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.friends_circle, "method 'onFriendsCircle'");
    view2131231037 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onFriendsCircle(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq, "method 'onClickQQ'");
    view2131231320 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQ(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.qq_zone, "method 'onClickQQZone'");
    view2131231321 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickQQZone(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareDialogView target = this.target;
    // Clearing target before the rest means a repeated unbind throws instead of touching views
    // already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.preview = null;
    target.download = null;

    // Removing each listener releases the anonymous listener and, through it, its reference to the
    // target.
    view2131230968.setOnClickListener(null);
    view2131230968 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131231816.setOnClickListener(null);
    view2131231816 = null;
    view2131231037.setOnClickListener(null);
    view2131231037 = null;
    view2131231320.setOnClickListener(null);
    view2131231320 = null;
    view2131231321.setOnClickListener(null);
    view2131231321 = null;
  }
}
