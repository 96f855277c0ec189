// Stand-in for the app framework com.yzk.lightweightmvc (not served): holds the app's loading dialog setting, used by the views' showLoading/hideLoding.
package com.yzk.lightweightmvc.config;

import android.app.Activity;
import android.app.Dialog;

public class LoadingConfigMode {

    private static DefaultLoadingDialog defaultLoadingDialog;

    public static void setDefaultLoadingDialog(DefaultLoadingDialog dialog) {
        defaultLoadingDialog = dialog;
    }

    public static DefaultLoadingDialog getDefaultLoadingDialog() {
        return defaultLoadingDialog;
    }

    public interface DefaultLoadingDialog {
        Dialog createDialog(Activity context, String message);

        void setMessage(Dialog dialog, String message);
    }
}
