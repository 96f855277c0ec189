/*
 * Builds the ask-a-question form: a top bar with a confirm button, a text box capped at 60
 * characters and a live counter. Typing drives the button state and the counter through one
 * TextWatcher. Confirming either calls GoQuestionActivity.confirmCommit with the text or, when the
 * user is not logged in, opens LoginActivity. The controller calls showSuccessDialog back after
 * the server accepts the question.
 */
package com.mitezo.classes.page.main.question.go_question;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

public class GoQuestionView extends BaseView<GoQuestionActivity> {
    @Override
    public int setContentLayout() {
        return R.layout.activity_go_question;
    }

    @BindView(R.id.qtb_about)
    QMUITopBarLayout qtbAbout;
    @BindView(R.id.et_qst)
    EditText etQst;
    @BindView(R.id.tv_text_num)
    TextView tvTextNum;
    private Button rightButton;

    @Override
    public void onCreated() {
        super.onCreated();
        qtbAbout.setTitle("提问");
        qtbAbout.setBottomDividerAlpha(255);

        rightButton = qtbAbout.addRightTextButton("确认提问", R.id.tv_dy_id);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
        // Margins are left 0, top 14dp, right 10dp and bottom 17dp, converted with the application
        // context.
        layoutParams.setMargins(0, QMUIDisplayHelper.dp2px(mController.getApplicationContext(),14)
                , QMUIDisplayHelper.dp2px(mController.getApplicationContext(), 10)
                , QMUIDisplayHelper.dp2px(mController.getApplicationContext(), 17));
        rightButton.setLayoutParams(layoutParams);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextColor(mController.getResources().getColor(R.color.color_999999));
        rightButton.setTextSize(15);

        rightButton.setOnClickListener(v -> {
            if (UserUtils.isLogin()) {
                mController.confirmCommit(etQst.getText().toString());
            } else {
                MemoryCacheHelper.put("memory_is_login_main", false);
                mController.startActivity(new Intent(mController, LoginActivity.class));
            }
        });
        // Must follow setOnClickListener, which marks the view clickable; the button starts
        // disabled until ten characters are typed.
        rightButton.setClickable(false);

        etQst.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Fewer than ten characters leaves the button unclickable and grey; for example
                // nine characters disables it, and the tenth enables it with the vest_main colour.
                if (s.length() < 10) {
                    rightButton.setClickable(false);
                    rightButton.setTextColor(((GoQuestionActivity) mController).getResources().getColor(R.color.color_999999));
                } else {
                    rightButton.setClickable(true);
                    rightButton.setTextColor(((GoQuestionActivity) mController).getResources().getColor(R.color.vest_main));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Pasting or typing past 60 characters keeps only the first 60; setText fires this
                // watcher again, and that pass sees exactly 60, so truncation runs once.
                if (s.length() > 60) {
                    showToastMessage("字数超出限制~");
                    etQst.setText(s.subSequence(0, 60));
                    // Places the cursor after the kept text once it has been replaced.
                    Selection.setSelection(etQst.getText(), 60);
                }
                // Reads the field rather than s so the counter shows the truncated length.
                setNum(etQst.getText().toString());
            }
        });
    }

    /**
     * Rewrites the counter as (n/60), where only n carries a span; for example "hello" gives
     * (5/60) with 5 in vest_main, and empty text gives (0/60) with 0 in grey.
     */
    public void setNum(String text) {
        tvTextNum.setText("");
        String count = String.valueOf(text.length());
        SpannableString spannableString = new SpannableString(count);
        // The span exists only for its drawing: updateDrawState sets the colour and removes the
        // underline, and onClick does nothing.
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                if (text.length() == 0) {
                    ds.setColor(Color.parseColor("#999999"));
                } else {
                    ds.setColor(((GoQuestionActivity) mController).getResources().getColor(R.color.vest_main));
                }
                ds.setUnderlineText(false);//去掉下划线
            }

            @Override
            public void onClick(@NonNull View widget) {

            }
        }, 0, spannableString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvTextNum.append("(");
        tvTextNum.append(spannableString);
        tvTextNum.append("/60)");
        tvTextNum.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void showSuccessDialog() {
        // Title and message come from a literal and R.string.qst_success; the first listener
        // finishes this screen, and the second opens VipActivity without finishing it.
        AlertDialogUtils.showDialogCommonTipLeft(mController, "提问成功", ((GoQuestionActivity) mController).getResources().getString(R.string.qst_success), "关闭", "了解VIP权益",
                (dialog, which) -> {
                    mController.finish();
                }, (dialog, which) -> {
                    mController.startActivity(new Intent(mController, VipActivity.class));
                }).show();

    }
}
