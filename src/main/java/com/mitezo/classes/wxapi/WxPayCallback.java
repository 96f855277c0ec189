package com.mitezo.classes.wxapi;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;

/**
 * A screen that wants WeChat's answers (login, share, pay); App hands each one to every
 * registered callback.
 */
public interface WxPayCallback {

    void onResp(BaseResp resp);

    void onReq(BaseReq req);
}
