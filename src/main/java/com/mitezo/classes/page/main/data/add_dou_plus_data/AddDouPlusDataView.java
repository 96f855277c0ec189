/*
 * Form view for adding an entry. Four text fields act as date and time pickers, three edit fields
 * take numbers, and two radio buttons pick a type. A picked value first goes through
 * judgeTimeLimitAndSetTime, which checks the verify date against the end date before writing any
 * text, so a rejected pick leaves the field unchanged. On save, sure checks that no picker field
 * still shows its placeholder and no edit field is empty. It then joins each date and time into a
 * timestamp and calls the controller's addDouPlusData.
 */
package com.mitezo.classes.page.main.data.add_dou_plus_data;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

import java.text.SimpleDateFormat;

public class AddDouPlusDataView extends BaseView<AddDouPlusDataActivity> {
    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rb_user)
    RadioButton rbUser;
    @BindView(R.id.rb_fans)
    RadioButton rbFans;
    @BindView(R.id.tv_verify_date)
    TextView tvVerifyDate;
    @BindView(R.id.tv_verify_time)
    TextView tvVerifyTime;
    @BindView(R.id.tv_income_end_date)
    TextView tvIncomeEndDate;
    @BindView(R.id.tv_income_end_time)
    TextView tvIncomeEndTime;
    @BindView(R.id.et_income_money)
    EditText etIncomeMoney;
    @BindView(R.id.et_expect_play_num)
    EditText etExpectPlayNum;
    @BindView(R.id.et_warning_line)
    EditText etWarningLine;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.scroll_view)
    ScrollView scrollView;
    /**
     * Used both for the date dialog's message format and for formatting picked dates, so the texts
     * compared in judgeTimeLimitAndSetTime are all in yyyy-MM-dd form.
     */
    private String dateFormat = "yyyy-MM-dd";

    @Override
    public int setContentLayout() {
        return R.layout.activity_add_dou_plus_data;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topbar.setTitle("添加DOU+信息");
    }

    /**
     * The clicked view's id chooses the action. Date fields open the year-month-day picker and
     * time fields open the hour-minute picker.
     */
    @OnClick({R.id.tv_verify_date, R.id.tv_verify_time, R.id.tv_income_end_date, R.id.tv_income_end_time, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_verify_date:
                showDatePickDialog(tvVerifyDate, DateType.TYPE_YMD);
                break;
            case R.id.tv_verify_time:
                showHourPickDialog(tvVerifyTime, DateType.TYPE_HM);
                break;
            case R.id.tv_income_end_date:
                showDatePickDialog(tvIncomeEndDate, DateType.TYPE_YMD);
                break;
            case R.id.tv_income_end_time:
                showHourPickDialog(tvIncomeEndTime, DateType.TYPE_HM);
                break;
            case R.id.tv_save:
                // The save goes ahead only when CommonUtils.isDoubleClick() returns false.
                if (!CommonUtils.isDoubleClick()) {
                    sure();
                }
                break;
        }
    }

    private void sure() {
        // A picker field counts as filled only once a pick has replaced its placeholder text. The
        // edit fields only need to be non-empty; their contents are not parsed here.
        if (tvVerifyDate.getText().toString().equals("请选择日期") || tvVerifyTime.getText().toString().equals("请选择时间")
                || tvIncomeEndDate.getText().toString().equals("请选择日期") || tvIncomeEndTime.getText().toString().equals("请选择时间")
                || TextUtils.isEmpty(etIncomeMoney.getText().toString())
                || TextUtils.isEmpty(etExpectPlayNum.getText().toString())
                || TextUtils.isEmpty(etWarningLine.getText().toString())) {
            Toast.makeText(mController, "请填写完整信息！", Toast.LENGTH_SHORT).show();
        } else {
            // Each timestamp is the date, a space, the HH:mm time and ":00", so a picked time of
            // 09:30 ends as "09:30:00". The type is 0 when rbUser is checked and 1 otherwise,
            // which includes the case where neither button is checked.
            mController.addDouPlusData(tvVerifyDate.getText().toString() + " " + tvVerifyTime.getText().toString() + ":00",
                    tvIncomeEndDate.getText().toString() + " " + tvIncomeEndTime.getText().toString() + ":00",
                    rbUser.isChecked() ? 0 : 1,
                    etIncomeMoney.getText().toString(),
                    etExpectPlayNum.getText().toString(),
                    etWarningLine.getText().toString());
        }
    }

    /**
     * The picked date is formatted with dateFormat and validated before it is shown. Touching
     * outside does not close the dialog.
     */
    private void showDatePickDialog(final TextView textView, DateType type) {
        DatePickDialog datePickDialog = new DatePickDialog(mController);
        //设置上下年分限制
        datePickDialog.setYearLimit(1);
        //设置类型
        datePickDialog.setType(type);
        //设置消息体的显示格式，日期格式
        datePickDialog.setMessageFormat(dateFormat);
        //设置选择回调
        datePickDialog.setOnChangeListener(null);
        //设置点击确定按钮回调
        datePickDialog.setOnSureListener(date -> {
            // 1.投放结束时间不能小于审核通过时间。
            // 2.审核通过时间与投放结束时间不能超过5天。
            judgeTimeLimitAndSetTime(textView, new SimpleDateFormat(dateFormat).format(date));
        });
        datePickDialog.setCanceledOnTouchOutside(false);
        datePickDialog.show();
    }

    /**
     * Validates a picked value for the field it belongs to and writes it only if every check
     * passes. A failed check shows a toast and returns, keeping the old text. Only the two date
     * fields have a case here, so picked times skip straight to the text update.
     */
    private void judgeTimeLimitAndSetTime(TextView textView, String time) {
        switch (textView.getId()) {
            case R.id.tv_verify_date:
                // The same-day check is a plain string comparison of two yyyy-MM-dd texts, so it
                // also works while the other field still shows its placeholder.
                if (time.equals(tvIncomeEndDate.getText().toString())) {
                    Toast.makeText(mController, "开始时间和结束时间不能选择同一天！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The order and distance checks run only once the end date has been picked; until
                // then any verify date is accepted.
                if (!tvIncomeEndDate.getText().toString().equals("请选择日期")) {
                    // The new verify date must compare as -1 against the end date. Any other
                    // result, including 0, is rejected.
                    if (CommonUtils.judgeDateBigSmall(CommonUtils.convertString2Date(time), CommonUtils.convertString2Date(tvIncomeEndDate.getText().toString()))
                            != -1) {
                        Toast.makeText(mController, "投放结束时间不能小于审核通过时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // getDistanceTime between the two dates may be at most 5; a result of exactly
                    // 5 passes.
                    if (CommonUtils.getDistanceTime(CommonUtils.convertString2Date(time), CommonUtils.convertString2Date(tvIncomeEndDate.getText().toString()))
                            > 5) {
                        Toast.makeText(mController, "审核通过时间到投放结束时间不能超过5天！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                break;
            case R.id.tv_income_end_date:
                if (time.equals(tvVerifyDate.getText().toString())) {
                    Toast.makeText(mController, "开始时间和结束时间不能选择同一天！", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Mirrors the verify-date case with the roles swapped. The new end date must
                // compare as 1 against the verify date, and the distance is again measured from
                // the verify date to the end date.
                if (!tvVerifyDate.getText().toString().equals("请选择日期")) {
                    if (CommonUtils.judgeDateBigSmall(CommonUtils.convertString2Date(time), CommonUtils.convertString2Date(tvVerifyDate.getText().toString()))
                            != 1) {
                        Toast.makeText(mController, "投放结束时间不能小于审核通过时间！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    if (CommonUtils.getDistanceTime(CommonUtils.convertString2Date(tvVerifyDate.getText().toString()), CommonUtils.convertString2Date(time))
                            > 5) {
                        Toast.makeText(mController, "审核通过时间到投放结束时间不能超过5天！", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }
                break;
        }
        // Reached only after the checks pass. The color change sets the text apart from the
        // placeholder's look.
        textView.setText(time);
        textView.setTextColor(mController.getResources().getColor(R.color.color_666666));
    }

    /**
     * Same dialog as the date picker, but with year limit 0 and the result formatted as HH:mm.
     * sure later extends that value with ":00".
     */
    private void showHourPickDialog(final TextView textView, DateType type) {
        DatePickDialog datePickDialog = new DatePickDialog(mController);
        //设置上下年分限制
        datePickDialog.setYearLimit(0);
        //设置类型
        datePickDialog.setType(type);
        //设置消息体的显示格式，日期格式
        datePickDialog.setMessageFormat(dateFormat);
        //设置选择回调
        datePickDialog.setOnChangeListener(null);
        //设置点击确定按钮回调
        datePickDialog.setOnSureListener(date -> judgeTimeLimitAndSetTime(textView, new SimpleDateFormat("HH:mm").format(date)));
        datePickDialog.setCanceledOnTouchOutside(false);
        datePickDialog.show();
    }
}
