/*
 * Connects MyDyAttentionView's annotated fields to views looked up in the source layout. Clicks on
 * the group name and manage views are routed to onViewClicked through debounced listeners. unbind
 * reverses all of this once by clearing the fields and listeners and dropping the target.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;

public class MyDyAttentionView_ViewBinding implements Unbinder {
  /**
   * target is set to null by unbind, which marks the bindings as cleared.
   */
  private MyDyAttentionView target;

  /**
   * The clickable views are kept so unbind can remove their listeners.
   */
  private View tvGroupNameView;
  private View tvManagerView;

  @UiThread
  public MyDyAttentionView_ViewBinding(MyDyAttentionView target, View source) {
    this.target = target;

    // A required lookup fails at bind time if the id is absent or the view has another type.
    // Errors surface here rather than later as nulls.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.mListView = Utils.findRequiredViewAsType(source, R.id.rv_dy_attention, "field 'mListView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.msg_refresh, "field 'mRefresh'", RefreshLayout.class);
    View view;
    // One lookup serves both the field and the click method, as the description string records.
    view = Utils.findRequiredView(source, R.id.tv_group_name, "field 'tvGroupName' and method 'onViewClicked'");
    target.tvGroupName = Utils.castView(view, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    tvGroupNameView = view;
    // The debouncing listener keeps a quick double tap from calling onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manager, "field 'tvManager' and method 'onViewClicked'");
    target.tvManager = Utils.castView(view, R.id.tv_manager, "field 'tvManager'", TextView.class);
    tvManagerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyDyAttentionView target = this.target;
    // A second unbind throws, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.mListView = null;
    target.mRefresh = null;
    target.tvGroupName = null;
    target.tvManager = null;

    // The listeners are removed so these views no longer call into the released target.
    tvGroupNameView.setOnClickListener(null);
    tvGroupNameView = null;
    tvManagerView.setOnClickListener(null);
    tvManagerView = null;
  }
}
