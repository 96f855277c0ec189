package com.mitezo.classes.webview.jsbridge;

/**
 * A native function a page calls by name; data is what the page sent (often JSON), and
 * function answers the page.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
