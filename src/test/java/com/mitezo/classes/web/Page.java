package com.mitezo.classes.web;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.webkit.WebResourceRequest;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.question.go_question.GoQuestionActivity;
import com.mitezo.classes.webview.WebViewActivity;
import com.mitezo.classes.webview.jsbridge.BridgeWebView;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** Drives a web screen's page as a page would: following a link, calling a bridge handler. */
final class Page {

    private static final Pattern ANSWER = Pattern.compile("WebViewJavascriptBridge\\._answer\\(\"(\\d+)\", (.*)\\);");
    private static int lastId;

    private Page() {
    }

    /** Starts the web screen the way the app's launchers do: from the app's screen on top (any will do). */
    static Activity open(Host host, Runnable launcher) throws Exception {
        host.launch(GoQuestionActivity.class);
        launcher.run();
        Activity web = host.next(2000);
        assertTrue(web instanceof WebViewActivity);
        return web;
    }

    /** The screen's bridge web view. */
    static BridgeWebView web(Activity screen) {
        return Host.find(screen.findViewById(R.id.webview_container), BridgeWebView.class);
    }

    /** The page navigates to that URL: whether the app took it over (true) instead of loading it. */
    static boolean navigate(Activity screen, String url) {
        BridgeWebView web = web(screen);
        return shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request(url));
    }

    /** The page calls the handler with that data; the answer the handler sends back, or null for none or null. */
    static String call(Activity screen, String handler, String data) {
        String id = String.valueOf(++lastId);
        navigate(screen, "jsbridge://call?id=" + id + "&name=" + Uri.encode(handler) + "&data=" + Uri.encode(data));
        String script = shadowOf(web(screen)).getLastEvaluatedJavascript();
        Matcher answer = script == null ? null : ANSWER.matcher(script);
        if (answer == null || !answer.matches() || !answer.group(1).equals(id) || "null".equals(answer.group(2))) {
            return null;
        }
        return JSON.parseObject(answer.group(2), String.class);
    }

    private static WebResourceRequest request(String url) {
        Uri uri = Uri.parse(url);
        return new WebResourceRequest() {
            @Override
            public Uri getUrl() {
                return uri;
            }

            @Override
            public boolean isForMainFrame() {
                return true;
            }

            @Override
            public boolean isRedirect() {
                return false;
            }

            @Override
            public boolean hasGesture() {
                return true;
            }

            @Override
            public String getMethod() {
                return "GET";
            }

            @Override
            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }
}
