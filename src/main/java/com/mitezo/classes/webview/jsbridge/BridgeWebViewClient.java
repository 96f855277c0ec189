package com.mitezo.classes.webview.jsbridge;

import android.webkit.WebView;

import com.qmuiteam.qmui.widget.webview.QMUIWebViewClient;

/**
 * Serves the bridge of a BridgeWebView: it puts the page-side script into every loaded page and
 * takes the page's calls (bridge URLs) instead of loading them. A subclass that overrides
 * shouldOverrideUrlLoading hands the URLs it does not take itself to super.
 */
public class BridgeWebViewClient extends QMUIWebViewClient {

    private final BridgeWebView webView;

    public BridgeWebViewClient(BridgeWebView webView, boolean needDispatchSafeAreaInset,
                               boolean disableVideoFullscreenBtnAlways) {
        super(needDispatchSafeAreaInset, disableVideoFullscreenBtnAlways);
        this.webView = webView;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (BridgeWebView.isBridgeUrl(url)) {
            webView.handleBridgeUrl(url);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        webView.injectBridgeScript();
    }
}
