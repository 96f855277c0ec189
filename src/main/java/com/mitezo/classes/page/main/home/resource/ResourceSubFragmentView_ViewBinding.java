/*
 * Finds the list and the refresh layout inside an inflated layout and stores them in a
 * ResourceSubFragmentView's fields. unbind clears those fields and the stored target.
 */
package com.mitezo.classes.page.main.home.resource;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ResourceSubFragmentView_ViewBinding implements Unbinder {
  private ResourceSubFragmentView target;

  @UiThread
  public ResourceSubFragmentView_ViewBinding(ResourceSubFragmentView target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not of the requested type; the message names the
    // field.
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.srlLoadMore = Utils.findRequiredViewAsType(source, R.id.srl_load_more, "field 'srlLoadMore'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ResourceSubFragmentView target = this.target;
    // A second call to unbind finds target already null and throws rather than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentList = null;
    target.srlLoadMore = null;
  }
}
