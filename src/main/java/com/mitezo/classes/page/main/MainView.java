/*
 * Builds the main screen's bottom tab bar and passes lifecycle calls to the selected tab's
 * fragment. onCreated reads cached settings to decide whether the home and question tabs appear.
 * It fills two parallel lists, tab entries and fragments, which CommonTabLayout pairs by index,
 * then asks for user-agreement consent if it was never accepted. onResume and onPause forward to
 * the fragment controller at the current tab index.
 */
package com.mitezo.classes.page.main;

import butterknife.BindView;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.page.main.data.DataFragment;
import com.mitezo.classes.page.main.home.HomeFragment;
import com.mitezo.classes.page.main.mine.MineFragment;
import com.mitezo.classes.page.main.question.home.QuestionFragment;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;

public class MainView extends BaseView<MainActivity> {
    /**
     * Holds the fragments in the same order and length as the tab entries built in onCreated, and
     * stays null until then.
     */
    private ArrayList<CommonTabLayout.CommonTabLayoutSusupportFragment> baseFragmentControllers;
    @BindView(R.id.bnve_bottom)
    CommonTabLayout commonTabLayout;


    @Override
    public void onResume() {
        if (commonTabLayout != null && baseFragmentControllers != null) {
            int currentTab = commonTabLayout.getCurrentTab();
            // The outer check skips calls made before onCreated has built the list. This check
            // skips a missing selection (-1) and any index past the end of the list.
            if (currentTab != -1 && currentTab < baseFragmentControllers.size()) {
                CommonTabLayout.CommonTabLayoutSusupportFragment controller = baseFragmentControllers.get(currentTab);
                if (controller != null) {
                    controller.onFragmentResume();
                }
            }
        }
    }

    @Override
    public void onPause() {
        if (commonTabLayout != null && baseFragmentControllers != null) {
            int currentTab = commonTabLayout.getCurrentTab();
            if (currentTab != -1 && currentTab < baseFragmentControllers.size()) {
                CommonTabLayout.CommonTabLayoutSusupportFragment controller = baseFragmentControllers.get(currentTab);
                if (controller != null) {
                    controller.onFragmentPause();
                }
            }
        }
    }

    @Override
    public void onCreated() {
        SettingBean settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);

        commonTabLayout.setLoadJsonType(1);
        ArrayList<CustomTabEntity> customTabEntities = new ArrayList<>();
        baseFragmentControllers = new ArrayList<>();
        // With no cached settings both optional tabs are shown; otherwise each appears only when
        // its flag is 1. For example, marketStatus 0 with question 1 gives QuestionFragment,
        // DataFragment and MineFragment at indices 0 to 2.
        if (settingBean == null || settingBean.getMarketStatus() == 1) {
            customTabEntities.add(new TabLayoutAdapter("首页", R.mipmap.tab_home, R.mipmap.tab_home_unselected, new String[]{"home.json", "home.json"}));
            baseFragmentControllers.add(new HomeFragment());
        }
        if (settingBean == null || settingBean.getQuestion() == 1) {
            customTabEntities.add(new TabLayoutAdapter("问答", R.mipmap.tab_home, R.mipmap.tab_home_unselected, new String[]{"data.json", "data.json"}));
            baseFragmentControllers.add(new QuestionFragment());
        }
        // These last two entries are always added. Their fragments are appended below in the same
        // order, so entry and fragment indices stay aligned.
        customTabEntities.add(new TabLayoutAdapter("监控", R.mipmap.tab_home, R.mipmap.tab_home_unselected, new String[]{"discover.json", "discover.json"}));
        customTabEntities.add(new TabLayoutAdapter("我的", R.mipmap.tab_home, R.mipmap.tab_home_unselected, new String[]{"mine.json", "mine.json"}));

        baseFragmentControllers.add(new DataFragment());
        baseFragmentControllers.add(new MineFragment());
        commonTabLayout.setTabData(customTabEntities, mController, R.id.content, baseFragmentControllers);


        // The dialog appears on every creation until the OK button stores true. Cancel stores
        // false, so the dialog comes back next time.
        if (!SPUtils.getBooleanValue("sp_login_agreement", false)) {
            showDialog();
        }
    }

    private void showDialog() {
        AlertDialogUtils.showUserAgreement(v -> {
            switch (v.getId()) {
                case R.id.btn_alert_cancel:
                    SPUtils.putBooleanValue("sp_login_agreement", false);
                    break;
                case R.id.btn_alert_ok:
                    SPUtils.putBooleanValue("sp_login_agreement", true);
                    break;
                default:
                    break;
            }
        });
    }

    public void showHomeFragment() {
        // Index 0 is the first tab built, which is HomeFragment only when the home tab was
        // included.
        commonTabLayout.setCurrentTab(0);
    }

    @Override
    public int setContentLayout() {
        return R.layout.main_activity_layout;
    }
}
