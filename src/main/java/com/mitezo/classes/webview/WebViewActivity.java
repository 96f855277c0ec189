/*
 * Controls a web page screen that static launchers open with intent extras such as url, a title, a
 * user agent or an isShare flag. On start it registers for login changes, which it drops again in
 * onDestroy; each login or logout reloads the page through the view. It also loads VIP prices, and
 * the invited list when isShare is present, into fields that getters hand back, null until the
 * responses arrive. Other methods run network calls for page actions: Douyin and Taobao
 * authorization results, invite sharing text and a question summary for sharing. Their callbacks
 * finish the screen or show messages.
 */
package com.mitezo.classes.webview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.InvitedBean;
import com.mitezo.classes.entity.QstDetailBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.DouFactoryHttpConfig;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.vip.PayActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.List;
import java.util.Map;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;
import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class WebViewActivity extends BaseController<WebViewView> implements UserUtils.UserLoginNotifyCallBack {


    private List<InvitedBean> invitedBeans;
    /**
     * Loaded on every start by getVipPrice in initData; it stays null until that response arrives,
     * and getPriceData and getPriceDatas pass that null on.
     */
    private List<VipPriceInfo> vipPriceInfos;

    @Override
    protected void initData() {
        //注册登录状态
        UserUtils.registerCallback(this);
        //增加已阅读到我的题

        if (getIntent().hasExtra("readId")) {
            // hasExtra has already confirmed the key, so -1 is returned only when the extra holds
            // a non-int value; the request is not bound to the lifecycle and its result is
            // ignored.
            Model.readMyQst(getIntent().getIntExtra("readId", -1))
                    .subscribe();
        }
        // The invited list is fetched for the invite pages (extra "isShare"). Otherwise, and until
        // the response arrives, getInvited returns null.
        if (getIntent().hasExtra("isShare")) {
            Model.invited()
                    .compose(bindToLifecycle())
                    .subscribe(new ApiCallback<List<InvitedBean>>() {
                        @Override
                        public void onResult(List<InvitedBean> invitedBeans) {
                            WebViewActivity.this.invitedBeans = invitedBeans;
                        }

                        @Override
                        public void onResultError(ResponseInfo i, Throwable e) {
                            // Response code 1 opens LoginActivity and closes this screen; any
                            // other code, or a failure with no response info, goes to
                            // ApiCallback's default error handling.
                            if (i != null) {
                                if (i.code == 1) {
                                    Intent it = new Intent(WebViewActivity.this, LoginActivity.class);
                                    WebViewActivity.this.startActivity(it);
                                    WebViewActivity.this.finish();
                                } else {
                                    super.onResultError(i, e);
                                }
                            } else {
                                super.onResultError(i, e);
                            }
                        }
                    });
        }
        // Requested whatever the extras are; with no onResultError override, failures take
        // ApiCallback's default handling and vipPriceInfos stays null.
        Model.getVipPrice()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<VipPriceInfo>>() {
                    @Override
                    public void onResult(List<VipPriceInfo> data) {
                        vipPriceInfos = data;
                    }
                });
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Balances the registerCallback in initData so UserUtils stops calling onLogin and
        // onOutLogin on this destroyed instance.
        UserUtils.unRegisterCallback(this);
    }

    public VipPriceInfo getPriceData(int type) {
        // Scans the list in order and returns the first entry whose VIP type equals type; for
        // example, type 0 against entries of types 1 and 0 returns the second. Null comes back
        // when prices have not loaded or no type matches.
        if (vipPriceInfos == null) {
            return null;
        }
        for (VipPriceInfo info : vipPriceInfos) {
            if (info.getVipType() == type) {
                return info;
            }
        }
        return null;
    }

    /**
     * 启动用户协议界面
     */
    public static void fnTurnUserAgreement(Activity mContext) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_title", "用户协议");
        intent.putExtra("url", Api.URL_USER_AGREEMENT);
        mContext.startActivity(intent);
    }

    /**
     * 启动隐私协议界面
     */
    public static void fnTurnPrivacy(Activity mContext) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url_title", "隐私协议");
        intent.putExtra("url", Api.URL_USER_PRIVACY);
        mContext.startActivity(intent);
    }


    /**
     * 启动题目详情界面
     */
    public static void fnTurnQstDetail(Context mContext, int qstId, String qstTitle) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        // The id is appended straight to the base URL, so id 42 yields URL_QST_DETAIL followed by
        // 42; the title goes under qst_title, not url_title.
        intent.putExtra("url",Api.URL_QST_DETAIL+qstId);
        intent.putExtra("qst_title",qstTitle);
        mContext.startActivity(intent);
    }

    /**
     * 学习之路
     */
    public static void fnTurnLearnRoad(Context mContext, int categoryId) {
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url",Api.URL_LEARNROAD_DETAIL+categoryId);
        intent.putExtra("qst_title","学习之路");
        mContext.startActivity(intent);
    }

    //抖音授权页
    public static void DouyinAuthorization() {
        // Needs at least one entry in App.getActivities; the last entry is used as the context
        // that starts this screen.
        List<android.app.Activity> activities = App.getActivities();
        android.app.Activity activity = activities.get(activities.size() - 1);
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("url", DouFactoryHttpConfig.getApiServerUrl() + "oauth/login/douyin");
        // A fixed desktop browser user agent string is passed in the UserAgent extra for the
        // authorization page.
        intent.putExtra("UserAgent", "Mozilla/4.0 (compatible; MSIE 7.0; Windows NT 6.1; WOW64; Trident/5.0; SLCC2; .NET CLR 2.0.50727; .NET CLR 3.5.30729; .NET CLR 3.0.30729; Media Center PC 6.0; InfoPath.3; .NET4.0C; .NET4.0E) QQBrowser/6.9.11079.201");
        activity.startActivity(intent);
    }

    //邀请有礼
    public static void inviteInvitation() {
        List<android.app.Activity> activities = App.getActivities();
        android.app.Activity activity = activities.get(activities.size() - 1);
        Intent intent = new Intent(activity, WebViewActivity.class);
        //根据是否vip，加载不同详情
        intent.putExtra("url", UserUtils.isVip() ? Api.VIP_INVITEINVITATION_H5 : Api.INVITEINVITATION_H5);
        // The value is an empty string; only the key's presence matters, because initData tests it
        // with hasExtra before fetching the invited list.
        intent.putExtra("isShare", "");
        activity.startActivity(intent);
    }
    // taoBao授权
    public static void taoBaoAuthorization(String isEdu) {
        List<android.app.Activity> activities = App.getActivities();
        android.app.Activity activity = activities.get(activities.size() - 1);
        Intent intent = new Intent(activity, WebViewActivity.class);

        // isEdu is appended as-is to the state parameter after a fixed prefix.
        intent.putExtra("url","http://api.tbk.dingdanxia.com/auth?state=custom_1721_"+isEdu+"&view=wap");
        activity.startActivity(intent);
    }

    /**
     * 跳转到微信客服
     */
    public void goToWxServices() {
        Intent intent = new Intent(this, WeChatCustomerActivity.class);
        startActivity(intent);
    }


    public void goToPlayVip(VipPriceInfo vipPriceInfo) {
        // A null argument falls back to the type 0 price of those loaded in initData.
        if (vipPriceInfo == null) {
            vipPriceInfo = getPriceData(0);
        }
        Intent intent = new Intent(WebViewActivity.this, PayActivity.class);
        // vipPriceInfo can still be null here when prices have not loaded or no type 0 entry
        // exists; PayActivity receives it under intent_pay_info.
        intent.putExtra("intent_pay_info", vipPriceInfo);
        startActivity(intent);
    }

    @Override
    public void onLogin(UserBean user) {
        // Login and logout take the same path: both reload the page through the view.
        view.loadUrl();
    }

    @Override
    public void onOutLogin(UserBean user) {
        view.loadUrl();
    }


    public void fnTurnUserAgreement() {
        // Instance shortcut that launches the user agreement from this activity.
        fnTurnUserAgreement(this);
    }

    public void douyinScan(String code, String state) {
        // Unlike the other requests, this one is not composed with bindToLifecycle.
        Model.douyinScan(code, state).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                // The screen finishes before the outcome is reported on both paths; false shows a
                // retry error, and true shows nothing.
                finish();
                if (!aBoolean) {
                    view.showErrorMessage("授权失败,请重试~");
                }
            }

            @Override
            public void onResultError(ResponseInfo i, Throwable e) {
                finish();
                super.onResultError(i, e);
            }
        });
    }

    public List<InvitedBean> getInvited() {
        return invitedBeans;
    }

    public List<VipPriceInfo> getPriceDatas() {
        return vipPriceInfos;
    }

    /**
     * 获取分享文案并分享邀请链接
     */
    public void getShareConfig(int type){
        Model.shareConfig(type)
                .compose(bindToLifecycle())//绑定生命周期
                .subscribe(new ApiCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> map) {
                        if (map != null && map.containsKey("shareTitle") && map.containsKey("shareMsg")) {
                            // Needs a logged-in user; the user's id is appended to the invite
                            // login URL, which is shared with the configured title and message.
                            String userId = UserUtils.getUserBean().getUser().getUserId();
                            ShareDialog.shareURL(map.get("shareTitle"), map.get("shareMsg"), Api.INVITEINVITATION_LOGIN_H5+userId);
                        }else {
                            // A null map, or one missing either key, shows a contact-support
                            // message and nothing is shared.
                            view.showErrorMessage("请联系客服配置分享文案,给您造成不便,敬请谅解~");
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo i, Throwable e) {
                        super.onResultError(i, e);
                    }
                });
    }

    //TaoBao扫码成功返回
    public void TaoBaoScan(String code, String state) {
        Model.taobaoScan(code,state)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        finish();
                        if (aBoolean) {
                            view.showMessage("授权成功");
                            // After success, a DouYinScreenBean is posted on the default EventBus
                            // under the tag event_update_authorize for its subscribers.
                            EventBus.getDefault().post(new DouYinScreenBean(),"event_update_authorize");
                        } else {
                            view.showErrorMessage("授权失败,请重试~");
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo i, Throwable e) {
                        // The screen closes on a request error as well, before the default error
                        // handling runs.
                        finish();
                        super.onResultError(i, e);
                    }
                });
    }

    // 取答案正文和首张图片地址作为分享摘要
    public void getShareData(String id){
        // Not bound to the lifecycle, so the share can still start after this screen has gone.
        Model.questionDetail(id)
                .subscribe(new ApiCallback<QstDetailBean>() {
                    @Override
                    public void onResult(QstDetailBean qstDetailBean) {
                        Timber.e("answer = %s",qstDetailBean.getAnswerContent());
                        StringBuilder content = new StringBuilder();
                        // The summary joins the text of each p element in document order, then the
                        // src of the first img element if one exists.
                        Document doc = Jsoup.parse(qstDetailBean.getAnswerContent());
                        Elements elements = doc.getElementsByTag("p");
                        for (Element element:elements) {
                            content.append(element.text());
                        }
                        if (doc.getElementsByTag("img").size() > 0) {
                            content.append(doc.getElementsByTag("img").get(0).attr("src"));
                        }
                        String answer = content.toString();
                        if (answer.length() > 50) {
                            // Longer than 50 characters is cut to the first 49; for example, 60
                            // characters become 49, while exactly 50 is kept whole.
                            answer = answer.substring(0, 49);
                        }
                        // The link is URL_SHEAR_QST_DETAIL followed by the question id, shared
                        // with the question title and the trimmed summary.
                        ShareDialog.shareStaticWeChatUrl(Api.URL_SHEAR_QST_DETAIL+id, qstDetailBean.getQuestionTitle(), answer, 0);
                    }
                });

    }
}
