// Stand-in for the Douyin open SDK's DouYinOpenApi (not served): there is no Douyin app here, so authorize sends nothing; handleIntent hands the authorisation response an intent carries to the handler.
package com.bytedance.sdk.open.douyin.api;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;

/**
 * An authorisation response arrives as intent extras: "authCode" (String) and "errorCode" (int, 0 on
 * success, -2 cancelled). An intent with neither goes to onErrorIntent.
 */
public class DouYinOpenApi {
    private final Activity activity;

    public DouYinOpenApi(Activity activity) {
        this.activity = activity;
    }

    /** Returns false: no Douyin app is installed to take the request. */
    public boolean authorize(Authorization.Request request) {
        return false;
    }

    public boolean handleIntent(Intent intent, IApiEventHandler handler) {
        if (intent == null || !(intent.hasExtra("authCode") || intent.hasExtra("errorCode"))) {
            handler.onErrorIntent(intent);
            return false;
        }
        Authorization.Response response = new Authorization.Response();
        response.authCode = intent.getStringExtra("authCode");
        response.errorCode = intent.getIntExtra("errorCode", 0);
        handler.onResp(response);
        return true;
    }
}
