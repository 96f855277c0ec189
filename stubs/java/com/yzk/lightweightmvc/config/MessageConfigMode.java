// Stand-in for the app framework com.yzk.lightweightmvc (not served): holds the app's message setting (colour resources and message dialog), used by the views' showMessage family.
package com.yzk.lightweightmvc.config;

import android.app.Activity;
import android.content.Context;

import com.tapadoo.alerter.Alerter;

public class MessageConfigMode {

    private static DefauletMessageSetting defauletMessageSetting;

    public static void setDefauletMessageSetting(DefauletMessageSetting setting) {
        defauletMessageSetting = setting;
    }

    public static DefauletMessageSetting getDefauletMessageSetting() {
        return defauletMessageSetting;
    }

    public interface DefauletMessageSetting {
        /** A colour resource id. */
        int setErrorMessageColor(Context context);

        /** A colour resource id. */
        int setTipsMessageColor(Context context);

        /** A colour resource id. */
        int setWarningMessageColor(Context context);

        /** The dialog to show, or null for the framework's own plain message. */
        Alerter createMessageDialog(Activity activity, String title, String message, int duration);
    }
}
