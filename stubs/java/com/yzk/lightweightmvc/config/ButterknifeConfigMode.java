// Stand-in for the app framework com.yzk.lightweightmvc (not served): holds the app's view binding setting, used by the controllers to bind and unbind their views.
package com.yzk.lightweightmvc.config;

import android.view.View;

import androidx.annotation.NonNull;

public class ButterknifeConfigMode {

    private static ButterknifeDefaultSetting defaultSetting;

    public static void setDefaultSetting(ButterknifeDefaultSetting setting) {
        defaultSetting = setting;
    }

    public static ButterknifeDefaultSetting getDefaultSetting() {
        return defaultSetting;
    }

    public interface ButterknifeDefaultSetting {
        void bindView(@NonNull Object target, @NonNull View source);

        void unbindView(int targetHashCode);
    }
}
