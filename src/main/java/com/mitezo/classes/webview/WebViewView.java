/*
 * Shows a web page inside its owning activity and connects that page to native code. onCreated
 * builds and configures the WebView, then loads the URL taken from the launching Intent and sets
 * the status bar to light mode. A custom client intercepts some navigations and sends them to the
 * activity's scan methods or to a membership prompt. registerNativeFunc exposes named handlers
 * that the page calls for status-bar height, user data, prices, sharing and screen jumps. Most
 * handlers parse the page's JSON payload with fastjson, then reply through the bridge callback or
 * delegate to the activity. The Intent extras url, url_title, qst_title, url_is_img and UserAgent
 * decide how the top bar looks and which user agent the page sees.
 */
package com.mitezo.classes.webview;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.constant.Constants;
import com.mitezo.classes.entity.UserDetailBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.SignUtil;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.jsbridge.BridgeWebView;
import com.mitezo.classes.webview.jsbridge.BridgeWebViewClient;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.config.HttpClientConfigMode;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * The generic parameter ties this view to WebViewActivity, reached through mController, which the
 * handlers below cast to reach activity-specific methods.
 */
public class WebViewView extends BaseView<WebViewActivity> {
    /**
     * Created in initView rather than bound from the layout, so every method that touches it
     * depends on initView having run first.
     */
    private BridgeWebView mWebView;
    @BindView(R.id.webview_container)
    QMUIWebViewContainer webViewContainer;
    @BindView(R.id.img_back)
    ImageView imgBack;
    @BindView(R.id.qtb_about)
    QMUITopBarLayout qtb_about;

    /**
     * Built lazily by showBottom on first use and then reused, so the layout is inflated and the
     * click listener attached only once.
     */
    private Dialog bottomDialog;

    @Override
    public int setContentLayout() {
        return R.layout.webview_layout;
    }

    @Override
    public void onCreated() {
        // initView must come before loadUrl, because loadUrl dereferences mWebView, which stays
        // null until initView creates it.
        initView();

        loadUrl();

        QMUIStatusBarHelper.setStatusBarLightMode(mController);
    }

