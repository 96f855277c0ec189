// Stand-in for RxPermissions (not served): answers each permission from Android's current permission state.
package com.tbruyelle.rxpermissions2;

import android.content.pm.PackageManager;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxPermissions {
    private final FragmentActivity activity;

    public RxPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    /** Emits one Permission per name, in the order given, read when subscribed. */
    public Observable<Permission> requestEach(String... permissions) {
        return Observable.fromArray(permissions).map(new Function<String, Permission>() {
            @Override
            public Permission apply(String name) {
                return new Permission(name,
                        ContextCompat.checkSelfPermission(activity, name) == PackageManager.PERMISSION_GRANTED);
            }
        });
    }
}
