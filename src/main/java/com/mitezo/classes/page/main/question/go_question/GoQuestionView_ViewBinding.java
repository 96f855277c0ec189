/*
 * Butter Knife binding for GoQuestionView: it fills the top bar, question field and counter fields
 * from the inflated layout, and unbind nulls them so the view holds no stale widgets.
 */
package com.mitezo.classes.page.main.question.go_question;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class GoQuestionView_ViewBinding implements Unbinder {
  private GoQuestionView target;

  @UiThread
  public GoQuestionView_ViewBinding(GoQuestionView target, View source) {
    this.target = target;

    // Required lookups throw with the field name if an id is missing or has another type.
    target.qtbAbout = Utils.findRequiredViewAsType(source, R.id.qtb_about, "field 'qtbAbout'", QMUITopBarLayout.class);
    target.etQst = Utils.findRequiredViewAsType(source, R.id.et_qst, "field 'etQst'", EditText.class);
    target.tvTextNum = Utils.findRequiredViewAsType(source, R.id.tv_text_num, "field 'tvTextNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoQuestionView target = this.target;
    // Unbinding twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.qtbAbout = null;
    target.etQst = null;
    target.tvTextNum = null;
  }
}
