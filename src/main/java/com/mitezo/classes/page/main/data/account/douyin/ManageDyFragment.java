/*
 * Loads account sections from Model each time the fragment resumes and hands non-null results to
 * its view; accountType picks the source. On creation it makes sure the shared settings are in the
 * memory cache, fetching them only on a miss. It holds the selected account and a listener that
 * setListener relays picks to; both must be set before the lists are shown.
 */
package com.mitezo.classes.page.main.data.account.douyin;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.data.account.OnScreenItemAccountListener;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.List;

public class ManageDyFragment extends BaseFragmentController<ManageDyView> {

    /**
     * Stays null until the cache hit or the fetch completes, so readers must allow for null.
     */
    public SettingBean settingBean;
    private int accountType;
    private OnScreenItemAccountListener mOnScreenItemAccountListener;
    public DouYinScreenBean selectAccountBean;

    public static ManageDyFragment newInstance() {
        return new ManageDyFragment();
    }

    @Override
    protected void initData() {
        // On a cache miss, the settings are fetched into the memory cache and this field.
        settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        if (null == settingBean) {
            getSetting();
        }
        // getActivity() is dereferenced directly, so initData must run while the fragment is
        // attached.
        if (getActivity().getIntent().hasExtra("requestVideo")) {
            view.showRequestVideoTips();
        }
    }

    //获取配置
    private void getSetting() {
        Model.getSetting()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<SettingBean>() {
                    @Override
                    public void onResult(SettingBean settingBean) {
                        //成功
                        MemoryCacheHelper.put("settings", settingBean);
                        ManageDyFragment.this.settingBean = settingBean;
                    }
                });
    }

    /**
     * 1、2 加载抖音账号列表，其他加载淘宝账号列表
     */
    public void setType(int type) {
        this.accountType = type;
    }

    public int getType() {
        return this.accountType;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume refreshes the list after returning from another screen.
        getAccountList();
    }

    public void getAccountList() {
        (accountType != 1 && accountType != 2 ? Model.getTaoBaoScreenList() : Model.getDouYinScreenList())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<List<DouYinScreenBean>>>() {
                    @Override
                    public void onResult(List<List<DouYinScreenBean>> douYinScreenBeans) {
                        // A null response keeps whatever data the view already shows.
                        if (null != douYinScreenBeans) {
                            view.setAccountData(douYinScreenBeans);
                        }
                    }
                });
    }

    public void setSelect(DouYinScreenBean selectAccountBean) {
        this.selectAccountBean = selectAccountBean;
    }

    public void setListener(DouYinScreenBean bean, int pos) {
        // Does nothing when no listener has been registered.
        if (mOnScreenItemAccountListener != null) mOnScreenItemAccountListener.onSelectItem(bean, pos);
    }

    public void setOnScreenItemAccountListener(OnScreenItemAccountListener mOnScreenItemAccountListener) {
        this.mOnScreenItemAccountListener = mOnScreenItemAccountListener;
    }
}
