package com.mitezo.classes.page.main.mine.attention;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

/**
 * Fills MyAttentionView's fields from the source view by id; each required lookup throws if its id
 * is absent from the layout.
 */
public class MyAttentionView_ViewBinding implements Unbinder {
  private MyAttentionView target;

  @UiThread
  public MyAttentionView_ViewBinding(MyAttentionView target, View source) {
    this.target = target;

    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.attention_appbar_layout, "field 'appBarLayout'", QMUITopBarLayout.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SmartRefreshLayout.class);
    target.rvAttention = Utils.findRequiredViewAsType(source, R.id.rv_my_attention, "field 'rvAttention'", SwipeRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttentionView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.appBarLayout = null;
    target.refresh = null;
    target.rvAttention = null;
  }
}
