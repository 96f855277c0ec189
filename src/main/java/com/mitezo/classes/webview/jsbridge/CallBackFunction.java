package com.mitezo.classes.webview.jsbridge;

/**
 * Hands an answer back to the page's callback of one call.
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
