package com.mitezo.classes;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.jpush.android.api.JPushInterface;

import com.fm.openinstall.OpenInstall;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.network.DouFactoryHttpConfig;
import com.mitezo.classes.network.FastJsonConverterFactory;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.MyClassicsFooter;
import com.mitezo.classes.wxapi.WxPayCallback;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.qmuiteam.qmui.widget.dialog.QMUITipDialog;
import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.DefaultRefreshFooterCreator;
import com.scwang.smartrefresh.layout.api.DefaultRefreshHeaderCreator;
import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tapadoo.alerter.Alerter;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.smtt.sdk.QbSdk;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;
import com.yzk.lightweightmvc.base.SuperApp;
import com.yzk.lightweightmvc.config.ActivityConfigMode;
import com.yzk.lightweightmvc.config.ButterknifeConfigMode;
import com.yzk.lightweightmvc.config.HttpClientConfigMode;
import com.yzk.lightweightmvc.config.LoadingConfigMode;
import com.yzk.lightweightmvc.config.MessageConfigMode;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.ProcessUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Interceptor;

import retrofit2.Converter;

import timber.log.Timber;

public class App extends Application {

    static {
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
        SmartRefreshLayout.setDefaultRefreshHeaderCreator(new DefaultRefreshHeaderCreator() {
            @Override
            @NonNull
            public RefreshHeader createRefreshHeader(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MaterialHeader(context);
            }
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @Override
            @NonNull
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                return new MyClassicsFooter(context);
            }
        });

        ActivityConfigMode.setDefaultToolBarSetting(new ActivityConfigMode.DefaultToolBarSetting() {
            @Override
            @SuppressLint("SourceLockedOrientationActivity")
            public void configToolbar(View view, Activity activity) {
                disPatchTitleBar((ViewGroup) view, activity);
                // Every activity using the default toolbar setting is locked to portrait.
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        });

        ButterknifeConfigMode.setDefaultSetting(new ButterknifeConfigMode.ButterknifeDefaultSetting() {

            // Unbinders keyed by the hash code of the bound target
            ArrayMap<Integer, Unbinder> integerUnbinderArrayMap = new ArrayMap<>();

            @Override
            public void bindView(@NonNull Object o, @NonNull View view) {
                Unbinder unbinder = ButterKnife.bind(o, view);
                // Keyed by hash code, so unbindView must get the same target's hashCode(). A later
                // bind for an equal hash code replaces the stored Unbinder.
                integerUnbinderArrayMap.put(o.hashCode(), unbinder);
            }

            @Override
            public void unbindView(int o) {
                // Unknown keys are ignored, so unbinding twice does nothing.
                if (integerUnbinderArrayMap.containsKey(o)) {
                    integerUnbinderArrayMap.get(o).unbind();
                    integerUnbinderArrayMap.remove(o);
                }
            }
        });

        HttpClientConfigMode.setConfigHttpBaseUrl(new HttpClientConfigMode.ConfigHttpBaseUrl() {
            @Override
            public String setUrl() {
                return DouFactoryHttpConfig.getApiServerUrl();
            }
        });
        HttpClientConfigMode.setConfigConverterFactory(new HttpClientConfigMode.ConfigConverterFactory() {
            @Override
            public Converter.Factory setConverterFactory() {
                return new FastJsonConverterFactory();
            }
        });

        HttpClientConfigMode.setConfigHttpInterceptor(new HttpClientConfigMode.ConfigHttpInterceptor() {
            @Override
            public Interceptor setInterceptor() {
                return new DouFactoryHttpConfig();
            }
        });

        HttpClientConfigMode.setHttpClientLog(false);

        MessageConfigMode.setDefauletMessageSetting(new MessageConfigMode.DefauletMessageSetting() {
            @Override
            public int setErrorMessageColor(Context context) {
                // These return color resource ids, not color values.
                return android.R.color.darker_gray;
            }

            @Override
            public int setTipsMessageColor(Context context) {
                return R.color.color_51c779;
            }

            @Override
            public int setWarningMessageColor(Context context) {
                return android.R.color.holo_orange_light;
            }

            @Override
            public Alerter createMessageDialog(Activity activity, String s, String message, int duration) {
                return null;
            }
        });

        LoadingConfigMode.setDefaultLoadingDialog(new LoadingConfigMode.DefaultLoadingDialog() {
            @Override
            public Dialog createDialog(Activity context, String message) {
                Dialog dialog = new QMUITipDialog.Builder(context)
                        .setIconType(QMUITipDialog.Builder.ICON_TYPE_LOADING)
                        .setTipWord(message)
                        .create();
                // The loading dialog cannot be closed by back or an outside touch, so the caller
                // must dismiss it.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                return dialog;
            }

            @Override
            public void setMessage(Dialog dialog, String message) {

            }
        });
    }

    public static String registrationId;
    private static IWXAPI api;
    private static List<WxPayCallback> wxPayCallbacks = new ArrayList<>();
    private static MemoryCacheHelper memoryCacheHelper;
    private static Application application;

    /**
     * Precondition: initWeChat must have run in this process, otherwise api is null.
     */
    public static void handleIntentFromWeChat(Intent intent, IWXAPIEventHandler iwxapiEventHandler) {
        api.handleIntent(intent, iwxapiEventHandler);

    }

    public static IWXAPI getWXApi() {
        return api;
    }

    public static Context getAppContext() {

        return application;
    }

