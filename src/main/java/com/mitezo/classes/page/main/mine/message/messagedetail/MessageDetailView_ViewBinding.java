/*
 * Connects MessageDetailView's top bar and three TextViews to the views with matching ids, and
 * nulls those fields on unbind. A missing id or a wrong view type fails at bind time, and the
 * error names the field.
 */
package com.mitezo.classes.page.main.mine.message.messagedetail;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class MessageDetailView_ViewBinding implements Unbinder {
  private MessageDetailView target;

  @UiThread
  public MessageDetailView_ViewBinding(MessageDetailView target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.mine_msg_detail_tv_title, "field 'tvTitle'", TextView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.mine_msg_detail_tv_date, "field 'tvDate'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.mine_msg_detail_tv_content, "field 'tvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageDetailView target = this.target;
    // target is checked and then nulled before the fields are cleared, so a second unbind throws
    // instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.tvTitle = null;
    target.tvDate = null;
    target.tvContent = null;
  }
}
