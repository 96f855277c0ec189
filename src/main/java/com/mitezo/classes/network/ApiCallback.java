package com.mitezo.classes.network;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.UserDetailBean;
import com.mitezo.classes.page.main.mine.activitydialog.DownlineNotifyWindowActivity;
import com.mitezo.classes.utils.UserUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Observer of a backend reply. A reply with code 0 goes to onResult with its data. A reply with
 * any other code goes to onResultError with the reply and no throwable; a failed request (no
 * reply, or one that could not be read) goes to onResultError with a null reply and the cause.
 * The default onResultError shows the reply's msg, or a network hint, as a toast. A reply saying the
 * logged-in user's session ended also logs the user out and opens the account-offline notice.
 */
public abstract class ApiCallback<T> implements Observer<ResponseInfo<T>> {

    public abstract void onResult(T data);

    public void onResultError(ResponseInfo info, Throwable error) {
        String message;
        if (info != null) {
            message = info.msg;
        } else {
            Timber.e(error);
            message = "网络异常，请稍后再试";
        }
        if (!TextUtils.isEmpty(message)) {
            Toast.makeText(App.getAppContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(ResponseInfo<T> info) {
        if (info.code == ResponseInfo.CODE_OFFLINE && UserUtils.isLogin()) {
            UserDetailBean user = UserUtils.getUserBean().getUser();
            // no key at once (the logout itself comes later), so the other replies open no second notice
            user.setUserKey(null);
            UserUtils.loginOut();
            Intent notice = new Intent(App.getAppContext(), DownlineNotifyWindowActivity.class);
            notice.putExtra("userId", user.getUserId());
            notice.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            App.getAppContext().startActivity(notice);
        }
        if (info.code == ResponseInfo.CODE_SUCCESS) {
            onResult(info.data);
        } else {
            onResultError(info, null);
        }
    }

    @Override
    public void onError(Throwable e) {
        onResultError(null, e);
    }

    @Override
    public void onComplete() {
    }
}
