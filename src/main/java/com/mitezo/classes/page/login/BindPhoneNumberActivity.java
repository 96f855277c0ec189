/*
 * Controller for the screen that links a WeChat account to a phone number. The view calls
 * getNetCode to ask for a verification code; on success this starts a 60-second countdown that
 * locks the phone field and the resend button. The view calls login to send the phone and code
 * together with the WeChat profile cached in memory. A successful bind stores the returned user,
 * may open the main screen, and then tells UserUtils that login is done.
 */
package com.mitezo.classes.page.login;

import android.content.Intent;

import com.mitezo.classes.entity.NewWxEntityBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import com.trello.rxlifecycle3.android.ActivityEvent;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class BindPhoneNumberActivity extends BaseController<BindPhoneNumberView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    public void getNetCode(String phone) {
        Model.getBindPhoneNetCode(phone)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        if (result) {
                            view.showMessage("验证码发送成功");
                            timeCount();
                        } else {
                            view.showMessage("验证码发送失败，请稍后再试！");
                        }
                    }
                });
    }

    public void login(String phone, String code) {
        NewWxEntityBean wxEntity = MemoryCacheHelper.getObject("memory_wechat", NewWxEntityBean.class);
        // The profile values come from the memory cache entry memory_wechat, which must be filled
        // before login runs. The fifth argument is always an empty string.
        Model.weixinBindPhone(wxEntity.getNickname(), wxEntity.getHeadimgurl(),
                wxEntity.getOpenid(), wxEntity.getUnionid(), "", phone, code)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<UserBean>() {
                    @Override
                    public void onResult(UserBean result) {
                        UserUtils.syncUserInfo(result);

                        Boolean b = MemoryCacheHelper.getObject("memory_is_login_main", Boolean.class);
                        // A missing flag counts as true, so the main screen opens unless
                        // memory_is_login_main was cached as false.
                        if(null==b||b){
                            BindPhoneNumberActivity.this.startActivity(new Intent(BindPhoneNumberActivity.this,MainActivity.class));
                        }
                        UserUtils.loginDone();
                    }
                });
    }

    public void timeCount() {
        view.startTimeCount();
        // Emits 1 to 60, the first at once and then one per second. The label shows 60 minus the
        // tick (59s, 58s, down to 0s), and completion about 59 seconds in restores the button and
        // both fields.
        Flowable.intervalRange(1, 60L, 0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(aLong -> {
                    //倒计时过程中
                    view.setCodeBtnEnable(false);
                    view.setCodeText(Long.toString(60L - aLong).concat("s"));
                })
                .doOnComplete(() -> {
                    //倒计时完成后
                    view.setCodeBtnEnable(true);
                    view.setCodeText("获取验证码");
                    view.unLockEditText();
                })
                // Stops with the screen, so no tick reaches its unbound views.
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe();
    }


}