    public static boolean isDebug(Context context) {
        // FLAG_DEBUGGABLE mirrors the manifest's android:debuggable, which debug builds set.
        return (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;

    }

    public static void onWxResp(BaseResp resp) {
        // Each callback runs in its own try, so one throwing does not stop the rest. The list must
        // not be changed from inside a callback, because the iterator would throw
        // ConcurrentModificationException.
        for (WxPayCallback event : wxPayCallbacks) {
            try {
                event.onResp(resp);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public static void onWxReq(BaseReq baseReq) {
        for (WxPayCallback event : wxPayCallbacks) {
            try {
                event.onReq(baseReq);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public static void registerWxCallback(WxPayCallback callback) {
        // Duplicates are kept, so a callback registered twice is called twice. Removal drops only
        // one occurrence.
        wxPayCallbacks.add(callback);
    }

    public static void unRegisterWxCallback(WxPayCallback callback) {
        wxPayCallbacks.remove(callback);
    }

    public static List<Activity> getActivities() {
        return SuperApp.getActivities();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned first so getAppContext() and the process check below already see this instance.
        this.application = this;
        OpenInstall.init(this);

        if (memoryCacheHelper == null) {
            memoryCacheHelper = MemoryCacheHelper.getInstance();
            Timber.e("onCreate MemoryCacheDouCe");
        }

        // Non-main processes stop here, so only OpenInstall and the cache helper run in every
        // process. The user, X5, Bugly, WeChat, JPush and DouYin are set up only in the main
        // process, and api stays null elsewhere.
        if (!ProcessUtils.isMainProcess(application)) {
            Timber.e("onCreate return");
            return;
        }

        // Every request sends this install's id (memory "uuid", kept in SP across starts), so it is
        // set before any screen, also when Android brings the process back at a later screen.
        String uuid = SPUtils.getValue("uuid");
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            SPUtils.putValue("uuid", uuid);
        }
        MemoryCacheHelper.put("uuid", uuid);
        UserUtils.loadUser();
        initUm();

        initX5();
        initBugly();
        initWeChat();
        initJPush();
        initDouYin();

    }

    /**
     * Depth-first search for a QMUITopBarLayout. The return ends the scan of this ViewGroup only.
     * A caller one level up keeps scanning its remaining children, so top bars in different
     * subtrees each get a back button.
     */
    public static void disPatchTitleBar(ViewGroup activityView, Activity activity) {
        final int count = activityView.getChildCount();
        for (int i = 0; i < count; i++) {
            View child = activityView.getChildAt(i);
            if (child instanceof QMUITopBarLayout) {

                QMUITopBarLayout layout = (QMUITopBarLayout) child;
                layout.setBottomDividerAlpha(0);
                // Lets the top bar pad itself below the status bar.
                layout.setFitsSystemWindows(true);

                QMUIAlphaImageButton button = layout.addLeftBackImageButton();
                button.setImageResource(R.mipmap.back);
                button.setOnClickListener(v -> {
                    activity.finish();

                });
                return;
            } else if (child instanceof ViewGroup) {
                disPatchTitleBar((ViewGroup) child, activity);
            }
        }
    }


    private void initX5() {
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean arg0) {
                Timber.e("X5 onViewInitFinished is %s", arg0);
            }

            @Override
            public void onCoreInitFinished() {

            }
        };
        QbSdk.initX5Environment(getApplicationContext(), cb);
    }


    private void initBugly() {

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(this);
        strategy.setCrashHandleCallback(new CrashReport.CrashHandleCallback() {
            @Override
            public synchronized Map<String, String> onCrashHandleStart(int crashType, String errorType, String errorMessage, String errorStack) {
                // Every crash report kills the process as soon as handling starts. Returning null
                // adds no extra data to the report.
                ProcessUtils.KillMe();
                return null;
            }
        });

        strategy.setAppChannel(CommonUtils.getChannelName(this));
        // Debug mode follows the installed app's debuggable flag, not BuildConfig.DEBUG.
        Bugly.init(this, BuildConfig.Bugly_ID, isDebug(this), strategy);

    }

    private void initDouYin() {
        DouYinEntryActivity.init();
    }


    private void initJPush() {
        JPushInterface.setDebugMode(isDebug(application));
        JPushInterface.init(this);
        Timber.e("initJpush " + JPushInterface.getRegistrationID(this));
        // The ID can still be empty right after init. In that case registrationId is left as it
        // was.
        if (!TextUtils.isEmpty(JPushInterface.getRegistrationID(this))) {
            registrationId = JPushInterface.getRegistrationID(this);
        }
    }

    private void initWeChat() {
        String appId = BuildConfig.WECHAT_id;
        // The last argument turns on WeChat's app-signature check.
        api = WXAPIFactory.createWXAPI(this, appId, true);
        api.registerApp(appId);
        // Re-register whenever WeChat asks apps to refresh their registration
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                api.registerApp(BuildConfig.WECHAT_id);
            }
        }, new IntentFilter("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP"));
    }


    private void initUm() {

        String channelName = CommonUtils.getChannelName(this);

        // The channel name is cached so other code can read it under "channel_name".
        MemoryCacheHelper.put("channel_name", channelName);

        UMConfigure.init(this,
                BuildConfig.UM_ID,
                channelName, UMConfigure.DEVICE_TYPE_PHONE,
                null);

        // Page views are collected automatically instead of being reported by hand.
        MobclickAgent.setPageCollectionMode(MobclickAgent.PageMode.AUTO);

    }


}
