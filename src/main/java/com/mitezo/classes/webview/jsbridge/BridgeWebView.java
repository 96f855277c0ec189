package com.mitezo.classes.webview.jsbridge;

import android.content.Context;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.qmuiteam.qmui.widget.webview.QMUIWebView;

import java.util.HashMap;
import java.util.Map;

import timber.log.Timber;

/**
 * A web view whose pages can call native handlers by name.
 * <p>
 * Page side (the script is put into each page when it has loaded, and "WebViewJavascriptBridgeReady"
 * is then fired on document):
 * <pre>
 * window.WebViewJavascriptBridge.callHandler("FnGetUserInfo", data, function (answer) { ... });
 * </pre>
 * data may be a string or an object (sent as JSON); the answer is the string the handler passes
 * to CallBackFunction.onCallBack.
 * <p>
 * A call travels as a URL that a hidden frame loads:
 * {@code jsbridge://call?id=<call id>&name=<handler name>&data=<data>} (values URI-encoded). The
 * BridgeWebViewClient takes it, runs the handler registered under name, and the answer goes back
 * through {@code WebViewJavascriptBridge._answer(id, answer)}. Calls to an unknown name are dropped.
 */
public class BridgeWebView extends QMUIWebView {

    static final String SCHEME = "jsbridge";

    private static final String BRIDGE_SCRIPT = "(function () {"
            + "if (window.WebViewJavascriptBridge) return;"
            + "var callbacks = {}, lastId = 0;"
            + "window.WebViewJavascriptBridge = {"
            + "callHandler: function (name, data, callback) {"
            + "var id = String(++lastId);"
            + "if (callback) callbacks[id] = callback;"
            + "if (data === undefined || data === null) data = '';"
            + "if (typeof data !== 'string') data = JSON.stringify(data);"
            + "var frame = document.createElement('iframe');"
            + "frame.style.display = 'none';"
            + "frame.src = '" + SCHEME + "://call?id=' + id + '&name=' + encodeURIComponent(name)"
            + " + '&data=' + encodeURIComponent(data);"
            + "document.documentElement.appendChild(frame);"
            + "setTimeout(function () { frame.parentNode.removeChild(frame); }, 1000);"
            + "},"
            + "_answer: function (id, answer) {"
            + "var callback = callbacks[id];"
            + "delete callbacks[id];"
            + "if (callback) callback(answer);"
            + "}"
            + "};"
            + "var event = document.createEvent('Events');"
            + "event.initEvent('WebViewJavascriptBridgeReady');"
            + "event.bridge = window.WebViewJavascriptBridge;"
            + "document.dispatchEvent(event);"
            + "})();";

    private final Map<String, BridgeHandler> handlers = new HashMap<>();

    public BridgeWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new BridgeWebViewClient(this, false, false));
    }

    /**
     * Lets pages call handler under name; a later handler for the same name replaces it.
     */
    public void registerHandler(String name, BridgeHandler handler) {
        handlers.put(name, handler);
    }

    static boolean isBridgeUrl(String url) {
        return url != null && url.startsWith(SCHEME + "://");
    }

    void injectBridgeScript() {
        evaluateJavascript(BRIDGE_SCRIPT, null);
    }

    /**
     * Runs the call a bridge URL carries.
     */
    void handleBridgeUrl(String url) {
        Uri uri = Uri.parse(url);
        final String id = uri.getQueryParameter("id");
        String name = uri.getQueryParameter("name");
        String data = uri.getQueryParameter("data");
        BridgeHandler handler = handlers.get(name);
        if (handler == null) {
            Timber.e("no bridge handler %s", name);
            return;
        }
        handler.handler(data, new CallBackFunction() {
            @Override
            public void onCallBack(String answer) {
                evaluateJavascript("WebViewJavascriptBridge._answer(" + JSON.toJSONString(id) + ", "
                        + JSON.toJSONString(answer) + ");", null);
            }
        });
    }
}
