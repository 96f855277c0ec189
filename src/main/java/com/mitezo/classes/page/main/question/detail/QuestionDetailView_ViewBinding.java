/*
 * Butter Knife binding for QuestionDetailView: the constructor looks up three required views in
 * the inflated layout and writes them into the view's package-visible fields, and unbind clears
 * them again.
 */
package com.mitezo.classes.page.main.question.detail;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class QuestionDetailView_ViewBinding implements Unbinder {
  private QuestionDetailView target;

  @UiThread
  public QuestionDetailView_ViewBinding(QuestionDetailView target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent or the view has another type, naming the field in the
    // message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.top_bar, "field 'topBar'", QMUITopBarLayout.class);
    target.rvQuestionDetail = Utils.findRequiredViewAsType(source, R.id.rv_question_detail, "field 'rvQuestionDetail'", RecyclerView.class);
    target.srlQuestionDetail = Utils.findRequiredViewAsType(source, R.id.srl_question_detail, "field 'srlQuestionDetail'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionDetailView target = this.target;
    // A second unbind fails fast rather than silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.rvQuestionDetail = null;
    target.srlQuestionDetail = null;
  }
}
