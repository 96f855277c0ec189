/*
 * Controller for the login screen, which drives WeChat sign-in. initData registers the activity
 * with App for WeChat responses and with UserUtils for login events, and onDestroy removes both
 * registrations. goToWechatLogin sends an authorization request. The answer reaches onResp, passes
 * getAccessToken's error-code checks and goes to doLogin, which exchanges it through UserUtils and
 * either stores the user or, on code 104, opens the phone-binding screen. onLogin finishes the
 * flow when UserUtils reports a login.
 */
package com.mitezo.classes.page.login;

import android.content.Intent;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.wxapi.WxPayCallback;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class LoginActivity extends BaseController<LoginView> implements WxPayCallback, UserUtils.UserLoginNotifyCallBack {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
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
    }

    public void goToWechatLogin() {
        IWXAPI api = App.getWXApi();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        api.sendReq(req);
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // While PhoneLoginActivity is open above this screen, it logs in with WeChat's answer itself.
        for (android.app.Activity activity : App.getActivities()) {
            if (activity instanceof PhoneLoginActivity) {
                return;
            }
        }
        if (baseResp instanceof SendAuth.Resp) {
            SendAuth.Resp resp = (SendAuth.Resp) baseResp;
            getAccessToken(resp);
        } else {
            view.showErrorMessage("微信授权异常,请稍候再试~");
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {

    }

    public void getAccessToken(SendAuth.Resp resp) {
        if (resp == null) {
            view.showMessage("登录失败~");
            return;
        }
        // Codes other than the three listed fall through silently, and no message is shown.
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                doLogin(resp);
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                view.showMessage("授权失败~");
                break;
            case -2:
                view.showMessage("授权取消~");
                break;
        }
    }

    private void doLogin(SendAuth.Resp resp) {
        UserUtils.doWxLogin(resp)
                .subscribe(new ApiCallback<UserBean>() {
                    @Override
                    public void onResult(UserBean result) {
                        UserUtils.syncUserInfo(result);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable throwable) {
                        // Only code 104 is handled here: it opens BindPhoneNumberActivity, and
                        // that screen then completes the login with its own request.
                        if (info.code == 104) {
                            //跳转 绑定手机号
                            startActivity(new Intent(LoginActivity.this, BindPhoneNumberActivity.class));
                        }
                    }
                });
    }

    @Override
    public void onLogin(UserBean bean) {
        Boolean b = MemoryCacheHelper.getObject("memory_is_login_main", Boolean.class);
        // Same rule as the phone-binding screen: a missing memory_is_login_main flag counts as
        // true, so only a cached false stops the main screen from opening. loginDone runs either
        // way.
        if(null==b||b){
            startActivity(new Intent(this,MainActivity.class));
        }
        UserUtils.loginDone();
    }

    @Override
    public void onOutLogin(UserBean bean) {

    }
}
