/*
 * Binds QuestionSubFragmentView's list and refresh layout by id from the inflated layout, and
 * unbind sets both fields back to null.
 */
package com.mitezo.classes.page.main.question.home;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionSubFragmentView_ViewBinding implements Unbinder {
  private QuestionSubFragmentView target;

  @UiThread
  public QuestionSubFragmentView_ViewBinding(QuestionSubFragmentView target, View source) {
    this.target = target;

    // Both lookups are required, so a layout lacking either id, or holding the wrong view type,
    // fails at bind time.
    target.rvContentList = Utils.findRequiredViewAsType(source, R.id.rv_content_list, "field 'rvContentList'", RecyclerView.class);
    target.srlLoadMore = Utils.findRequiredViewAsType(source, R.id.srl_load_more, "field 'srlLoadMore'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSubFragmentView target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContentList = null;
    target.srlLoadMore = null;
  }
}
