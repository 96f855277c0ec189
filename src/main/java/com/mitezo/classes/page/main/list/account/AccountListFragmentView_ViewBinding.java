/*
 * Binds the refresh layout, the RecyclerView and the pinned sort bar of AccountListFragmentView by
 * id, and clears them on unbind. A missing id or a wrong view type throws during binding. Calling
 * unbind twice throws because the target is already cleared.
 */
package com.mitezo.classes.page.main.list.account;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class AccountListFragmentView_ViewBinding implements Unbinder {
  private AccountListFragmentView target;

  @UiThread
  public AccountListFragmentView_ViewBinding(AccountListFragmentView target, View source) {
    this.target = target;

    target.smartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smart_refresh, "field 'smartRefreshLayout'", SmartRefreshLayout.class);
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", RecyclerView.class);
    target.header_sort_layout = Utils.findRequiredView(source, R.id.header_sort_layout, "field 'header_sort_layout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    AccountListFragmentView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes the second unbind call the one that fails.
    this.target = null;

    target.smartRefreshLayout = null;
    target.list = null;
    target.header_sort_layout = null;
  }
}
