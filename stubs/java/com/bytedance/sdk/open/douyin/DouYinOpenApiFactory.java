// Stand-in for the Douyin open SDK's DouYinOpenApiFactory (not served): keeps the config and makes the api for an activity.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;

import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

public class DouYinOpenApiFactory {
    private static DouYinOpenConfig config;

    public static void init(DouYinOpenConfig openConfig) {
        config = openConfig;
    }

    public static DouYinOpenApi create(Activity activity) {
        return new DouYinOpenApi(activity);
    }
}
