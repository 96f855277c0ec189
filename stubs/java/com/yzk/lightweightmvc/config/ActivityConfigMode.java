// Stand-in for the app framework com.yzk.lightweightmvc (not served): holds the app's default top bar setting, applied by the controllers.
package com.yzk.lightweightmvc.config;

import android.app.Activity;
import android.view.View;

public class ActivityConfigMode {

    private static DefaultToolBarSetting defaultToolBarSetting;

    public static void setDefaultToolBarSetting(DefaultToolBarSetting setting) {
        defaultToolBarSetting = setting;
    }

    public static DefaultToolBarSetting getDefaultToolBarSetting() {
        return defaultToolBarSetting;
    }

    public interface DefaultToolBarSetting {
        void configToolbar(View rootView, Activity activity);
    }
}