    protected void initView() {
        // Makes WebView draw the whole document rather than only the visible part, which
        // getWebViewBitmap2 needs to capture off-screen content; it has to run before any WebView
        // is constructed.
        WebView.enableSlowWholeDocumentDraw();

        mWebView = new BridgeWebView(webViewContainer.getContext());
        WebSettings mWebSettings = mWebView.getSettings();
        mWebSettings.setAppCachePath(mController.getFilesDir().getAbsolutePath() + "/app_web_cache");
        mWebSettings.setAppCacheEnabled(false);
        mWebSettings.setAllowFileAccess(true);
        mWebSettings.setAllowContentAccess(true);
        mWebSettings.setSupportZoom(false);
        mWebSettings.setGeolocationEnabled(true);
        mWebSettings.setDomStorageEnabled(false);
        // Mixed-content mode exists only from Lollipop on, so older devices keep their default
        // behaviour.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The page's own title drives the top bar; empty titles are ignored so a title already set
        // from the Intent is not blanked.
        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                if (!TextUtils.isEmpty(title)) {
                    if (qtb_about != null)
                        qtb_about.setTitle(title);
                }
            }
        });
        mWebView.requestFocus(View.FOCUS_DOWN);
        //当点击 返回键时， 返回到 webview 中的历史页面， 而不是退出 activity
        mWebView.setOnKeyListener((view, i, keyEvent) -> {

            // Only the BACK key-down is consumed, and only while web history exists; returning
            // false otherwise lets the activity handle back and close normally.
            if (keyEvent.getAction() == KeyEvent.ACTION_DOWN) {
                if (i == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                        return true;
                    }
                }

            }
            return false;
        });

        // Intercepts navigations before they load: a matched path is handled natively and
        // cancelled by returning true, and everything else falls through to the bridge client's
        // default handling.
        mWebView.setWebViewClient(new BridgeWebViewClient(mWebView, false, true) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Uri uri = request.getUrl();
                Timber.e(uri.toString());
                String path = uri.getPath();
                // Matching is a substring test on the path, so a path ending in
                // douzhuanH5/getTbCode with query code=abc&more=1 calls TaoBaoScan("abc", "1") and
                // the page itself never loads.
                if (path != null) {
                    if (path.contains("douzhuanH5/getTbCode")) {
                        String code = uri.getQueryParameter("code");
                        String more = uri.getQueryParameter("more");
                        ((WebViewActivity) mController).TaoBaoScan(code, more);
                        return true;
                    } else if (path.contains("doufactoryH5/getDyCode")) {
                        String code = uri.getQueryParameter("code");
                        String state = uri.getQueryParameter("state");
                        ((WebViewActivity) mController).douyinScan(code, state);
                        return true;
                    } else if (path.contains("/doutuiH5/questionDetails")) { //问答
                        // A question-details link is blocked for non-VIP users, who get the
                        // upgrade sheet instead; VIP users fall through and the page loads
                        // normally.
                        if (!UserUtils.isVip()) {
                            showBottom();
                            return true;
                        }
                    }
                }


                return super.shouldOverrideUrlLoading(view, request);
            }
        });
        Timber.e(mWebSettings.getUserAgentString());
        Intent intent = mController.getIntent();
        // A caller-supplied user agent replaces the default, and all cookies are dropped so the
        // page starts without sessions from earlier visits.
        if (intent.hasExtra("UserAgent")) {
            String userAgent = intent.getStringExtra("UserAgent");
            mWebSettings.setUserAgentString(userAgent);
            CookieManager.getInstance().removeAllCookie();
            CookieManager.getInstance().removeSessionCookie();
            CookieManager.getInstance().removeExpiredCookie();
        }
        Timber.e(mWebSettings.getUserAgentString());
        // The WebView joins the container only once settings and clients are in place, and
        // handlers are registered before loadUrl runs, so the page can call them as soon as it
        // loads.
        webViewContainer.addWebView(mWebView, false);
        registerNativeFunc(mWebView);
    }

    /**
     * dialog
     */

    public void showBottom() {
        // The start button sends a logged-out user to login and a logged-in user to the VIP page,
        // and closes the sheet in both cases.
        if (bottomDialog == null) {
            bottomDialog = new Dialog(mController, R.style.BottomDialog);
            View contentView = LayoutInflater.from(mController).inflate(R.layout.dialog_question_go_vip, null);
            contentView.findViewById(R.id.iv_start_vip).setOnClickListener(v -> {
                if (!UserUtils.isLogin()) {
                    UserUtils.go2Login();
                } else {
                    VipActivity.jumpTo2Me();
                }
                bottomDialog.dismiss();
            });
            bottomDialog.setContentView(contentView);
            // Widening the content to the screen width, for example 1080 px on a 1080-wide
            // display, makes the sheet span edge to edge; bottom gravity with y = 0 pins it flush
            // to the bottom.
            ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
            layoutParams.width = mController.getResources().getDisplayMetrics().widthPixels;
            contentView.setLayoutParams(layoutParams);
            Window window = bottomDialog.getWindow();
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.y = 0;
            window.setAttributes(lp);
            window.setGravity(Gravity.BOTTOM);
            window.setWindowAnimations(R.style.BottomDialog_Animation);

        }
        bottomDialog.show();
    }

    /**
     * @return 状态栏高度; QMUIStatusBarHelper.getStatusbarHeight(mController)
     * <p>
     * 刘海屏高度：QMUINotchHelper.getSafeInsetTop(mController)
     */
    public int FnKStatusBarH() {
        // On a notched screen the top safe inset is returned instead of the status bar height, and
        // the page receives this value through the FnKStatusBarH handler.
        if (!QMUINotchHelper.hasNotch(mController)) {
            return QMUIStatusBarHelper.getStatusbarHeight(mController);
        } else {
            return QMUINotchHelper.getSafeInsetTop(mController);
        }

    }

    /**
     * Picks the video or no-video details screen and always passes id; videoIndex is added only
     * when non-null, so the caller passing null leaves the extra absent.
     */
    public void turnDetail(boolean isVideo, String id, String videoIndex) {
        Intent intent;
        if (isVideo) {
            intent = new Intent(mController, CourseDetailsActivity.class);
        } else {
            intent = new Intent(mController, CourseDetailsNoVideoActivity.class);
        }
        intent.putExtra("id", id);
        if (videoIndex != null) {
            intent.putExtra("videoIndex", videoIndex);
        }
        mController.startActivity(intent);
    }

    /**
     * 注册供网页调用的原生方法
     */
    private void registerNativeFunc(BridgeWebView webView) {
        // Replies with a one-entry JSON object such as {"height":72}.
        webView.registerHandler("FnKStatusBarH", (data, function) -> {
            int height = FnKStatusBarH();
            Map<String, Object> map = new HashMap<>(1);
            map.put("height", height);
            String response = JSON.toJSONString(map);
            function.onCallBack(response);
            Timber.e("FnKStatusBarH " + response);
        });

        webView.registerHandler("FnTurnToClassDetail", (data, function) -> {

            // The payload carries id and classNum as strings: {"id":"12","classNum":"0"} opens the
            // no-video screen, while any non-zero count such as "3" opens the video screen. An
            // empty string for either key skips navigation.
            JSONObject jsonObj = JSON.parseObject(data);
            String id = jsonObj.getString("id");
            String classNum = jsonObj.getString("classNum");
            if (!id.isEmpty() && !classNum.isEmpty()) {
                boolean hasVideo = Integer.parseInt(classNum) != 0;
                turnDetail(hasVideo, id, null);
            }

        });

        // Works like FnTurnToClassDetail but also forwards videoIndex, which stays out of the
        // Intent when the payload lacks it.
        webView.registerHandler("FnTurnToClassDetail2", (data, function) -> {
            JSONObject jsonObj = JSON.parseObject(data);
            String id = jsonObj.getString("id");
            String classNum = jsonObj.getString("classNum");
            String videoIndex = jsonObj.getString("videoIndex");
            if (!id.isEmpty() && !classNum.isEmpty()) {
                boolean hasVideo = Integer.parseInt(classNum) != 0;
                turnDetail(hasVideo, id, videoIndex);
            }

        });
        /**
         * 入参：mode，"Dark" 或其他
         * 详情：设置状态栏文字颜色
         */
        webView.registerHandler("setStatusBarDarkMode", (data, function) -> {
            JSONObject jsonObj = JSON.parseObject(data);
            String light_dard = jsonObj.getString("mode");
            // Mode "Dark" selects QMUI light mode, which means dark status-bar text; any other
            // value, including a missing mode, selects dark mode with light text.
            if ("Dark".equals(light_dard)) {
                QMUIStatusBarHelper.setStatusBarLightMode(mController);
            } else {
                QMUIStatusBarHelper.setStatusBarDarkMode(mController);
            }
            Timber.e("setStatusBarDarkMode " + data);
        });
        webView.registerHandler("FnShowBigImg", (data, function) -> {
            JSONObject jsonObj = JSON.parseObject(data);
            String src = jsonObj.getString("src");
            // The single image is wrapped in a one-element list because the picture viewer reads a
            // list extra; a null or empty src opens nothing.
            if (src != null && !src.isEmpty()) {
                Intent intent = new Intent(mController, BigPictureActivity.class);
                List<String> pictures = new ArrayList<>();
                pictures.add(src);
                intent.putExtra("pictures", (ArrayList<String>) pictures);
                ((WebViewActivity) mController).startActivity(intent);
            }

        });

        /**
         * 回参：用户信息 JSON
         */
        webView.registerHandler("FnGetUserInfo", (data, function) -> {
            // The user object holds the user's key: only a page on the app's own server gets it.
            if (!TextUtils.equals(Uri.parse(String.valueOf(webView.getUrl())).getHost(), Uri.parse(HttpClientConfigMode.getBaseUrl()).getHost())) {
                // On a host mismatch the handler returns without calling back, so the page's
                // callback never fires.
                return;
            }
            String response = JSON.toJSONString(UserUtils.getUserBean());

            function.onCallBack(response);
            Timber.e("FnGetUserInfo");
        });
        /**
         * 详情：获取价格
         */
        webView.registerHandler("fnGetVipPrice", (data, function) -> {
            // The result of getPriceData(0) is serialised as it is; fnGetVipPrices serialises
            // getPriceDatas instead.
            String response = JSON.toJSONString(((WebViewActivity) mController).getPriceData(0));
            function.onCallBack(response);
            Timber.e("fnGetVipPrice " + response);
        });
        /**
         * 详情：获取价格列表
         */
        webView.registerHandler("fnGetVipPrices", (data, function) -> {
            String response = JSON.toJSONString(((WebViewActivity) mController).getPriceDatas());
            function.onCallBack(response);
            Timber.e("fnGetVipPrices " + response);
        });
        /**
         * 详情：跳转客服页
         */
        webView.registerHandler("fnTurnService", (data, function) -> {
            ((WebViewActivity) mController).goToWxServices();
            Timber.e("fnTurnService");
        });
        /**
         * 详情：跳转开通会员页，未登录时跳转登录页
         */
        webView.registerHandler("fnTurnBuyVip", (data, function) -> {
            // The payload is parsed into VipPriceInfo before the login check but is used only for
            // a logged-in user; everyone else is sent to the login screen.
            VipPriceInfo vipInfo = JSON.parseObject(data, VipPriceInfo.class);
            if (UserUtils.isLogin()) {
                ((WebViewActivity) mController).goToPlayVip(vipInfo);
            } else {
                ((WebViewActivity) mController).startActivity(new Intent(mController, LoginActivity.class));
            }
            Timber.e("fnTurnBuyVip " + data);
        });
        /**
         * 详情：关闭webView
         */
        webView.registerHandler("FnCloseWebView", (data, function) -> {
            ((WebViewActivity) mController).finish();
        });
        /**
         * 详情：跳转用户协议
         */
        webView.registerHandler("fnTurnUserAgreement", (data, function) -> {
            ((WebViewActivity) mController).fnTurnUserAgreement();
        });
        /**
         * 详情：抖音扫一扫
         */
        webView.registerHandler("FnGetDyCode", (data, function) -> {
            Timber.e("FnGetDyCode" + data);
            JSONObject jsonObj = JSON.parseObject(data);
            String code = jsonObj.getString("code");
            String state = jsonObj.getString("state");
            ((WebViewActivity) mController).douyinScan(code, state);
        });
        /**
         * 详情：分享
         */
        webView.registerHandler("FnShareApp", (data, function) -> {
            Timber.e("FnShareApp" + data);
            // A logged-in user triggers getShareConfig(1) on the activity; a logged-out user has
            // this screen closed, is sent to login and is shown a message.
            if (UserUtils.isLogin()) {
                ((WebViewActivity) mController).getShareConfig(1);
            } else {
                ((WebViewActivity) mController).finish();
                ((WebViewActivity) mController).startActivity(new Intent(mController, LoginActivity.class));
                showErrorMessage("登录后进行邀请操作~");
            }
        });

        /**
         * 详情：获取邀请列表
         */
        webView.registerHandler("FnGetShareList", (data, function) -> {
            Timber.e("FnGetShareList" + data);
            // The activity's invited list is returned to the page as a JSON string.
            String response = JSON.toJSONString(((WebViewActivity) mController).getInvited());

            function.onCallBack(response);
        });

        /**
         * 详情：淘宝扫一扫
         */
        webView.registerHandler("FnGetTbCode", (data, function) -> {
            Timber.e("FnGetTbCode" + data);
            JSONObject jsonObj = JSON.parseObject(data);
            String code = jsonObj.getString("code");
            String more = jsonObj.getString("more");
            ((WebViewActivity) mController).TaoBaoScan(code, more);
        });

        /**
         * 详情: 新邀请
         */
        webView.registerHandler("FnFriendShare", (data, function) -> {
            // Starts from the bare share URL so that if encryption fails the dialog still opens
            // with it; a missing user bean or user ends the handler silently.
            String shareUrl = Api.URL_REPORT_SHARE;
            if (UserUtils.isLogin()) {
                if (UserUtils.getUserBean() == null || UserUtils.getUserBean().getUser() == null) {
                    return;
                }
                UserDetailBean user = UserUtils.getUserBean().getUser();
                // userKey、userId、os(1--Android)、version，version 取 versionCode
                JSONObject object = new JSONObject();
                // Builds {"os":1,"version":…,"userId":…,"userKey":…}, encrypts it with SignUtil
                // under Constants.KEY, and URL-encodes the result before appending it to the share
                // URL.
                object.put("os", 1);
                try {
                    // versionCode comes from the package manager; if that lookup throws
                    // NameNotFoundException, the outer catch skips the share dialog entirely.
                    object.put("version", String.valueOf(((WebViewActivity) mController).getPackageManager().getPackageInfo(((WebViewActivity) mController).getPackageName(), 0).versionCode));
                    object.put("userId", user.getUserId());
                    object.put("userKey", user.getUserKey());

                    try {
                        String s = SignUtil.encryptByPublicKey(object.toJSONString(), Constants.KEY);
                        shareUrl = Api.URL_REPORT_SHARE + URLEncoder.encode(s, "UTF-8");
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    ShareDialog.shareURL("邀请好友", "", shareUrl);

                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


            }
        });
    }

    public Bitmap getWebViewBitmap2() {
        float webviewscale = mWebView.getScale();// 缩放倍率
        // Content height is in CSS pixels, so it is scaled to screen pixels and rounded: 1000 ×
        // 2.625 + 0.5 = 2625.5, which truncates to 2625. The bitmap therefore covers the full
        // content, not just the visible area.
        int h = (int) (mWebView.getContentHeight() * webviewscale + 0.5); // 内容高度 ，缩放高度(.5四舍五入)
        Bitmap bitmap = Bitmap.createBitmap(mWebView.getWidth(),
                h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        mWebView.draw(canvas);
        return bitmap;
    }

    /**
     * 加载链接
     */
    public void loadUrl() {
        Intent intent = mController.getIntent();
        String url = intent.getStringExtra("url");
        String webUrlTitle = intent.getStringExtra("url_title");
        // The bar shows url_title when the URL is empty, ends in .html, or a url_title extra
        // exists; a .html URL with no extras shows the bar with a null title.
        if (TextUtils.isEmpty(url) || url.endsWith(".html") || intent.hasExtra("url_title")) {
            qtb_about.setTitle(webUrlTitle);
            qtb_about.setVisibility(View.VISIBLE);
        } else {
            // Question and learning-road pages get qst_title and a custom back button that walks
            // web history first and finishes the activity only when no history remains.
            if (url.contains("questionDetails") || url.contains("learningRoad")) {
                qtb_about.setTitle(intent.getStringExtra("qst_title"));
                qtb_about.setVisibility(View.VISIBLE);
                qtb_about.removeAllLeftViews();
                QMUIAlphaImageButton alphaImageButton = qtb_about.addLeftBackImageButton();
                alphaImageButton.setImageResource(R.mipmap.back);
                alphaImageButton.setOnClickListener(view -> {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();
                    } else {
                        ((WebViewActivity) mController).finish();
                    }
                });

            } else {
                // Every other page hides the bar; url_is_img additionally reveals the separate
                // back image, which finishes the activity through onViewClicked.
                qtb_about.setVisibility(View.GONE);
                if (intent.hasExtra("url_is_img")) {
                    imgBack.setVisibility(View.VISIBLE);
                }
            }


        }
        mWebView.loadUrl(url);
    }

    /**
     * Lets the activity load further URLs into the same WebView and history without changing the
     * top bar.
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    @OnClick(R.id.img_back)
    public void onViewClicked() {
        mController.finish();
    }
}
