/*
 * Controller for phone-number login that also offers WeChat login. initData registers it for
 * WeChat SDK replies and UserUtils login notices. onDestroy undoes both and drops the pending
 * text-change message. A phone number of eleven or more characters leads to SafeCodeActivity,
 * behind a dialog when the cached settings ask for one. A WeChat authorization reply goes through
 * getAccessToken and doLogin, while login notices from UserUtils arrive in onLogin, which may open
 * MainActivity.
 */
package com.mitezo.classes.page.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.wxapi.WxPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import me.jessyan.autosize.internal.CancelAdapt;

import timber.log.Timber;

public class PhoneLoginActivity extends BaseController<PhoneLoginView>
        implements WxPayCallback, UserUtils.UserLoginNotifyCallBack , CancelAdapt {



    @Override
    protected void initData() {
        // Registering here lets onResp receive the SDK reply routed through App after wxLogin
        // sends a request.
        App.registerWxCallback(this);
        UserUtils.registerCallback(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.unRegisterWxCallback(this);
        UserUtils.unRegisterCallback(this);
        // Removing the debounce message means handleMessage cannot start navigation from a
        // destroyed screen.
        clearMessage();
    }

    /**
     * Asks the WeChat app for user-info authorization; the answer arrives asynchronously in
     * onResp, not as a return value. state is a fixed string sent with the request.
     */
    public void wxLogin() {
        final IWXAPI api = App.getWXApi();
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    @Override
    public void onResp(BaseResp resp) {
        //当返回是一个授权的回调时
        if (resp instanceof SendAuth.Resp) {
            getAccessToken((SendAuth.Resp) resp);
        }
    }

    public void getAccessToken(SendAuth.Resp resp) {
        // A null reply gets the generic failure message.
        if (resp == null) {
            view.showMessage("登录失败~");
            return;
        }

        int errCode = resp.errCode;
        // Codes other than these three fall through with no message shown.
        switch (errCode) {
            case BaseResp.ErrCode.ERR_OK:
                doLogin(resp);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                view.showMessage("授权失败~");
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                view.showMessage("授权取消~");
                break;
        }
    }

    private void doLogin(SendAuth.Resp resp) {
        UserUtils.doWxLogin(resp)
                .subscribe(new ApiCallback<UserBean>() {
                    @Override
                    public void onResult(UserBean result) {
                        // This callback stores the user and does not navigate itself; moving to
                        // MainActivity is done in onLogin.
                        UserUtils.syncUserInfo(result);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable throwable) {
                        // Code 104 sends the user to bind a phone number, as on LoginActivity.
                        if (info != null && info.code == 104) {
                            startActivity(new Intent(PhoneLoginActivity.this, BindPhoneNumberActivity.class));
                        }
                    }
                });
    }



    @Override
    public void onOutLogin(UserBean userBean) {

    }

    @Override
    public void onLogin(UserBean userBean) {
        // A missing flag counts as true, so MainActivity opens unless the memory cache holds an
        // explicit false. loginDone runs in both cases.
        Boolean isLoginMain = MemoryCacheHelper.getObject("memory_is_login_main", Boolean.class);
        if (isLoginMain == null || isLoginMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
        UserUtils.loginDone();
    }

    /**
     * Used by the view's login button and click handler; it and checkSafeCode both go straight to
     * enjoyLogin.
     */
    public void getSafeCode() {
        enjoyLogin();
    }

    private void checkSafeCode() {
        enjoyLogin();
    }

    private void enjoyLogin() {
        String phoneNumber = view.getPhoneNumber();
        // Only a lower bound is checked: "1381234" (7 characters) returns silently, and input of
        // 11 or more characters is passed on as typed.
        if (phoneNumber.isEmpty() || phoneNumber.length() < 11) {
            return;
        }
        // Cancels any pending debounced check, so the same number does not open SafeCodeActivity a
        // second time.
        clearMessage();
        goSafeCodePage(phoneNumber);
    }

    private void goSafeCodePage(final String phoneNumber) {
        SettingBean settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // When no settings are cached, the dialog path is taken. Any verificationCode other than 1
        // opens SafeCodeActivity directly. Both paths pass the number as the "phoneNumber" extra
        // that SafeCodeActivity reads.
        if (settings == null || settings.getVerificationCode() == 1) {
            AlertDialogUtils.showDialogHuaKuai(this, (dialog, which) -> {
                Intent intent = new Intent(PhoneLoginActivity.this, SafeCodeActivity.class);
                intent.putExtra("phoneNumber", phoneNumber);
                startActivity(intent);
            }).show();
        } else {
            Intent intent = new Intent(PhoneLoginActivity.this, SafeCodeActivity.class);
            intent.putExtra("phoneNumber", phoneNumber);
            startActivity(intent);
        }
    }


    /**
     * Debounces typing: each call replaces the pending 9890 message, so only text left unchanged
     * for 500 ms reaches handleMessage. Keystrokes at 0, 200 and 400 ms give a single check at 900
     * ms.
     */
    public void onTextChanged(CharSequence charSequence) {
        Message message = new Message();
        message.what = 9890;
        message.obj = charSequence;
        handler.removeMessages(9890);
        handler.sendMessageDelayed(message, 500);
        Timber.e("onTextChanged");
    }

    private void clearMessage() {
        handler.removeCallbacksAndMessages(9890);
        handler.removeMessages(9890);
    }


    /**
     * Created during field initialization on the activity's thread, so handleMessage runs on the
     * main thread and may touch the view.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 9890) {
                Object obj = msg.obj;
                if (obj instanceof CharSequence) {
                    CharSequence charSequence = (CharSequence) obj;
                    // Empty text is ignored; anything else must still pass the eleven-character
                    // check in enjoyLogin before navigating.
                    if (TextUtils.isEmpty((charSequence))) {
                        return;
                    }
                    checkSafeCode();
                }
            }
        }
    };
}
