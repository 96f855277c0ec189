/*
 * Entry login screen: on creation it sets a light status bar, builds the tappable agreement
 * sentence and, while the "sp_login_agreement" preference is not true, opens the agreement dialog.
 * Both login buttons are gated on that same preference. A click before acceptance only reopens the
 * dialog and is not resumed after the user agrees. Phone login starts PhoneLoginActivity, and
 * WeChat login goes to the controller's goToWechatLogin.
 */
package com.mitezo.classes.page.login;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class LoginView extends BaseView<LoginActivity> {

    /**
     * Filled by LoginView_ViewBinding; setUserAgreement appends the agreement sentence to it.
     */
    @BindView(R.id.tv_user_agreement)
    TextView tvUserAgreement;
    /**
     * The binding also attaches a debounced click listener that routes to onViewClicked.
     */
    @BindView(R.id.wechct)
    TextView wechct;

    @Override
    public int setContentLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void onCreated() {
        QMUIStatusBarHelper.setStatusBarLightMode(mController);
        setUserAgreement();

        // The default is false, so until the preference is written as true the dialog appears on
        // every creation of this screen.
        boolean onUserAgreement = SPUtils.getBooleanValue("sp_login_agreement", false);
        if (!onUserAgreement) {
            showDialog();
        }
    }


    private void showDialog() {
        // Only the two button ids change state: cancel stores false and OK stores true, which the
        // later gated clicks read. Any other id leaves the preference unchanged.
        AlertDialogUtils.showUserAgreement((View view) -> {
            switch (view.getId()) {
                case R.id.btn_alert_cancel:
                    SPUtils.putBooleanValue("sp_login_agreement", false);
                    break;
                case R.id.btn_alert_ok:
                    SPUtils.putBooleanValue("sp_login_agreement", true);
                    break;
            }
        });
    }

    private void setUserAgreement() {
        // The four pieces are appended in order and read as one sentence. Only the two bracketed
        // titles carry ClickableSpans, drawn in vest_main with no underline.
        SpannableString string1 = new SpannableString("继续即视为表示您已阅读");
        SpannableString string2 = new SpannableString("《用户协议》");
        SpannableString string3 = new SpannableString("和");
        SpannableString string4 = new SpannableString("《隐私协议》");
        // This span covers only the first character, and the next one covers the whole title. Both
        // open the same dialog, so a tap anywhere on the title has the same result whichever span
        // is picked.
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
        // Without LinkMovementMethod the TextView does not pass taps to ClickableSpans, and the
        // titles would not respond.
        tvUserAgreement.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.phone_login, R.id.wechct})
    public void onViewClicked(View view) {

        // The preference is read again on every click, so an acceptance given in an earlier dialog
        // takes effect at once. Without it, the tap is spent on showing the dialog.
        boolean onUserAgreement = SPUtils.getBooleanValue("sp_login_agreement", false);
        if (!onUserAgreement) {
            showDialog();
            return;
        }

        switch (view.getId()) {
            case R.id.phone_login:
                goToPhoneLogin();
                break;
            case R.id.wechct:
                mController.goToWechatLogin();
                break;
        }
    }


    private void goToPhoneLogin() {
        mController.startActivity(new Intent(mController, PhoneLoginActivity.class));
    }
}
