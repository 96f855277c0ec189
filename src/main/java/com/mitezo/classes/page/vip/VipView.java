/*
 * Hosts the VIP web page in a BridgeWebView placed inside a QMUI container, and exposes native
 * handlers that the page's script calls by name. The handlers give the page the status bar height,
 * the user as JSON and the controller's prices. Others set the status bar style or open customer
 * service, purchase, login, the user agreement, or close the activity. Page choice runs in
 * notifyPageLoadDataDone: the controller's url comes first, then a pending URL, then the default
 * VIP center page. initView must have created the WebView before that method runs, as it uses the
 * WebView without a null check.
 */
package com.mitezo.classes.page.vip;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.jsbridge.BridgeHandler;
import com.mitezo.classes.webview.jsbridge.BridgeWebView;
import com.mitezo.classes.webview.jsbridge.CallBackFunction;
import com.qmuiteam.qmui.util.QMUINotchHelper;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.qmuiteam.qmui.widget.webview.QMUIWebViewContainer;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.HashMap;
import java.util.List;

import timber.log.Timber;

public class VipView extends BaseFragmentView<VipFragment> {

    /*网页容器*/
    @BindView(R.id.webview_container)
    QMUIWebViewContainer webViewContainer;

    /**
     * Created in initView, so it is null until then; the loadUrl methods check it,
     * notifyPageLoadDataDone does not.
     */
    private BridgeWebView mWebView;

