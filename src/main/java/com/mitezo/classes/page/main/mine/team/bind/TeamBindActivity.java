/*
 * Drives the team-binding screen, with TeamBindView as its view. It loads the current user on
 * start and forwards login and logout changes to the view through a registered callback. A typed
 * code goes to doSubmission for a group search; confirming the found group calls doRequest to
 * apply, and unBindGroup leaves the current group. Requests are tied to the activity lifecycle so
 * results stop arriving once it is destroyed.
 */
package com.mitezo.classes.page.main.mine.team.bind;

import com.mitezo.classes.entity.GroupInfo;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class TeamBindActivity extends BaseController<TeamBindView> {


    /**
     * Both login and logout pass the new user to setData, which picks the panel to show.
     */
    UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {
        @Override
        public void onLogin(UserBean userBean) {
            view.setData(userBean);
        }

        @Override
        public void onOutLogin(UserBean userBean) {
            view.setData(userBean);
        }
    };

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // Registered before the fetch, so a user change announced by the fetch can already reach
        // the view; it is unregistered in onDestroy.
        UserUtils.registerCallback(callback);
        UserUtils.doGetUser()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<UserBean>() {
                    @Override
                    public void onResult(UserBean userBean) {

                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable e) {
                        super.onResultError(responseInfo, e);
                        // setData returns at once for null, so a failed fetch leaves the panels as
                        // laid out.
                        view.setData(null);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering is needed because UserUtils holds the callback, which refers to this
        // activity's view.
        UserUtils.unRegisterCallback(callback);

        if (callback != null) {
            callback = null;
        }
    }

    /**
     * Loading is shown by the view before this call, so both outcomes must hide it.
     */
    public void doSubmission(String groupCode) {
        Model.searchGroup(groupCode)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<GroupInfo>() {
                    @Override
                    public void onResult(GroupInfo groupInfo) {
                        view.hideLoding();
                        view.showEnterDialog(groupInfo);
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable t) {
                        view.hideLoding();
                        // Code 110 gets its own message; any other failure, including a null
                        // responseInfo, goes to the default error handling.
                        if (responseInfo != null && responseInfo.code == 110) {
                            view.showErrorMessage("搜索团队信息失败,团队未找到,请检查邀请码输入是否有误~");
                        } else {
                            super.onResultError(responseInfo, t);
                        }
                    }
                });
    }

    /**
     * Unlike doSubmission, this shows its own loading indicator, and the subscription is kept
     * until DESTROY rather than ending on the matching lifecycle event.
     */
    public void doRequest(final String groupCode) {
        view.showLoading();
        Model.applyIn(groupCode)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        view.hideLoding();
                        // Only a true result refreshes the user and then shows the confirmation
                        // and the pending panel; false only hides loading.
                        if (aBoolean) {
                            UserUtils.doGetUser().compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiCallback<UserBean>() {
                                @Override
                                public void onResult(UserBean userBean) {
                                    view.showMessage("入团申请已提交~");
                                    view.showWait(groupCode);
                                }
                            });
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable t) {
                        view.hideLoding();
                        super.onResultError(responseInfo, t);
                    }
                });
    }

    /**
     * On success it reloads the user; this method makes no direct change to the view.
     */
    public void unBindGroup() {
        Model.outGroup()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean success) {
                        // This reload is not bound to the lifecycle, so it can finish after the
                        // screen closes.
                        UserUtils.doGetUser().subscribe();
                    }
                });
    }
}
