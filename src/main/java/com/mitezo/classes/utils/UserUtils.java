/*
 * Keeps the signed-in user in a memory cache and in shared preferences, and tells registered
 * listeners when that user logs in or out. Password login, profile refresh and WeChat OAuth all
 * end in syncUserInfo, which writes or clears that state on the main thread. The login and VIP
 * checks read only the memory cache, so loadUser must fill it from preferences before those checks
 * mean anything. updateVipState polls the server until the cached user becomes a VIP, and a lazily
 * built Retrofit instance serves the WeChat sns calls.
 */
package com.mitezo.classes.utils;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.App;
import com.mitezo.classes.entity.BindFromUser;
import com.mitezo.classes.entity.NewWxEntityBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.UserDetailBean;
import com.mitezo.classes.entity.WxAccessTokenEntryBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.network.WxAboutService;
import com.mitezo.classes.page.login.BindPhoneNumberActivity;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.login.PhoneLoginActivity;
import com.mitezo.classes.page.login.SafeCodeActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.yzk.lightweightmvc.base.SuperApp;
import com.yzk.lightweightmvc.network.CookiesManager;
import com.yzk.lightweightmvc.network.FastJsonConverterFactory;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class UserUtils {

    /**
     * Listeners that hear about logins and logouts; a copy-on-write set lets a listener register
     * or unregister while a notification loop is running over it.
     */
    static private CopyOnWriteArraySet<UserLoginNotifyCallBack> callbacks = new CopyOnWriteArraySet<>();
    /**
     * Shared client for the WeChat sns endpoints, built on first use by getRetrofit or supplied
     * through setRetrofit.
     */
    private static Retrofit retrofit;

    public interface UserLoginNotifyCallBack {
        void onLogin(UserBean userBean);

        void onOutLogin(UserBean lastUserBean);
    }

    public interface UserUpdateToVip {
        void checkDone();
    }

    public static void registerCallback(UserLoginNotifyCallBack callBack) {
        if (callbacks.contains(callBack)) {
            return;
        }
        callbacks.add(callBack);
    }

    public static void unRegisterCallback(UserLoginNotifyCallBack callBack) {
        callbacks.remove(callBack);
    }

    /**
     * Returns 0 for a user who is not logged in or not a VIP; otherwise it returns the cached
     * user's raw level.
     */
    public static int GetVipLevel() {
        if (isVip()) {
            UserBean userBean = getUserBean();
            if (userBean == null) {
                return 0;
            } else {
                return userBean.getUser().getVipLevel();
            }
        }
        return 0;
    }

    public static boolean isBindTaoBao() {
        // Needs a cached login and a bind object whose getTaobaoBind() flag is exactly 1; any
        // other value counts as not bound.
        return isLogin() && getUserBean().getBind() != null && getUserBean().getBind().getTaobaoBind() == 1 ;
    }

    public static void outLogin() {
        syncUserInfo(null);
    }

    /**
     * A user counts as valid only with a non-empty user key and user id; null or partial data
     * takes the logout branch, so outLogin and loginOut simply pass null.
     */
    public static void syncUserInfo(final UserBean du) {
        if (du != null && du.getUser() != null
                && !TextUtils.isEmpty(du.getUser().getUserKey())
                && !TextUtils.isEmpty(du.getUser().getUserId())) {
            // The work is posted to the Android main thread, so the cache, preferences and
            // listeners change after this method returns, not during it.
            Observable.create((ObservableOnSubscribe<Object>) e -> {
                isLogin();
                MemoryCacheHelper.put("user", du);
                SPUtils.putValue("user_info_new", JSON.toJSONString(du));
                for (UserLoginNotifyCallBack callBack : callbacks) {
                    try {
                        // Each listener's exception is caught and printed, so one failing listener
                        // does not stop the others from being notified.
                        callBack.onLogin(du);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();

        } else {
            Observable.create((ObservableOnSubscribe<Object>) e -> {
                // The previous user is read before the cache entry is removed so that onOutLogin
                // can still report who logged out; it is null if nobody was logged in.
                final UserBean lastUser = MemoryCacheHelper.getObject("user", UserBean.class);
                MemoryCacheHelper.remove("user");
                SPUtils.RemoveValue("user_info_new");
                // Logout also drops the HTTP cookies and the saved "mainPanel" value along with
                // the user record.
                CookiesManager.clearCookies();
                SPUtils.RemoveValue("mainPanel");
                for (UserLoginNotifyCallBack callBack : callbacks) {
                    try {
                        callBack.onOutLogin(lastUser);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                    }
                }
            }).observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .subscribe();
        }
    }

    /***
     * 是否是VIP
     *
     * @return
     */
    public static boolean isVip() {
        if (isLogin()) {
            return isVip(getUserBean());
        }
        return false;
    }

    /***
     * 是否是VIP
     *
     * @return
     */
    public static boolean isVip(UserBean ub) {
        // VIP means a level above 0; a null bean or a null user detail gives false.
        if (ub == null) return false;
        UserDetailBean du = ub.getUser();
        if (du != null) {
            return du.getVipLevel() > 0;
        }
        return false;
    }

    /**
     * 判断用户是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        // Logged in means the memory cache holds a user whose key is non-empty; the user id
        // checked in syncUserInfo is not checked again here.
        UserBean uu = MemoryCacheHelper.getObject("user", UserBean.class);
        return uu != null && uu.getUser() != null
                && !TextUtils.isEmpty(uu.getUser().getUserKey());
    }

    public static boolean isBindDY(UserBean user) {
        if (user == null) return false;
        // The login check reads the cached user, but the bind flag comes from the bean passed in,
        // so a non-cached bean is still checked only while someone is logged in.
        if (isLogin()) {
            BindFromUser bind = user.getBind();
            return bind != null && bind.getDouyinBind() == 1;
        } else {
            return false;
        }
    }

    public static boolean isBindDY() {
        return isBindDY(getUserBean());
    }

    public static UserBean getUserBean() {
        return MemoryCacheHelper.getObject("user", UserBean.class);
    }

    public static void go2Login() {
        List<Activity> activities = App.getActivities();
        // Opens the login screen from the last activity in App's list; at least one activity must
        // be there, or get(-1) throws.
        Activity top = activities.get(activities.size() - 1);
        top.startActivity(new Intent(top, LoginActivity.class));
    }


    public static Observable<ResponseInfo<UserBean>> doGetUser() {
        return doGetUser(true);
    }

    /**
     * When nitify is false the fetched user is returned without being written to the cache or sent
     * to the listeners.
     */
    public static Observable<ResponseInfo<UserBean>> doGetUser(final boolean nitify) {
        return Model.getUser().map(new Function<ResponseInfo<UserBean>, ResponseInfo<UserBean>>() {
            @Override
            public ResponseInfo<UserBean> apply(ResponseInfo<UserBean> ri) throws Exception {
                // Response code 104 clears the local login; if data also came with it and nitify
                // is true, syncUserInfo is then called with that data too.
                if (ri.code == 104) {
                    UserUtils.loginOut();
                }
                if (nitify && ri.data != null) {
                    UserUtils.syncUserInfo(ri.data);
                }
                return ri;
            }
        });
    }

    /**
     * Polls the profile on an io thread until the cached user is a VIP, then runs checkDone on the
     * main thread; if the user is already a VIP, checkDone runs at once with no request.
     */
    public static void updateVipState(final UserUpdateToVip userUpdateToVip) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                int cycleCount = 10; //10次
                // Because syncUserInfo writes the cache through the main thread, this check sees a
                // new VIP state only after that posted work has run.
                while (!isVip()) {
                    doGetUser(false).subscribeOn(Schedulers.trampoline()).observeOn(Schedulers.trampoline()).subscribe(new ApiCallback<UserBean>() {
                        @Override
                        public void onResult(UserBean userUpdate) {
                            // Only a VIP result is stored, so a non-VIP reply leaves the cache as
                            // it was and the loop goes on.
                            if (isVip(userUpdate)) {
                                syncUserInfo(userUpdate);
                            }
                        }
                    });
                    // 次数用完仍未成为VIP时直接结束，不回调checkDone
                    if (--cycleCount <= 0) {
                        return;
                    }
                    try {
                        Thread.currentThread().sleep(500);
                    } catch (InterruptedException e1) {
                        e1.printStackTrace();
                    }
                }
                checkDone(userUpdateToVip);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe();
    }

    /**
     * Hands the callback to the main thread, so the caller can update the UI from checkDone.
     */
    private static void checkDone(final UserUpdateToVip userUpdateToVip) {
        Observable.create(new ObservableOnSubscribe<Object>() {
            @Override
            public void subscribe(ObservableEmitter<Object> e) throws Exception {
                userUpdateToVip.checkDone();
            }
        })
                .subscribeOn(AndroidSchedulers.mainThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe();
    }


    public static void loginOut() {
        syncUserInfo(null);
    }

    /**
     * Copies a user saved under the "user_info" key into JSON under "user_info_new" and deletes
     * the old key; if there is none, it reads the JSON form instead.
     */
    public static void loadUser() {
        // 如果使用了旧的方式（没有重新登录），则兼容旧的
        UserBean du = (UserBean) SPUtils.getObj("user_info");
        if (du != null) {
            String user = JSON.toJSONString(du);
            SPUtils.RemoveValue("user_info");
            SPUtils.putValue("user_info_new", user);
        } else {
            String userStringJson = SPUtils.getValue("user_info_new");
            if (!TextUtils.isEmpty(userStringJson)) {
                du = JSON.parseObject(userStringJson, UserBean.class);
            }
        }
        // The memory cache is filled without telling listeners, and only a non-null user key is
        // required here, so an empty key loads but isLogin still returns false.
        if (du != null && du.getUser() != null && du.getUser().getUserKey() != null) {
            MemoryCacheHelper.put("user", du);
        }

    }

    /**
     * Only the authorization code from the WeChat response is used; the rest of resp is ignored.
     */
    public static Observable<ResponseInfo<UserBean>> doWxLogin(SendAuth.Resp resp) {
        return getAccessToken(resp.code);
    }

    public static Observable<ResponseInfo<UserBean>> doLogin(String username, String password) {
        return Model.login(username, password)
                .map(new Function<ResponseInfo<UserBean>, ResponseInfo<UserBean>>() {
                    @Override
                    public ResponseInfo<UserBean> apply(ResponseInfo<UserBean> userBeanResponseInfo) throws Exception {
                        UserBean userBean = userBeanResponseInfo.data;
                        // A reply with null data is passed through without touching the login
                        // state.
                        if (userBeanResponseInfo != null && userBean != null) {
                            syncUserInfo(userBean);
                        }
                        return userBeanResponseInfo;
                    }
                });
    }

    /**
     * 登录且会员等级为3
     * @return
     */
    public static boolean kingVip() {
        // The VIP-tier checks all go through isVip first, so a logged-out user or level 0 gives
        // false before the exact level is compared.
        if(!isVip()){
            return false;
        }
        UserBean userBean = UserUtils.getUserBean();
        if(userBean!=null) {
            int faithType = userBean.getUser().getVipLevel();
            if (faithType == 3) {
                return true;
            }
        }
        return false;
    }
    /**
     * 登录且会员等级为2
     * @return
     */
    public static boolean diamondVip() {
        if(!isVip()){
            return false;
        }
        UserBean userBean = UserUtils.getUserBean();
        if(userBean!=null) {
            int faithType = userBean.getUser().getVipLevel();
            if (faithType == 2) {
                return true;
            }
        }
        return false;
    }

    /**
     * 登录且会员等级为1
     * @return
     */
    public static boolean goldVip() {
        if(!isVip()){
            return false;
        }
        UserBean userBean = UserUtils.getUserBean();
        if(userBean!=null) {
            int faithType = userBean.getUser().getVipLevel();
            if (faithType == 1) {
                return true;
            }
        }
        return false;
    }

    /**
     * Does nothing when logged out; otherwise it sends App.registrationId and ignores the server's
     * reply.
     */
    public static void sendJGid() {
        if(UserUtils.isLogin()){
            Model.registration(App.registrationId).subscribe();
        }
    }

    /**
     * 登录完成
     */
    public static void loginDone() {
        // Finishes every open activity of the login flow (safe code, login, phone binding, phone
        // login) once a login has succeeded.
        List<Activity> activities = SuperApp.getActivities();
        for (Activity activity : activities) {
            if(activity instanceof SafeCodeActivity
                    ||activity instanceof LoginActivity
                    ||activity instanceof BindPhoneNumberActivity
                    ||activity instanceof PhoneLoginActivity){
                activity.finish();
            }
        }
    }



    // 获取微信accessToken
    public static Observable<ResponseInfo<UserBean>> getAccessToken( String code) {
        // 获取accessToken
        return getRetrofit().create(WxAboutService.class)
                .getAccessToken("YOUR_WECHAT_APP_ID", "YOUR_WECHAT_APP_SECRET",
                        "authorization_code", code)
                .flatMap(new Function<WxAccessTokenEntryBean, Observable<WxAccessTokenEntryBean>>() {
                    @Override
                    public Observable<WxAccessTokenEntryBean> apply(WxAccessTokenEntryBean wxAccessTokenEntryBean) throws Exception {
                        return getRefreshToken(wxAccessTokenEntryBean.getRefresh_token());
                    }
                })
                .flatMap(new Function<WxAccessTokenEntryBean, Observable<NewWxEntityBean>>() {
                    @Override
                    public Observable<NewWxEntityBean> apply(WxAccessTokenEntryBean wxAccessTokenEntryBean) throws Exception {
                        return getWxEntry(wxAccessTokenEntryBean.getAccess_token(), wxAccessTokenEntryBean.getOpenid());
                    }
                })
                .compose(SchedulerProvider.applySchedulersSimple())
                .flatMap(new Function<NewWxEntityBean, Observable<ResponseInfo<UserBean>>>() {
                    @Override
                    public Observable<ResponseInfo<UserBean>> apply(NewWxEntityBean newWxEntityBean) throws Exception {
                        // The WeChat profile is kept under "memory_wechat" so later screens can
                        // read it; doWxLogin itself does not call syncUserInfo.
                        MemoryCacheHelper.put("memory_wechat",newWxEntityBean);
                        return Model.weixin(newWxEntityBean.getNickname(), newWxEntityBean.getHeadimgurl(),
                                newWxEntityBean.getOpenid(), newWxEntityBean.getUnionid(),"");
                    }
                }).map(new Function<ResponseInfo<UserBean>, ResponseInfo<UserBean>>() {
                    @Override
                    public ResponseInfo<UserBean> apply(ResponseInfo<UserBean> userBeanResponseInfo) throws Exception {
                        return userBeanResponseInfo;
                    }
                });
    }
    // 第二步使用rsfresh_token 获取
    public static Observable<WxAccessTokenEntryBean> getRefreshToken(String refresh_token){
        // Uses the refresh_token grant; getAccessToken passes the refresh token from the first
        // exchange into this call.
        return getRetrofit().create(WxAboutService.class).getRefreshToken("YOUR_WECHAT_APP_ID",refresh_token,"refresh_token");
    }
    //  第三步 获取微信信息
    public static Observable<NewWxEntityBean> getWxEntry(String accessToken, String openId){
        return getRetrofit().create(WxAboutService.class).getWxEntry(accessToken,openId);
    }
    /**
     * Replaces the shared client, so every later WeChat call, including one already being set up,
     * uses the new instance.
     */
    public static void setRetrofit(Retrofit mRetrofit){
        retrofit = mRetrofit;
    }

    private static Retrofit getRetrofit(){
        // Built only once: 10-second connect and read timeouts, FastJson conversion and RxJava2
        // call adapting, with paths resolved against the WeChat sns base URL.
        if(retrofit==null){
            OkHttpClient okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(10, TimeUnit.SECONDS)
                    .readTimeout(10, TimeUnit.SECONDS)
                    .build();
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.addConverterFactory(FastJsonConverterFactory.create());
            builder.addCallAdapterFactory(RxJava2CallAdapterFactory.create());
            builder.baseUrl("https://api.weixin.qq.com/sns/");
            builder.client(okHttpClient);
            retrofit =  builder.build();
        }

        return retrofit;
    }
}
