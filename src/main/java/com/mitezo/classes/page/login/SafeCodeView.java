/*
 * Screen for entering the SMS code. It shows where the code was sent, submits the code once four
 * characters are entered, and turns the resend text into a countdown. SafeCodeActivity calls
 * setSendMessage, setCodeText and unLockButton from its request and timer callbacks.
 */
package com.mitezo.classes.page.login;

import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.tuo.customview.VerificationCodeView;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class SafeCodeView extends BaseView<SafeCodeActivity> {

    @BindView(R.id.close)
    View close;
    @BindView(R.id.title1)
    TextView title1;
    @BindView(R.id.phone_code)
    VerificationCodeView verificationCodeView;
    @BindView(R.id.re_send)
    TextView re_send;


    @Override
    public int setContentLayout() {
        return R.layout.activity_safe_code_login;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUIStatusBarHelper.setStatusBarLightMode(mController);

        close.setOnClickListener(v -> mController.finish());
        setSendMessage();
        verificationCodeView.setInputCompleteListener(new VerificationCodeView.InputCompleteListener() {
            @Override
            public void inputComplete() {

            }

            @Override
            public void deleteContent() {

            }

            @Override
            public void inputMaxLength() {
                // Login is attempted only when exactly four characters are present when the
                // maximum length is reached; any other length does nothing.
                if (verificationCodeView.getInputContent().length() == 4) {
                    mController.login(verificationCodeView.getInputContent());
                }
            }
        });

        re_send.setOnClickListener((v) -> mController.reGetSafeCode());
    }

    public void setSendMessage() {
        String stringExtra = mController.getIntent().getStringExtra("phoneNumber");
        try {
            // phoneSeparated throws for a null or short number, and the catch then shows the raw
            // extra instead.
            String s = mController.phoneSeparated(stringExtra);
            title1.setText("已发送短信验证码至" + s);
        } catch (Exception e) {
            title1.setText("已发送短信验证码至" + stringExtra);
        }
        // Resend stays locked until the activity's timer completes or its request fails.
        re_send.setEnabled(false);
        re_send.setTextColor(Color.parseColor("#666666"));
    }


    public void unLockButton() {
        // Returns without effect once the bound field is null, as it is after unbinding.
        if (re_send == null) return;
        re_send.setEnabled(true);
        re_send.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
        re_send.setText("重新获取");
    }

    public void setCodeText(String time) {
        // Receives text such as "59s" from the activity's timer and appends the fixed suffix.
        re_send.setText(time + "秒后可重新获取");
    }
}
