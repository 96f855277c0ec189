package com.mitezo.classes.page.authdy;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.SchedulerProvider;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.simple.eventbus.EventBus;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Binds a Douyin account by the Douyin creator site's QR login, at the addresses the settings
 * give: GET dyCreatorGetQrCode answers {"data":{"qrcode":"<Base64 PNG>","token":".."}}; then every
 * 2 s GET dyCreatorCheckQrConnect?token=.. answers {"data":{"status":".."}} until "confirmed" (or
 * "expired"); then GET dyCreatorUserInfo, with the cookies those replies set, answers the user.
 * The cookies and the user go to oauth/douyinCreator.
 */
public class DyAuthActivity extends BaseController<DyAuthView> {

    private final Map<String, Cookie> cookies = new LinkedHashMap<>();
    private final OkHttpClient client = new OkHttpClient.Builder()
            .cookieJar(new CookieJar() {
                @Override
                public void saveFromResponse(HttpUrl url, List<Cookie> list) {
                    synchronized (cookies) {
                        for (Cookie cookie : list) {
                            cookies.put(cookie.name(), cookie);
                        }
                    }
                }

                @Override
                public List<Cookie> loadForRequest(HttpUrl url) {
                    synchronized (cookies) {
                        return new ArrayList<>(cookies.values());
                    }
                }
            })
            .build();
    private SettingBean settings;
    private Bitmap qrCode;
    private Disposable checking;

    @Override
    protected void initData() {
        settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
        if (settings == null || TextUtils.isEmpty(settings.getDyCreatorGetQrCode())) {
            view.showErrorMessage("配置信息获取失败，请稍后重试");
            finish();
            return;
        }
        getQrCode();
    }

    /** Asks for a new code, which starts a new login: earlier cookies and checks are dropped. */
    public void getQrCode() {
        stopChecking();
        synchronized (cookies) {
            cookies.clear();
        }
        Observable.fromCallable(() -> JSON.parseObject(get(settings.getDyCreatorGetQrCode())).getJSONObject("data"))
                .compose(SchedulerProvider.applySchedulersSimple())
                .compose(bindToLifecycle())
                .subscribe(data -> {
                    byte[] png = Base64.decode(data.getString("qrcode"), Base64.DEFAULT);
                    qrCode = BitmapFactory.decodeByteArray(png, 0, png.length);
                    view.showQrCode(qrCode);
                    startChecking(data.getString("token"));
                }, error -> view.showErrorMessage("二维码获取失败，请刷新重试"));
    }

    public void saveQrCode() {
        if (qrCode == null) {
            return;
        }
        String path = CommonUtils.saveBitmap(this, qrCode);
        if (!TextUtils.isEmpty(path)) {
            view.showMessage("二维码已保存到：" + path);
        }
    }

    private void startChecking(String token) {
        String url = HttpUrl.get(settings.getDyCreatorCheckQrConnect()).newBuilder()
                .addQueryParameter("token", token).build().toString();
        checking = Observable.interval(2, 2, TimeUnit.SECONDS)
                .map(i -> JSON.parseObject(get(url)).getJSONObject("data").getString("status"))
                .compose(SchedulerProvider.applySchedulersSimple())
                .compose(bindToLifecycle())
                .subscribe(status -> {
                    if ("confirmed".equals(status)) {
                        stopChecking();
                        bind();
                    } else if ("expired".equals(status)) {
                        stopChecking();
                        view.showQrCodeExpired();
                    }
                }, error -> view.showErrorMessage("授权状态获取失败，请刷新重试"));
    }

    private void stopChecking() {
        if (checking != null) {
            checking.dispose();
            checking = null;
        }
    }

    private void bind() {
        view.showLoading("授权中...");
        Observable.fromCallable(() -> get(settings.getDyCreatorUserInfo()))
                .flatMap(user -> Model.bindDy(cookieHeader(), user))
                .compose(SchedulerProvider.applySchedulersSimple())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        view.hideLoding();
                        view.showToastMessage("授权成功~");
                        EventBus.getDefault().post(new DouYinScreenBean(), "event_update_authorize");
                        finish();
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable error) {
                        super.onResultError(info, error);
                        view.hideLoding();
                    }
                });
    }

    /** The login's cookies as one Cookie header value. */
    private String cookieHeader() {
        StringBuilder header = new StringBuilder();
        synchronized (cookies) {
            for (Cookie cookie : cookies.values()) {
                if (header.length() > 0) {
                    header.append("; ");
                }
                header.append(cookie.name()).append('=').append(cookie.value());
            }
        }
        return header.toString();
    }

    private String get(String url) throws IOException {
        Request request = new Request.Builder().url(url).get().build();
        try (Response response = client.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            return response.body().string();
        }
    }
}