    /**
     * A URL held until the WebView exists or until the next notifyPageLoadDataDone, and cleared
     * once loaded.
     */
    private String pendingUrl;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup viewGroup) {
        //这一步的父布局必须传递viewgroup,view的创建由自己完成
        return inflater.inflate(R.layout.fragment_vip_layout, viewGroup,
                false);
    }

    @Override
    protected void initView() {
        Timber.e("initView");
        Context context = webViewContainer.getContext();
        // Built in code with the container's context rather than inflated, then added to the
        // container below.
        mWebView = new BridgeWebView(webViewContainer.getContext());

        WebSettings settings = mWebView.getSettings();
        String cacheDirPath = context.getFilesDir().getAbsolutePath() + "/app_web_cache";
        //设置数据库开启
        settings.setDatabaseEnabled(true);
        // getDir creates the private directory if absent; the same directory serves as both
        // database and geolocation database path.
        String dir = context.getDir("database", Context.MODE_PRIVATE).getPath();
        //设置定位的数据库路径
        settings.setDatabasePath(dir);
        settings.setGeolocationDatabasePath(dir);
        // App 缓存路径
        settings.setAppCachePath(cacheDirPath);
        //	Set whether the WebView should enable support for the "application cache" API.
        settings.setAppCacheEnabled(true);
        // 允许访问文件
        settings.setAllowFileAccess(true);
        //	Sets whether the WebView should enable support for the "Content URL" access API.
        settings.setAllowContentAccess(true);
        //禁止使用缩放工具
        settings.setSupportZoom(false);
        //启用地理定位
        settings.setGeolocationEnabled(true);
        //Sets whether the DOM storage API is enabled.
        settings.setDomStorageEnabled(true);

        //设置 http https 混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The mixed-content setting only exists from API 21, hence the version check.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        mWebView.setWebChromeClient(new WebChromeClient());

        mWebView.requestFocus(View.FOCUS_DOWN);

        // Back goes to the previous web page only on key down and only if history exists;
        // otherwise false lets the host handle the key.
        mWebView.setOnKeyListener((view, keyCode, event) -> {
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    if (mWebView.canGoBack()) {
                        mWebView.goBack();// 返回上一页面
                        return true;
                    }
                }
            }
            return false;
        });


        webViewContainer.addWebView(mWebView, false);

        // Handlers are registered on the same WebView right after it is added, so the page can
        // call them once it loads.
        registerNativeFunc(mWebView);
    }

    private final static String KEY_HEIGHT = "height";

    private void registerNativeFunc(BridgeWebView mWebView) {
        mWebView.registerHandler("FnKStatusBarH", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Replies with a one-key JSON object, {"height": n}, using the value from
                // FnKStatusBarH.
                int heightRpx = FnKStatusBarH();
                HashMap<String, Object> object = new HashMap<>(1);
                object.put(KEY_HEIGHT, heightRpx);
                String result = JSON.toJSONString(object);
                function.onCallBack(result);
                Timber.e("FnKStatusBarH " + result);
            }
        });


        mWebView.registerHandler("setStatusBarDarkMode", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Ignored while the fragment is not in front, so a hidden page cannot change the
                // status bar.
                if (!mController.isFragmentResume) return;
                JSONObject object = JSON.parseObject(data);
                String mode = object.getString("mode");
                // A mode of "Dark" calls QMUI's light-mode helper; any other value, including a
                // missing one, calls the dark-mode helper.
                if ("Dark".equals(mode)) {
                    QMUIStatusBarHelper.setStatusBarLightMode(mController.getActivity());
                } else {
                    QMUIStatusBarHelper.setStatusBarDarkMode(mController.getActivity());
                }
                Timber.e("setStatusBarDarkMode " + data);
            }
        });

        mWebView.registerHandler("FnGetUserInfo", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Reads the user at call time, so after login or logout the reloaded page sees the
                // new state.
                String result = JSON.toJSONString(UserUtils.getUserBean());
                function.onCallBack(result);
                Timber.e("FnGetUserInfo " + result);
            }
        });

        mWebView.registerHandler("fnGetVipPrice", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // Always the type 0 entry; before prices load this serializes a null.
                VipPriceInfo info = mController.getPriceData(0);
                String result = JSON.toJSONString(info);
                function.onCallBack(result);
                Timber.e("fnGetVipPrice " + result);
            }
        });

        mWebView.registerHandler("fnGetVipPrices", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                // The whole list, or a serialized null if the request has not answered yet.
                List<VipPriceInfo> infos = mController.getPriceDatas();
                String result = JSON.toJSONString(infos);
                function.onCallBack(result);
                Timber.e("fnGetVipPrices " + result);
            }
        });

        // 联系客服
        mWebView.registerHandler("fnTurnService", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                mController.goToWxServices();
                Timber.e("fnTurnService");
            }
        });

        // 购买vip
        mWebView.registerHandler("fnTurnBuyVip", new BridgeHandler() {
            @Override
            public void handler(String data, CallBackFunction function) {
                Timber.e("fnTurnBuyVip" + data);
                // The page's JSON becomes a VipPriceInfo, but goToPlayVip keeps only its type and
                // sends the server's entry of that type.
                VipPriceInfo obj = JSON.parseObject(data, VipPriceInfo.class);
                if (UserUtils.isLogin()) {
                    mController.goToPlayVip(obj);
                } else {
                    // Without login it opens the login screen and buys nothing; the later onLogin
                    // reloads the page.
                    mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                }
                Timber.e("fnTurnBuyVip" + data);
            }
        });

        // 购买vip
        mWebView.registerHandler("fnTurnBuyVip1", new BridgeHandler() {
            // Same steps as fnTurnBuyVip under a second handler name.
            @Override
            public void handler(String data, CallBackFunction function) {
                Timber.e("fnTurnBuyVip" + data);
                VipPriceInfo obj = JSON.parseObject(data, VipPriceInfo.class);
                if (UserUtils.isLogin()) {
                    mController.goToPlayVip(obj);
                } else {
                    mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                }
                Timber.e("fnTurnBuyVip" + data);
            }
        });

        // 服务协议
        mWebView.registerHandler("fnTurnUserAgreement", (data, function) -> {
            // Ignores the data and never calls back.
            mController.fnTurnUserAgreement();
        });

        // 关闭当前页面
        mWebView.registerHandler("FnCloseWebView", (data, function) -> mController.getActivity().finish());

    }

    public int FnKStatusBarH() {
        FragmentActivity activity = mController.getActivity();
        // Without an attached activity the height is 0.
        if (activity == null) return 0;
        // On notched screens the safe top inset is used instead of the plain status bar height.
        if (!QMUINotchHelper.hasNotch(activity)) {
            return QMUIStatusBarHelper.getStatusbarHeight(activity);
        } else {
            return QMUINotchHelper.getSafeInsetTop(mController.getActivity());
        }
    }

    public void notifyPageLoadDataDone() {
        Timber.e("notifyPageLoadDataDone");
        if (!TextUtils.isEmpty(mController.url)) {
            pendingUrl = mController.getUrl();
            // Cleared right after copying, so the controller's address is consumed once.
            mController.setUrl(null);
            Timber.e("notifyPageLoadDataDone2 " + pendingUrl);
        }
        if (!TextUtils.isEmpty(pendingUrl)) {
            // A pending URL wins over the default page and is dropped after loading.
            mWebView.loadUrl(pendingUrl);
            Timber.e("notifyPageLoadDataDone1 " + pendingUrl);
            pendingUrl = null;
        } else {
            // The default page loads only when nothing is shown yet, so a page already open stays
            // as it is.
            if (TextUtils.isEmpty(mWebView.getUrl())) {
                String url = Api.API_H5_ROOT + "/vipCenter1_1";
                mWebView.loadUrl(url);
            }
        }
    }

    /**
     * Called on login and logout: a page already shown is loaded again, so it reads the new user.
     */
    public void loadUrl() {
        // A shown page is reloaded so it re-reads the user; with no page yet, the normal load path
        // picks one.
        if (mWebView != null && !TextUtils.isEmpty(mWebView.getUrl())) {
            mWebView.reload();
        } else {
            notifyPageLoadDataDone();
        }
    }

    public void loadUrl(String url) {
        Timber.e("load " + url);
        if (mWebView != null) {
            mWebView.loadUrl(url);
            pendingUrl = null;
        } else {
            // Kept for notifyPageLoadDataDone once the WebView exists.
            pendingUrl = url;
        }
        // Cleared in both branches so an older controller address cannot override this one later.
        mController.setUrl(null);
    }
}
