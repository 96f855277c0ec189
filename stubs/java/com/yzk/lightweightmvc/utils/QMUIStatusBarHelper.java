// Stand-in for the app framework's copy of QMUI's status bar helper (framework not served): hands on to QMUI 2.0.1's own QMUIStatusBarHelper.
package com.yzk.lightweightmvc.utils;

import android.app.Activity;

public class QMUIStatusBarHelper {

    /** Dark status bar text and icons, for light pages. */
    public static boolean setStatusBarLightMode(Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarLightMode(activity);
    }

    /** Light status bar text and icons, for dark pages. */
    public static boolean setStatusBarDarkMode(Activity activity) {
        return com.qmuiteam.qmui.util.QMUIStatusBarHelper.setStatusBarDarkMode(activity);
    }
}
