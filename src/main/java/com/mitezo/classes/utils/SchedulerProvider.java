package com.mitezo.classes.utils;

import io.reactivex.ObservableTransformer;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * The threads requests run on: the work on the io pool, the results on the main thread.
 */
public class SchedulerProvider {

    public static <T> ObservableTransformer<T, T> applySchedulersSimple() {
        return upstream -> upstream.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    public static Scheduler io() {
        return Schedulers.io();
    }
}
