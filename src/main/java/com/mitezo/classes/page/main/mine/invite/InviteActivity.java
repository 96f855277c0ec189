/*
 * Loads the invite page's data through three independent requests that start as soon as the
 * controller initialises. Each request is bound to the lifecycle, so its callback stops once the
 * controller ends. Invite records and the rotating text list go straight into InviteView. The
 * customer-service contact is only stored in a field, which the view reads later when the reward
 * button is tapped.
 */
package com.mitezo.classes.page.main.mine.invite;

import com.mitezo.classes.entity.InviteRecordBean;
import com.mitezo.classes.entity.WeChatCustomerBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.List;

public class InviteActivity extends BaseController<InviteView> {

    /**
     * Null until the settingWeChat request succeeds; InviteView.showTeacherDialog reads it and
     * does nothing while it is null.
     */
    public WeChatCustomerBean weChatCustomerBean;

    @Override
    protected void initData() {
        // The spinner shown here is hidden only by the gifted-VIP-list callback, on result or on
        // error; the other two requests never touch it, and the three may finish in any order.
        view.showLoading();
        Model.inviteRecord().compose(this.<ResponseInfo<InviteRecordBean>>bindToLifecycle())
                .subscribe(new ApiCallback<InviteRecordBean>() {
                    @Override
                    public void onResult(InviteRecordBean data) {
                        view.setData(data);
                    }
                });

        Model.giftedVipList().compose(this.<ResponseInfo<List<String>>>bindToLifecycle())
                .subscribe(new ApiCallback<List<String>>() {
                    @Override
                    public void onResult(List<String> data) {
                        view.hideLoding();
                        view.setTextWatchData(data);
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable e) {
                        super.onResultError(responseInfo, e);
                        view.hideLoding();
                    }
                });

        Model.settingWeChat(2).compose(this.<ResponseInfo<WeChatCustomerBean>>bindToLifecycle())
                .subscribe(new ApiCallback<WeChatCustomerBean>() {
                    @Override
                    public void onResult(WeChatCustomerBean data) {
                        weChatCustomerBean = data;
                    }
                });
    }
}
