/*
 * Routes Douyin open SDK authorization results to callbacks held in one static list that every
 * instance and call shares. init registers the client config, and authorize queues the caller's
 * callback and starts an authorization request from the given controller. When this activity
 * starts, onCreate passes its intent to handleIntent, which reports back through onResp or
 * onErrorIntent. Each of those hands the response, or null, to every queued callback, empties the
 * list and finishes the activity.
 */
package com.mitezo.classes.douyinapi;

import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory;
import com.bytedance.sdk.open.douyin.DouYinOpenConfig;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.ArrayList;
import java.util.List;

public class DouYinEntryActivity extends BaseController implements IApiEventHandler {
    /**
     * Each queued callback runs at most once, because onResp and onErrorIntent both clear the list
     * after calling them; onCreate appends another callback each time the activity is created.
     */
    private static List<FixDouYinCallback> callbacks = new ArrayList<>();

    static {
        callbacks.add(resp -> {
            if (resp != null && resp.getType() == 2) {
                if (resp.isSuccess()) {//分享成功
                } else {//分享失败

                }
            }
        });
    }

    public static void authorize(BaseController controller, FixDouYinCallback callback) {
        if (callback != null) callbacks.add(callback);
        // 通过 openapi 直接调起登录授权页面
        DouYinOpenApi douyinOpenApi = DouYinOpenApiFactory.create(controller);
        Authorization.Request request = new Authorization.Request();
        request.scope = "user_info,video.list,video.data,following.list,fans.list,fans.data";
        request.state = "ww";
        douyinOpenApi.authorize(request);
    }

    DouYinOpenApi ttOpenApi;

    @Override
    protected void initData() {

    }

    /**
     * Must run before authorize or onCreate, since DouYinOpenApiFactory.create relies on the
     * config registered here.
     */
    public static void init() {
        // 传入应用从开放平台申请的 client key
        DouYinOpenApiFactory.init(new DouYinOpenConfig("YOUR_CLIENT_KEY"));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 通过 DouYinOpenApiFactory 获取 openapi
        ttOpenApi = DouYinOpenApiFactory.create(this);

        // 解析收到的 intent 并回调到本类
        ttOpenApi.handleIntent(getIntent(), this);
        callbacks.add(resp -> {
            if (resp != null && resp.getType() == 2) {
                if (resp.isSuccess()) {//分享成功
                } else {//分享失败

                }
            }
        });
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        if (callbacks.size() > 0) {
            for (FixDouYinCallback callback : callbacks)
                callback.callback(resp);
            callbacks.clear();
        }
        finish();
    }

    @Override
    public void onErrorIntent(@Nullable Intent intent) {
        // Callbacks receive null on this path, so each must check its argument before use, as the
        // lambdas in this class do before calling getType.
        if (callbacks.size() > 0) {
            for (FixDouYinCallback callback : callbacks) {
                callback.callback(null);
            }
            callbacks.clear();
        }
        finish();
    }

    public interface FixDouYinCallback {
        void callback(BaseResp resp);
    }
}
