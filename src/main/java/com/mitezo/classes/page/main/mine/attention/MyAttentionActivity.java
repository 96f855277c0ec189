/*
 * Controller for the screen that lists the user's authorised Douyin accounts. On start it takes
 * the settings object from the in-memory cache, or fetches it from the network when the cache is
 * empty. MyAttentionView calls initData1 to load the list and delDouYin to remove an entry.
 * Results go back through the view's setBindList, loadError and loading calls. The view reads
 * settingBean to decide how a new authorisation starts.
 */
package com.mitezo.classes.page.main.mine.attention;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

public class MyAttentionActivity extends BaseController<MyAttentionView> {

    /**
     * Read by MyAttentionView.showPoPub. It stays null until a cache hit or a successful
     * getSetting, and while null the view shows a missing-settings message instead of starting
     * authorisation.
     */
    public SettingBean settingBean;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The "settings" key is the same one getSetting writes, so a value fetched once is reused
        // when this screen opens again.
        settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        if (settingBean == null) {
            getSetting();
        }
    }

    private void getSetting() {
        Model.getSetting().compose(bindToLifecycle()).subscribe(new ApiCallback<SettingBean>() {
            @Override
            public void onResult(SettingBean data) {
                settingBean = data;
                MemoryCacheHelper.put("settings", data);
            }
        });
    }

    /**
     * 拿到抖音授权列表
     * @param update 是否同时刷新用户信息
     */
    protected void initData1(boolean update){
        Model.getBindList().compose(bindToLifecycle()).subscribe(new ApiCallback<List<DouYinScreenBean>>() {
            @Override
            public void onResult(List<DouYinScreenBean> data) {
                // A null list leaves the shown list and the pull-to-refresh state unchanged, and
                // skips the user refresh.
                if (data != null) {
                    view.setBindList(data);
                    if (update) {
                        // The returned stream is subscribed with no handlers, so its result and
                        // any error are ignored here.
                        UserUtils.doGetUser().subscribe();
                    }
                }
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable throwable) {
                super.onResultError(responseInfo, throwable);
                // loadError only stops the refresh spinner, so the previously shown list stays on
                // screen.
                view.loadError();
            }
        });
    }

    public void delDouYin(DouYinScreenBean bean) {
        // Every showLoading here is matched by hideLoding on both the success and the error path.
        view.showLoading();
        Model.delDouYin(bean.getDyId()).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                view.hideLoding();
                // Passing true reloads the list and also re-fetches the user. The removed bean is
                // then posted under "event_update_authorize" for any subscribers of that tag.
                initData1(true);
                EventBus.getDefault().post(bean, "event_update_authorize");
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable throwable) {
                super.onResultError(responseInfo, throwable);
                view.hideLoding();
            }
        });
    }
}
