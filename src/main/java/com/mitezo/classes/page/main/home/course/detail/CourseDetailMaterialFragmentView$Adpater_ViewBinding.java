/*
 * Binds the material list adapter's footer views to its fields, and later clears them. The
 * constructor finds each required view by id in the given source view and stores it, cast to its
 * expected type, in the adapter's matching field. unbind drops the stored target and sets all
 * eleven fields back to null.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class CourseDetailMaterialFragmentView$Adpater_ViewBinding implements Unbinder {
  /**
   * The adapter whose fields are filled. It becomes null after unbind, which is how a repeated
   * unbind is detected.
   */
  private CourseDetailMaterialFragmentView.Adpater target;

  @UiThread
  public CourseDetailMaterialFragmentView$Adpater_ViewBinding(CourseDetailMaterialFragmentView.Adpater target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from source or the view is not of the given class.
    // The quoted text names the field in that error.
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.teacher = Utils.findRequiredViewAsType(source, R.id.teacher, "field 'teacher'", TextView.class);
    target.qrCode = Utils.findRequiredViewAsType(source, R.id.qr_code, "field 'qrCode'", ImageView.class);
    target.desc = Utils.findRequiredViewAsType(source, R.id.desc, "field 'desc'", TextView.class);
    target.wechatId = Utils.findRequiredViewAsType(source, R.id.wechat_id, "field 'wechatId'", TextView.class);
    target.icon = Utils.findRequiredViewAsType(source, R.id.icon, "field 'icon'", ImageView.class);
    target.wechat = Utils.findRequiredViewAsType(source, R.id.wechat, "field 'wechat'", RelativeLayout.class);
    target.downloadIcon = Utils.findRequiredViewAsType(source, R.id.download_icon, "field 'downloadIcon'", ImageView.class);
    target.download = Utils.findRequiredViewAsType(source, R.id.download, "field 'download'", RelativeLayout.class);
    target.copyIcon = Utils.findRequiredViewAsType(source, R.id.copy_icon, "field 'copyIcon'", ImageView.class);
    target.copy = Utils.findRequiredViewAsType(source, R.id.copy, "field 'copy'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailMaterialFragmentView.Adpater target = this.target;
    // A second call finds target already null and throws, so unbind may run at most once per
    // binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.teacher = null;
    target.qrCode = null;
    target.desc = null;
    target.wechatId = null;
    target.icon = null;
    target.wechat = null;
    target.downloadIcon = null;
    target.download = null;
    target.copyIcon = null;
    target.copy = null;
  }
}
