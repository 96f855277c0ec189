/*
 * Input screen for binding a phone number, with a phone field, a code field, a resend-code button
 * and a login button. Text watchers switch the two buttons' clickability as the fields fill or
 * empty, save the phone to shared preferences, and close the keyboard once a field reaches its
 * expected length. Both the buttons and the keyboard's Done action send requests to the
 * controller. The controller drives the countdown through the setters at the bottom.
 */
package com.mitezo.classes.page.login;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseView;

public class BindPhoneNumberView extends BaseView<BindPhoneNumberActivity> {
    @BindView(R.id.input_phone)
    EditText inputPhone;
    @BindView(R.id.input_safe_code)
    EditText inputSafeCode;
    @BindView(R.id.re_get)
    TextView reGet;
    @BindView(R.id.login)
    TextView login;

    private TextWatcher phoneTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            // Each edit of a non-empty phone is saved to sp_login_phone, so the last value typed,
            // even a partial one, is what stays stored.
            if (sequence.length() > 0) {
                setCodeBtnEnable(true);
                SPUtils.putValue("sp_login_phone", String.valueOf(sequence));
            } else {
                setCodeBtnEnable(false);
            }
            // The keyboard closes once the phone reaches 11 characters, the length the resend
            // button requires.
            if (sequence.length() > 10) {
                hideInput();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    private TextWatcher codeTextWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence sequence, int start, int before, int count) {
            if (sequence.length() > 0) {
                // The login button becomes clickable only while both fields hold text. Only this
                // code field's watcher updates it, so clearing the phone alone leaves it
                // clickable.
                if (inputPhone.getText().length() > 0 && inputSafeCode.getText().toString().length() > 0) {
                    setLoginBtnEnable(true);
                }
            } else {
                setLoginBtnEnable(false);
            }
            // The keyboard closes from the fourth code character on, the minimum length the Done
            // action needs before it logs in.
            if (sequence.length() > 3) {
                hideInput();
            }
        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    };

    @Override
    public int setContentLayout() {
        return R.layout.activity_bind_phone;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        // Login starts unclickable; the code field's watcher is what enables it.
        login.setClickable(false);
        inputPhone.addTextChangedListener(phoneTextWatcher);
        inputSafeCode.addTextChangedListener(codeTextWatcher);

        inputPhone.setOnEditorActionListener((textView, i, keyEvent) -> {
            // Done on the phone field asks for a code without the 11-character check that the
            // resend button applies.
            if (i == EditorInfo.IME_ACTION_DONE) {
                //隐藏键盘
                hideInput();
                //拿验证码
                mController.getNetCode(inputPhone.getText().toString());
                return true;
            }
            return false;
        });
        inputSafeCode.setOnEditorActionListener((v, i, event) -> {
            if (i == EditorInfo.IME_ACTION_DONE) {
                //隐藏键盘
                hideInput();
                //登录
                if (inputSafeCode.getText().toString().length() >= 4) {
                    mController.login(inputPhone.getText().toString(), inputSafeCode.getText().toString());
                }

                return true;
            }
            return false;
        });
    }

    @OnClick({R.id.re_get, R.id.login})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.re_get:
                //获取验证码
                if (inputPhone.getText().toString().length() < 11) {
                    showMessage("请输入正确的手机号！");
                } else {
                    mController.getNetCode(inputPhone.getText().toString());
                }
                break;
            case R.id.login:
                //登录
                if(!CommonUtils.isDoubleClick()) {
                    mController.login(inputPhone.getText().toString(), inputSafeCode.getText().toString());
                }
                break;
        }
    }

    public void startTimeCount() {
        inputPhone.setEnabled(false);
    }

    /**
     * Both setters change clickability only; the views' enabled state is left as it is.
     */
    public void setCodeBtnEnable(boolean enable) {
        reGet.setClickable(enable);
    }

    public void setLoginBtnEnable(boolean enable) {
        login.setClickable(enable);
    }

    public void setCodeText(String text) {
        reGet.setText(text);
    }

    public void unLockEditText() {
        inputPhone.setEnabled(true);
        inputSafeCode.setEnabled(true);
    }
}
