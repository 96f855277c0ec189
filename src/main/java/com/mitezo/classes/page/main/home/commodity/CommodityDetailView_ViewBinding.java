/*
 * Binds the layout's refresh layout and recycler view into a CommodityDetailView and clears those
 * fields again on unbind.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CommodityDetailView_ViewBinding implements Unbinder {
  private CommodityDetailView target;

  @UiThread
  public CommodityDetailView_ViewBinding(CommodityDetailView target, View source) {
    this.target = target;

    // These are required lookups: a missing view or a wrong type fails here, with the field name
    // in the message.
    target.loadMore = Utils.findRequiredViewAsType(source, R.id.srl_load_more, "field 'loadMore'", SmartRefreshLayout.class);
    target.contentView = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'contentView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommodityDetailView target = this.target;
    // A second unbind throws, because the first one set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.loadMore = null;
    target.contentView = null;
  }
}
