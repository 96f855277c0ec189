// Stand-in for the OpenInstall SDK (not served): no install tracking service; hands the adapter the query parameters of the link in the intent.
package com.fm.openinstall;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;

import org.json.JSONObject;

/**
 * A link like scheme://host/path?channelCode=c1&inviter=42 gives channel "c1" and data {"inviter":"42"}
 * (the other query parameters as a JSON object).
 */
public class OpenInstall {
    private static Context appContext;

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    /** Returns false, calling nothing, when the intent holds no link. */
    public static boolean getWakeUp(Intent intent, AppWakeUpAdapter adapter) {
        Uri uri = intent == null ? null : intent.getData();
        if (uri == null || adapter == null) {
            return false;
        }
        String channel = null;
        JSONObject data = new JSONObject();
        try {
            for (String name : uri.getQueryParameterNames()) {
                if ("channelCode".equals(name)) {
                    channel = uri.getQueryParameter(name);
                } else {
                    data.put(name, uri.getQueryParameter(name));
                }
            }
        } catch (Exception e) {
            // An opaque uri (mailto:x) has no query parameters.
        }
        adapter.onWakeUp(new AppData(channel, data.toString()));
        return true;
    }
}
