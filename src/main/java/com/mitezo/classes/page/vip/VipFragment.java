/*
 * Runs the VIP page: it fetches the VIP price list, has VipView load the web page, and reacts to
 * login and logout by making the view reload. In initData it keeps the current user and starts the
 * price request, whose result is stored only when it arrives. It then tells the view to load at
 * once, so bridge calls made before the response see no prices. It registers for login events, and
 * onDestroy unregisters it. Resume and pause set isFragmentResume and switch the status bar style.
 * The url field hands the view a one-shot address to open.
 */
package com.mitezo.classes.page.vip;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIStatusBarHelper;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;
import java.util.Objects;

import timber.log.Timber;

public class VipFragment extends BaseFragmentController<VipView> implements CommonTabLayout.CommonTabLayoutSusupportFragment, UserUtils.UserLoginNotifyCallBack {

    /**
     * 是否居于前台
     */
    public boolean isFragmentResume = false;

    /**
     * Null until the price request answers; getPriceData, findPriceData and getPriceDatas all pass
     * that null on to callers.
     */
    private List<VipPriceInfo> vipPriceInfos;
    /**
     * Last user seen, compared in onLogin so a repeated login event for the same user does not
     * reload the page.
     */
    private UserBean userBean;

    @Override
    protected void initData() {
        this.userBean = UserUtils.getUserBean();
        Model.getVipPrice().compose(bindToLifecycle()).subscribe(new ApiCallback<List<VipPriceInfo>>() {
            @Override
            public void onResult(List<VipPriceInfo> vipPriceInfos) {
                VipFragment.this.vipPriceInfos = vipPriceInfos;
            }
        });
        // Runs before the price response can arrive, so the page may query prices while this list
        // is still null.
        view.notifyPageLoadDataDone();
        // Paired with the unregister call in onDestroy.
        UserUtils.registerCallback(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Forwards to the tab-layout hooks so a normal resume or pause switches the status bar the
        // same way a tab switch does.
        onFragmentResume();
    }

    @Override
    public void onPause() {
        super.onPause();

        onFragmentPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(this);
    }

    @Override
    public void onFragmentResume() {
        this.isFragmentResume = true;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            // Dark status bar while this page is in front; onFragmentPause restores light mode.
            QMUIStatusBarHelper.setStatusBarDarkMode(activity);
        }
    }

    @Override
    public void onFragmentPause() {
        this.isFragmentResume = false;
        FragmentActivity activity = getActivity();
        if (activity != null) {
            QMUIStatusBarHelper.setStatusBarLightMode(activity);
        }
    }

    /**
     * Returns the first entry whose vip type equals index, or null if prices are not loaded or
     * none match; with types [0, 1] and index 1 it returns the second entry.
     */
    public VipPriceInfo getPriceData(int index) {
        // 价格尚未加载完成
        if (this.vipPriceInfos == null) {
            return null;
        }
        for (VipPriceInfo info : this.vipPriceInfos) {
            if (info.getVipType() == index) {
                return info;
            }
        }
        return null;
    }

    public List<VipPriceInfo> getPriceDatas() {
        return this.vipPriceInfos;
    }

    // 按页面选择的vip类型取服务端下发的价格信息
    private VipPriceInfo findPriceData(VipPriceInfo requested) {
        // Matches on vip type only, so the object the page sent is swapped for the server's entry
        // of that type; Objects.equals also treats two null types as a match.
        if (this.vipPriceInfos == null) {
            return null;
        }
        for (VipPriceInfo info : this.vipPriceInfos) {
            if (Objects.equals(info.getVipType(), requested.getVipType())) {
                return info;
            }
        }
        return null;
    }

    public void goToWxServices() {
        Intent intent = new Intent(getActivity(), WeChatCustomerActivity.class);
        startActivity(intent);
    }

    /**
     * Null means type 0; otherwise the server entry of the requested type. Either lookup can yield
     * null, and that null is still put into the intent.
     */
    public void goToPlayVip(VipPriceInfo object) {
        //未指定时用vip类型0
        if (object == null) {
            object = getPriceData(0);
        } else {
            object = findPriceData(object);
        }
        Intent intent = new Intent(getActivity(), PayActivity.class);
        intent.putExtra("intent_pay_info", object);
        startActivity(intent);
    }

    @Override
    public void onLogin(UserBean userBean) {
        // Same user by equals means nothing changed, so the page is left as it is.
        if (Objects.equals(userBean, this.userBean)) return;
        this.userBean = userBean;
        Timber.e("onLogin");
        view.loadUrl();
    }

    @Override
    public void onOutLogin(UserBean userBean) {
        Timber.e("onOutLogin");
        // Logout always reloads so the page stops showing the old user.
        view.loadUrl();
    }

    // 跳转到用户协议页面
    public void fnTurnUserAgreement() {
        WebViewActivity.fnTurnUserAgreement(getActivity());
    }

    /**
     * Package-visible because VipView.notifyPageLoadDataDone reads it directly. That method moves
     * the value into its pending URL and sets this back to null, so each address opens once.
     */
    String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
