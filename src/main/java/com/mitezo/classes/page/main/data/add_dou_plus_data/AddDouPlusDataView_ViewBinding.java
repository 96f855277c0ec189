/*
 * Wires AddDouPlusDataView to its layout. Every annotated field is looked up by id and cast to its
 * declared type, and the five clickable views get listeners that forward to onViewClicked. Those
 * five views are also kept in fields of their own, so unbind can detach their listeners after it
 * clears the target's fields. Binding runs on the UI thread with a source view that must contain
 * every id, because each lookup is required.
 */
package com.mitezo.classes.page.main.data.add_dou_plus_data;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

public class AddDouPlusDataView_ViewBinding implements Unbinder {
  private AddDouPlusDataView target;

  /**
   * Kept apart from the target's fields, which unbind sets to null before it removes the listeners
   * from these views.
   */
  private View tvVerifyDateView;

  private View tvVerifyTimeView;

  private View tvIncomeEndDateView;

  private View tvIncomeEndTimeView;

  private View tvSaveView;

  @UiThread
  public AddDouPlusDataView_ViewBinding(final AddDouPlusDataView target, View source) {
    this.target = target;

    // Reused for each clickable view: the view is found once, cast into the target field, stored
    // for unbind, and then given its listener.
    View view;
    target.topbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topbar'", QMUITopBarLayout.class);
    target.rbUser = Utils.findRequiredViewAsType(source, R.id.rb_user, "field 'rbUser'", RadioButton.class);
    target.rbFans = Utils.findRequiredViewAsType(source, R.id.rb_fans, "field 'rbFans'", RadioButton.class);
    // The description names both the field and the method, so the error for a missing id reports
    // both.
    view = Utils.findRequiredView(source, R.id.tv_verify_date, "field 'tvVerifyDate' and method 'onViewClicked'");
    target.tvVerifyDate = Utils.castView(view, R.id.tv_verify_date, "field 'tvVerifyDate'", TextView.class);
    tvVerifyDateView = view;
    // ButterKnife's debouncing listener ignores further clicks until the current one has been
    // handled. It then calls onViewClicked with the tapped view, whose id picks the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_verify_time, "field 'tvVerifyTime' and method 'onViewClicked'");
    target.tvVerifyTime = Utils.castView(view, R.id.tv_verify_time, "field 'tvVerifyTime'", TextView.class);
    tvVerifyTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_end_date, "field 'tvIncomeEndDate' and method 'onViewClicked'");
    target.tvIncomeEndDate = Utils.castView(view, R.id.tv_income_end_date, "field 'tvIncomeEndDate'", TextView.class);
    tvIncomeEndDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_income_end_time, "field 'tvIncomeEndTime' and method 'onViewClicked'");
    target.tvIncomeEndTime = Utils.castView(view, R.id.tv_income_end_time, "field 'tvIncomeEndTime'", TextView.class);
    tvIncomeEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The three edit fields and the scroll view get no click handling and are only bound.
    target.etIncomeMoney = Utils.findRequiredViewAsType(source, R.id.et_income_money, "field 'etIncomeMoney'", EditText.class);
    target.etExpectPlayNum = Utils.findRequiredViewAsType(source, R.id.et_expect_play_num, "field 'etExpectPlayNum'", EditText.class);
    target.etWarningLine = Utils.findRequiredViewAsType(source, R.id.et_warning_line, "field 'etWarningLine'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    tvSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'scrollView'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddDouPlusDataView target = this.target;
    // The target is cleared first, so a second unbind throws instead of touching the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topbar = null;
    target.rbUser = null;
    target.rbFans = null;
    target.tvVerifyDate = null;
    target.tvVerifyTime = null;
    target.tvIncomeEndDate = null;
    target.tvIncomeEndTime = null;
    target.etIncomeMoney = null;
    target.etExpectPlayNum = null;
    target.etWarningLine = null;
    target.tvSave = null;
    target.scrollView = null;

    // Listeners are removed from the stored views so they no longer call into the released target.
    // After this the binding holds no view references.
    tvVerifyDateView.setOnClickListener(null);
    tvVerifyDateView = null;
    tvVerifyTimeView.setOnClickListener(null);
    tvVerifyTimeView = null;
    tvIncomeEndDateView.setOnClickListener(null);
    tvIncomeEndDateView = null;
    tvIncomeEndTimeView.setOnClickListener(null);
    tvIncomeEndTimeView = null;
    tvSaveView.setOnClickListener(null);
    tvSaveView = null;
  }
}
