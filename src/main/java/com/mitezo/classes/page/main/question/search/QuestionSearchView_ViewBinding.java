/*
 * Connects QuestionSearchView to the activity layout. It assigns the input and delete-icon fields
 * and sends clicks on the delete icon and exit view to onViewClicked. A required lookup throws if
 * an id is missing or a view has the wrong type. unbind clears everything and may run only once.
 */
package com.mitezo.classes.page.main.question.search;

import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;

public class QuestionSearchView_ViewBinding implements Unbinder {
  private QuestionSearchView target;

  private View ivDeleteView;

  private View exitView;

  @UiThread
  public QuestionSearchView_ViewBinding(final QuestionSearchView target, View source) {
    this.target = target;

    target.autoInput = Utils.findRequiredViewAsType(source, R.id.search_auto_input, "field 'autoInput'", AutoCompleteTextView.class);
    View view;
    // The delete icon is both a bound field and a click target, so it is looked up once, cast to
    // ImageView for the field, and kept for unbind.
    view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'ivDeleteTxt' and method 'onViewClicked'");
    target.ivDeleteTxt = Utils.castView(view, R.id.search_iv_delete, "field 'ivDeleteTxt'", ImageView.class);
    ivDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.search_tv_exit, "method 'onViewClicked'");
    exitView = view;
    // The exit view is not stored in the target. This binding keeps the only reference, so that
    // unbind can remove its listener.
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
    QuestionSearchView target = this.target;
    // target is nulled first, so calling unbind a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.autoInput = null;
    target.ivDeleteTxt = null;

    // Detaching the listeners stops them from holding target once the bindings are cleared.
    ivDeleteView.setOnClickListener(null);
    ivDeleteView = null;
    exitView.setOnClickListener(null);
    exitView = null;
  }
}
