/*
 * Controller for the DOU+ list screen. It loads pages and passes the results to DouPlusView, and
 * it reloads page 1 on login, on a share_monitor_card event and when first set up. Login callbacks
 * and EventBus registrations made in initData are removed in onDestroy, so the two calls stay
 * paired.
 */
package com.mitezo.classes.page.main.data.dou;

import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class DouPlusFragment extends BaseFragmentController<DouPlusView> {
    public static DouPlusFragment newInstance() {
        return new DouPlusFragment();
    }

    @Override
    protected void initData() {
        UserUtils.registerCallback(callback);
        EventBus.getDefault().register(this);
        getDouPlus(1);
    }

    /**
     * On login the first page is fetched again. On logout the view gets id -1, which it treats as
     * "clear the list".
     */
    UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {
        @Override
        public void onLogin(UserBean user) {
            getDouPlus(1);
        }

        @Override
        public void onOutLogin(UserBean user) {
            view.setItemStatus(-1);
        }
    };

    /**
     * pageNum other than 1 is passed on as the load-more flag. When the user is logged out or the
     * request fails, a new empty DouPlusBean is sent instead of null, so the view takes its
     * non-null branch and shows the "nothing set up" empty state.
     */
    public void getDouPlus(int pageNum) {
        if (!UserUtils.isLogin()) {
            view.setDouPlusData(pageNum != 1, new DouPlusBean());
        } else {
            Model.getDouPlus(pageNum)
                    .compose(this.<ResponseInfo<DouPlusBean>>bindToLifecycle())
                    .subscribe(new ApiCallback<DouPlusBean>() {
                        @Override
                        public void onResult(DouPlusBean data) {
                            view.setDouPlusData(pageNum != 1, data);
                        }

                        @Override
                        public void onResultError(ResponseInfo info, Throwable t) {
                            view.setDouPlusData(pageNum != 1, new DouPlusBean());
                        }
                    });
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        UserUtils.unRegisterCallback(callback);
    }

    /**
     * A cancel_warning event carries an item id, and the view sets that item's status to 1.
     */
    @Subscriber(tag = "cancel_warning")
    private void changeStatus(int id) {
        view.setItemStatus(id);
    }

    @Subscriber(tag = "share_monitor_card")
    private void shareMonitorCard(String cardNo) {
        getDouPlus(1);
    }
}
