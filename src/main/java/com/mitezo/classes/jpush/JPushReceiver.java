package com.mitezo.classes.jpush;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.mitezo.classes.utils.CommonUtils;

/**
 * Receives a tapped push notification (cn.jpush.android.intent.NOTIFICATION_OPENED) and opens the
 * screen its extras name.
 */
public class JPushReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            CommonUtils.dealWithJPushBundle(context, intent.getExtras());
        }
    }
}
