// Stand-in for com.allen.android.lib's PermissionUtils (not served): opens this app's system settings page.
package com.allen.android.lib;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

public class PermissionUtils {

    /** The caller catches these two exceptions; this stand-in throws neither. */
    public static void toPermissionSetting(Activity activity) throws NoSuchFieldException, IllegalAccessException {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }
}
