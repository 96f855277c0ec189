/*
 * Connects QuestionSearchTagView to its inflated layout. It assigns the four layout fields and
 * sends clicks on the delete, change-tag and edit views to onViewClicked. A required lookup throws
 * if an id is missing or a view has the wrong type. unbind undoes every assignment and listener,
 * and it may run only once per instance.
 */
package com.mitezo.classes.page.main.question.search;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.R;

public class QuestionSearchTagView_ViewBinding implements Unbinder {
  private QuestionSearchTagView target;

  /**
   * The clickable views are kept in fields so that unbind can detach their listeners later.
   */
  private View ivSearchDeleteView;

  private View tvChangeTagView;

  private View tvQstEditView;

  @UiThread
  public QuestionSearchTagView_ViewBinding(final QuestionSearchTagView target, View source) {
    this.target = target;

    target.rlSearchTitle = Utils.findRequiredViewAsType(source, R.id.rl_search_history, "field 'rlSearchTitle'", RelativeLayout.class);
    target.rlNoResult = Utils.findRequiredViewAsType(source, R.id.rl_no_result, "field 'rlNoResult'", RelativeLayout.class);
    target.dflSearchHistory = Utils.findRequiredViewAsType(source, R.id.dfl_search_history, "field 'dflSearchHistory'", DragFlowLayout.class);
    target.dflSearchTagChoice = Utils.findRequiredViewAsType(source, R.id.dfl_search_tag_choice, "field 'dflSearchTagChoice'", DragFlowLayout.class);
    View view;
    // The single local variable is reused for each click view, and the field assignment just after
    // it keeps the reference.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "method 'onViewClicked'");
    ivSearchDeleteView = view;
    // DebouncingOnClickListener ignores further clicks that arrive before the current one has been
    // handled. This keeps a double tap from running onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_tag, "method 'onViewClicked'");
    tvChangeTagView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qst_edit, "method 'onViewClicked'");
    tvQstEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionSearchTagView target = this.target;
    // target is cleared before anything else, so a second unbind on the same instance throws
    // instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rlSearchTitle = null;
    target.rlNoResult = null;
    target.dflSearchHistory = null;
    target.dflSearchTagChoice = null;

    // Removing the listeners drops the views' references to target, so a destroyed view is not
    // kept alive through them.
    ivSearchDeleteView.setOnClickListener(null);
    ivSearchDeleteView = null;
    tvChangeTagView.setOnClickListener(null);
    tvChangeTagView = null;
    tvQstEditView.setOnClickListener(null);
    tvQstEditView = null;
  }
}
