/*
 * Backs the "mine" tab: it keeps the tab's view in step with the user's login state and feeds it
 * banners, settings and the user refresh. A login listener is registered in initData and removed
 * in onDestroy; on login it passes the user to the view, and on logout it passes null. Banners
 * load once at init. Each time the tab resumes, it re-requests the user and the settings, which
 * are handed to the view and cached in memory under "settings". MineView calls back into the
 * public methods to log out or open the login and user-info screens.
 */
package com.mitezo.classes.page.main.mine;

import android.content.Intent;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.mine.userinfo.UserInfoActivity;
import com.mitezo.classes.utils.UserUtils;
import com.tencent.mm.opensdk.modelbiz.SubscribeMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.List;

public class MineFragment extends BaseFragmentController<MineView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {

    /**
     * Listener kept in a field so the same instance can be unregistered later; onOutLogin ignores
     * its argument and always shows the logged-out state.
     */
    UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {
        @Override
        public void onLogin(UserBean bean) {
            view.setData(bean);
        }

        @Override
        public void onOutLogin(UserBean bean) {
            view.setData(null);
        }
    };



    @Override
    protected void initData() {
        UserUtils.registerCallback(callback);
        // Each request goes through compose(bindToLifecycle()) before subscribing, tying the
        // subscription to this controller's lifecycle.
        Model.userBanner().compose(bindToLifecycle()).subscribe(new ApiCallback<List<BannerBean>>() {
            @Override
            public void onResult(List<BannerBean> result) {
                view.setBannerData(result);
            }
        });
    }
    public void upDataUserInfo() {
        UserUtils.doGetUser().compose(bindToLifecycle()).subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean result) {

            }

            @Override
            public void onResultError(ResponseInfo info, Throwable e) {
                // A failed user refresh shows the logged-out layout; a successful result leaves
                // the view as it is here.
                view.setData(null);
            }
        });

    }
    @Override
    public void onFragmentResume() {
        // Runs on every tab resume, so user and settings are fetched again each time the tab is
        // shown, not only once.
        upDataUserInfo();

        Model.getSetting().compose(bindToLifecycle()).subscribe(new ApiCallback<SettingBean>() {
            @Override
            public void onResult(SettingBean result) {
                view.setSettingBean(result);
                // Cached under the key MineView.initView reads, so a view built later starts with
                // the last settings instead of null.
                MemoryCacheHelper.put("settings", result);
            }
        });
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering comes before clearing the field, because the reverse order would hand null
        // to unregisterCallback.
        UserUtils.unRegisterCallback(callback);
        if (null != callback) {
            callback = null;
        }
    }






    public void outLogin() {
        UserUtils.loginOut();
    }

    public void goToUserInfo() {
        startActivity(new Intent(getContext(), UserInfoActivity.class));
    }


    public void goToLogin() {
        startActivity(new Intent(getContext(), LoginActivity.class));
    }

    @Override
    public void onFragmentPause() {

    }

    public void sendMsg() {
        // Creates a WeChat API handle, registers the app id and sends a subscribe-message request
        // built from the fixed scene, template id and reserved values.
        IWXAPI api = WXAPIFactory.createWXAPI(getActivity(), "YOUR_WECHAT_APP_ID");
        api.registerApp("YOUR_WECHAT_APP_ID");
        SubscribeMessage.Req req = new SubscribeMessage.Req();
        req.scene = 1000;
        req.templateID = "YOUR_SUBSCRIBE_TEMPLATE_ID";
        req.reserved = "test";
        api.sendReq(req);
    }
}
