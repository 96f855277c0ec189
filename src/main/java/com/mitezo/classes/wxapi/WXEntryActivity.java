package com.mitezo.classes.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.App;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

/**
 * Receives WeChat's answers to login and share requests: hands WeChat's intent to the app's WeChat API,
 * which calls back here; each request or answer goes on to App's registered callbacks, then this
 * screen closes.
 */
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        App.handleIntentFromWeChat(getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        App.handleIntentFromWeChat(intent, this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        App.onWxReq(baseReq);
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        App.onWxResp(baseResp);
        finish();
    }
}
