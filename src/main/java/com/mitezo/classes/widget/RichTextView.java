package com.mitezo.classes.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.mitezo.classes.utils.AlertDialogUtils;

/**
 * Shows an HTML fragment (a course's rich content) and reports taps: on an image (its src), on a
 * link (its URL, which is not opened here) and on starting a video (its src).
 */
public class RichTextView extends WebView {

    public interface ClickCallback {
        void clickImage(String imgPath);

        void clickUrl(String url);

        void clickVideo(String url);
    }

    private static final String BRIDGE = "richText";
    // Hands image taps and video starts of the page to the bridge.
    private static final String SCRIPT = "<script>(function(){"
            + "var imgs=document.getElementsByTagName('img');"
            + "for(var i=0;i<imgs.length;i++){imgs[i].onclick=function(){" + BRIDGE + ".onImage(this.src);};}"
            + "var videos=document.getElementsByTagName('video');"
            + "for(var j=0;j<videos.length;j++){videos[j].addEventListener('play',function(){" + BRIDGE + ".onVideo(this.currentSrc||this.src);});}"
            + "})();</script>";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ClickCallback clickCallback;

    public RichTextView(Context context) {
        this(context, null);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        addJavascriptInterface(new Bridge(), BRIDGE);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return onUrl(request.getUrl().toString());
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return onUrl(url);
            }
        });
    }

    public void setClickCallback(ClickCallback clickCallback) {
        this.clickCallback = clickCallback;
    }

    public void setHtml(String html) {
        loadDataWithBaseURL(null, AlertDialogUtils.getHtmlData(html + SCRIPT), "text/html", "utf-8", null);
    }

    private boolean onUrl(String url) {
        if (clickCallback != null) {
            clickCallback.clickUrl(url);
        }
        return true;
    }

    /** Called from the page's script, off the main thread. */
    public class Bridge {
        @JavascriptInterface
        public void onImage(final String src) {
            mainHandler.post(() -> {
                if (clickCallback != null) {
                    clickCallback.clickImage(src);
                }
            });
        }

        @JavascriptInterface
        public void onVideo(final String src) {
            mainHandler.post(() -> {
                if (clickCallback != null) {
                    clickCallback.clickVideo(src);
                }
            });
        }
    }
}
