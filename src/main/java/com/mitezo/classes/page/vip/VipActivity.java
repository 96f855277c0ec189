package com.mitezo.classes.page.vip;

import android.app.Activity;
import android.content.Intent;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * The VIP centre. It loads the prices (pri/setting/vip) and sorts them by level (gold 1, diamond 2,
 * king 3) for VipActivityView; extra "intent_vip_select_type" (1-3) opens on that level.
 */
public class VipActivity extends BaseController<VipActivityView> {

    private final List<VipPriceInfo> goldBeans = new ArrayList<>();
    private final List<VipPriceInfo> diamondBeans = new ArrayList<>();
    private final List<VipPriceInfo> kingBeans = new ArrayList<>();

    /** Opens the VIP centre over the top screen. */
    public static void jumpTo2Me() {
        jump(0);
    }

    /** Opens the VIP centre on the king level, the level a team needs. */
    public static void jumpGroupVip() {
        jump(3);
    }

    private static void jump(int selectType) {
        List<Activity> activities = App.getActivities();
        Activity top = activities.get(activities.size() - 1);
        Intent intent = new Intent(top, VipActivity.class);
        if (selectType > 0) {
            intent.putExtra("intent_vip_select_type", selectType);
        }
        top.startActivity(intent);
    }

    @Override
    protected void initData() {
    }

    /** Called by the view once it is set up for a logged-in user. */
    public void getData() {
        view.showLoading();
        Model.getVipPrice().compose(bindToLifecycle()).subscribe(new ApiCallback<List<VipPriceInfo>>() {
            @Override
            public void onResult(List<VipPriceInfo> data) {
                view.hideLoding();
                goldBeans.clear();
                diamondBeans.clear();
                kingBeans.clear();
                if (data != null) {
                    for (VipPriceInfo info : data) {
                        if ("1".equals(info.getVipLevel())) {
                            goldBeans.add(info);
                        } else if ("2".equals(info.getVipLevel())) {
                            diamondBeans.add(info);
                        } else if ("3".equals(info.getVipLevel())) {
                            kingBeans.add(info);
                        }
                    }
                }
                view.showKingType();
                int selectType = getIntent().getIntExtra("intent_vip_select_type", 0);
                if ((selectType == 2 && !diamondBeans.isEmpty()) || (selectType == 3 && !kingBeans.isEmpty())) {
                    view.showCheckedLevel(selectType);
                }
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable error) {
                super.onResultError(info, error);
                view.hideLoding();
            }
        });
    }

    public List<VipPriceInfo> getGoldBeans() {
        return goldBeans;
    }

    public List<VipPriceInfo> getDiamondBeans() {
        return diamondBeans;
    }

    public List<VipPriceInfo> getKingBeans() {
        return kingBeans;
    }

    public void gotoService() {
        startActivity(new Intent(this, WeChatCustomerActivity.class));
    }

    /** With settings.vipKefuPop 1, leaving asks first whether to add customer service. */
    @Override
    public void onBackPressed() {
        SettingBean settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
        if (settings != null && settings.getVipKefuPop() == 1) {
            view.showDialog();
        } else {
            super.onBackPressed();
        }
    }
}
