// Stand-in for the app framework's copy of QMUI's display helper (framework not served): hands on to QMUI 2.0.1's own QMUIDisplayHelper.
package com.yzk.lightweightmvc.utils;

import android.content.Context;

public class QMUIDisplayHelper {

    public static int dp2px(Context context, int dp) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.dp2px(context, dp);
    }

    public static int dpToPx(int dp) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.dpToPx(dp);
    }

    public static int getScreenWidth(Context context) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenWidth(context);
    }

    public static int getScreenHeight(Context context) {
        return com.qmuiteam.qmui.util.QMUIDisplayHelper.getScreenHeight(context);
    }
}
