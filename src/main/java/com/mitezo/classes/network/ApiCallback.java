package com.mitezo.classes.network;

import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.classes.App;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import timber.log.Timber;

/**
 * Observer of a backend reply. A reply with code 0 goes to onResult with its data. A reply with
 * any other code goes to onResultError with the reply and no throwable; a failed request (no
 * reply, or one that could not be read) goes to onResultError with a null reply and the cause.
 * The default onResultError shows the reply's msg, or a network hint, as a toast.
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
