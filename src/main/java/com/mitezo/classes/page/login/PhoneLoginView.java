/*
 * Phone-login screen with an input field, a login button that is enabled only at eleven or more
 * characters, a close button, a WeChat entry and the agreement sentence. The login and WeChat
 * actions first read the "sp_login_agreement" preference. While it is false they show the
 * agreement dialog instead of proceeding. Accepted actions call PhoneLoginActivity's getSafeCode
 * or wxLogin. The class also implements TextWatcher and OnClickListener, whose callbacks forward
 * to the controller's debounced onTextChanged and to getSafeCode.
 */
package com.mitezo.classes.page.login;

import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class PhoneLoginView extends BaseView<PhoneLoginActivity> implements View.OnClickListener, TextWatcher {

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.login)
    TextView login;
    @BindView(R.id.close)
    View close;
    @BindView(R.id.wechat_group)
    View wechat_group;
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;

    @Override
    public int setContentLayout() {
        return R.layout.activity_phone_login;
    }

    @Override
    public void onCreated() {
        QMUIStatusBarHelper.setStatusBarLightMode(mController);
        setUserAgreement();
        input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Uses the same threshold the controller checks. For example, 10 characters give a
                // disabled grey shape_cccccc_radius_22 button, and 11 give an enabled vest_main
                // one.
                if (TextUtils.isEmpty(s) || s.length() < 11) {
                    login.setEnabled(false);
                    login.setBackgroundResource(R.drawable.shape_cccccc_radius_22);
                } else {
                    login.setEnabled(true);
                    login.setBackgroundResource(R.drawable.bg_vest_main_radius22);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        login.setOnClickListener((v) -> {
            // The length guard is repeated at click time, so short input returns before the
            // keyboard is hidden or the agreement is read.
            if (input.getText().toString().length() < 11) return;
            // The keyboard is hidden before the agreement check, so it is closed even when the
            // dialog appears instead of the next screen.
            hideInput();
            boolean onUserAgreement = SPUtils.getBooleanValue("sp_login_agreement", false);
            if (!onUserAgreement) {
                showDialog();
                return;
            }
            mController.getSafeCode();
        });

        close.setOnClickListener((v) -> {
            // finish ends only this activity, and the user returns to the screen that started it.
            mController.finish();
        });

        wechat_group.setOnClickListener((o) -> {
            // Same gate as the login button: while the agreement is not accepted, the tap is spent
            // on the dialog.
            boolean onUserAgreement = SPUtils.getBooleanValue("sp_login_agreement", false);
            if (!onUserAgreement) {
                showDialog();
                return;
            }
            mController.wxLogin();
        });
    }

    private void setUserAgreement() {
        // Same tappable sentence as on LoginView. Tapping either title reopens the agreement
        // dialog.
        SpannableString string1 = new SpannableString("继续即视为表示您已阅读");
        SpannableString string2 = new SpannableString("《用户协议》");
        SpannableString string3 = new SpannableString("和");
        SpannableString string4 = new SpannableString("《隐私协议》");
        // This span covers only the first character, and the next one covers the whole title. Both
        // call showDialog, so the tap result does not depend on which span is picked.
        string2.setSpan(new ClickableSpan() {
            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }

            @Override
            public void onClick(@NonNull View widget) {
                showDialog();
            }
        }, 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string2.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }
        }, 0, string2.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        string4.setSpan(new ClickableSpan() {
            @Override
            public void onClick(@NonNull View widget) {
                showDialog();
            }

            @Override
            public void updateDrawState(@NonNull TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(App.getAppContext().getResources().getColor(R.color.vest_main));
                ds.setUnderlineText(false);
            }
        }, 0, string4.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvUserAgreement.append(string1);
        tvUserAgreement.append(string2);
        tvUserAgreement.append(string3);
        tvUserAgreement.append(string4);
        // Needed for the ClickableSpans to receive taps.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());


        // Unlike LoginView, the automatic dialog appears at most once.
        // isFirstShowUserAgreementDialog defaults to true and is set false right after the first
        // showing, even if the user then cancels. After that, the dialog shows only when a gated
        // action is tapped.
        Boolean isFirstShowUserAgreementDialog = SPUtils.getBooleanValue("isFirstShowUserAgreementDialog", true);
        Boolean onUserAgreement = SPUtils.getBooleanValue("sp_login_agreement", false);
        if (isFirstShowUserAgreementDialog && !onUserAgreement) {
            showDialog();
            SPUtils.putBooleanValue("isFirstShowUserAgreementDialog", false);
        }
    }

    private void showDialog() {
        AlertDialogUtils.showUserAgreement(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel writes false and OK writes true. The gated action is not resumed, so the
                // user taps again after accepting.
                switch (v.getId()) {
                    case R.id.btn_alert_cancel:
                        SPUtils.putBooleanValue("sp_login_agreement", false);
                        break;
                    case R.id.btn_alert_ok:
                        SPUtils.putBooleanValue("sp_login_agreement", true);
                        break;
                }
            }
        });
    }

    /**
     * Goes straight to getSafeCode with no agreement check, unlike the login button's lambda.
     */
    @Override
    public void onClick(View v) {
        mController.getSafeCode();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    /**
     * Forwards every change to the controller's 500 ms debounce. That debounce can open the code
     * page by itself once eleven characters stay unchanged.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        mController.onTextChanged(s);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns the text exactly as typed with no trimming, so the controller's length check also
     * counts spaces.
     */
    public String getPhoneNumber() {
        return input.getText().toString();
    }
}
