/*
 * Fills the view's list and refresh-layout fields from the inflated layout, throwing if either id
 * is missing. unbind clears them again so the view holds no references to the old layout.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PicDepositorySubFragmentView_ViewBinding implements Unbinder {
  private PicDepositorySubFragmentView target;

  @UiThread
  public PicDepositorySubFragmentView_ViewBinding(PicDepositorySubFragmentView target,
      View source) {
    this.target = target;

    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.srlLoadMore = Utils.findRequiredViewAsType(source, R.id.srl_load_more, "field 'srlLoadMore'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicDepositorySubFragmentView target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentList = null;
    target.srlLoadMore = null;
  }
}
