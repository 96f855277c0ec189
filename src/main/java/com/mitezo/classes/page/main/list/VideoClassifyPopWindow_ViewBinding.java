/*
 * Wires the dialog's three @BindView fields to their views and clears them again on unbind.
 * ButterKnife.bind(this, inflate) in the dialog reaches the two-argument constructor, with the
 * inflated layout as the source.
 */
package com.mitezo.classes.page.main.list;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class VideoClassifyPopWindow_ViewBinding implements Unbinder {
  private VideoClassifyPopWindow target;

  @UiThread
  public VideoClassifyPopWindow_ViewBinding(VideoClassifyPopWindow target) {
    // Without a source view, the lookup runs over the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoClassifyPopWindow_ViewBinding(VideoClassifyPopWindow target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, and names the field in
    // the message.
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.close = Utils.findRequiredViewAsType(source, R.id.close, "field 'close'", ImageView.class);
    target.name = Utils.findRequiredViewAsType(source, R.id.name, "field 'name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoClassifyPopWindow target = this.target;
    // A second unbind throws instead of passing silently. target is cleared before the fields, so
    // this binding cannot be reused.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.list = null;
    target.close = null;
    target.name = null;
  }
}
