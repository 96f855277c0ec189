/*
 * Controller for the Taobao alliance binding screen. It loads the bound account list through
 * Model.getTaoBaoList and hands it to BindTaoBaoView, and it removes an account through
 * Model.delTaoBao. Both requests are tied to the screen lifecycle with bindToLifecycle, so results
 * stop arriving once the screen ends. After a successful delete, the list is reloaded and the
 * removed bean is posted on the EventBus under the tag event_update_authorize.
 */
package com.mitezo.classes.page.main.mine.taobao;

import com.mitezo.classes.entity.BindFromUser;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.List;

import org.simple.eventbus.EventBus;

public class BindTaoBaoActivity extends BaseController<BindTaoBaoView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
    }

    protected void initData1() {
        // Called from the view's pull-to-refresh listener. The view's setBindList and loadError
        // methods both end the refresh animation.
        Model.getTaoBaoList().compose(bindToLifecycle()).subscribe(new ApiCallback<List<DouYinScreenBean>>() {
            @Override
            public void onResult(List<DouYinScreenBean> list) {
                if (list != null) {
                    view.setBindList(list);
                    // A non-empty result sets the cached user's Taobao binding flag to 1 locally.
                    // An empty list leaves the flag as it was.
                    if (list.size() > 0) {
                        UserBean userBean = UserUtils.getUserBean();
                        if (userBean != null) {
                            BindFromUser bind = userBean.getBind();
                            if (bind != null) {
                                bind.setTaobaoBind(1);
                            }
                        }
                    }
                }
                // Runs after every successful response, even a null list, and refetches the cached
                // user. The result of this subscription is ignored.
                UserUtils.doGetUser().subscribe();
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable e) {
                super.onResultError(info, e);
                // This only stops the refresh animation, so the rows already shown stay on screen.
                view.loadError();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    public void delTaoBao(DouYinScreenBean bean) {
        Model.delTaoBao(bean.getTbUid()).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                initData1();
                EventBus.getDefault().post(bean, "event_update_authorize");
            }
        });
    }
}
