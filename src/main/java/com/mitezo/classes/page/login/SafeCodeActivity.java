/*
 * Controller for the SMS code step. It reads the "phoneNumber" extra, requests a code as soon as
 * data initializes, and runs a 60-second countdown that keeps resend locked. A successful login
 * with the entered code marks login done and opens MainActivity unless the memory flag holds
 * false.
 */
package com.mitezo.classes.page.login;

import android.content.Intent;

import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class SafeCodeActivity extends BaseController<SafeCodeView> {

    /**
     * Holds the current countdown so a new one can cancel the previous one; it is null until the
     * first startTimer.
     */
    private Disposable subscribe;

    @Override
    protected void initData() {
        getSafeCode();
    }

    private void getSafeCode() {
        // The timer starts before the request, so resend stays locked while the request is in
        // flight. On error, resetButtonState unlocks the button and stops the countdown.
        startTimer();
        Model.getNetCode(getIntent().getStringExtra("phoneNumber"))
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        view.setSendMessage();
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable becauseOf) {
                        super.onResultError(responseInfo, becauseOf);
                        resetButtonState();
                    }
                });
    }

    private void resetButtonState() {
        view.unLockButton();
        stopTimer();
    }


    private void startTimer() {
        stopTimer();
        // Emits 1 through 60, the first value at once and then one per second. Each value i shows
        // 60 - i, so the text runs from "59s" down to "0s", and completion then unlocks the
        // button.
        subscribe = Flowable.intervalRange(1, 60, 0, 1, TimeUnit.SECONDS)
                .compose(bindToLifecycle())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(i -> view.setCodeText(Long.toString(60 - i).concat("s")))
                .doOnComplete(() -> view.unLockButton())
                .subscribe();
    }

    private void stopTimer() {
        if (subscribe != null) {
            // The old reference stays set after dispose; disposing an already disposed
            // subscription has no effect.
            subscribe.dispose();
        }
    }


    public void login(String code) {
        // On success goMain runs first and loginDone is then called once more. Errors fall to
        // ApiCallback's default handling.
        UserUtils.doLogin(getIntent().getStringExtra("phoneNumber"), code).compose(bindToLifecycle()).subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean userBean) {
                goMain();
                UserUtils.loginDone();
            }
        });
    }

    public void reGetSafeCode() {
        getSafeCode();
    }

    private void goMain() {
        UserUtils.loginDone();
        Boolean isLoginMain = MemoryCacheHelper.getObject("memory_is_login_main", Boolean.class);
        if (isLoginMain == null || isLoginMain) {
            startActivity(new Intent(this, MainActivity.class));
        }
    }

    public String phoneSeparated(String phoneNumber) {
        String trim = phoneNumber.trim();
        // Groups an 11-digit number as 3-4-4, so "13812345678" becomes "138 1234 5678". Shorter
        // input throws StringIndexOutOfBoundsException, null throws on trim, and characters after
        // the eleventh are dropped.
        return trim.substring(0, 3) + " " + trim.substring(3, 7) + " " + trim.substring(7, 11);
    }
}
