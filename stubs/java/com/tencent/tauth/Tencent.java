// Stand-in for the QQ connect SDK (not served): there is no QQ app here, so every share reports that through the listener's onError.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private static final int ERROR_NO_QQ = -1;

    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    /** No QQ app ever answers here, so there is no result to hand on. */
    public static boolean handleResultData(Intent data, IUiListener listener) {
        return false;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ, "QQ is not installed"));
    }

    public void publishToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onError(new UiError(ERROR_NO_QQ, "QQ is not installed"));
    }
}
