/*
 * Controls the team management screen. On start it closes if no user is logged in. Otherwise it
 * reads the user's group binding and either passes the group code to the view or, when the group
 * status is -1, asks the view to show the disbanded dialog. disGroup asks the server to disband
 * the team. The list fragments call back here to refresh the view and to report the
 * pending-request count.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import com.mitezo.classes.entity.BindFromUser;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class TeamManageListActivity extends BaseController<TeamManageListView> {
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        if (!UserUtils.isLogin()) {
            finish();
        } else {
            BindFromUser bind = UserUtils.getUserBean().getBind();
            // A null binding matches neither branch, so the view shows neither a code nor the
            // dialog.
            if (bind != null && bind.getGroupStatus() != -1) {
                String code = bind.getGroupCode();
                view.setGroupCode(code);
            } else if (bind != null && bind.getGroupStatus() == -1) {
                //解散了
                view.showDisGroupDialog();
            }
        }
    }

    public void disGroup() {
        // bindToLifecycle ends the subscription along with the activity's lifecycle.
        Model.disGroup()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean bean) {
                        // The screen closes on both outcomes; only the message differs.
                        finish();
                        if (bean)
                            view.showMessage("团队解散成功~");
                        else
                            view.showErrorMessage("团队解散失败~");
                    }
                });
    }

    public void initFragmentData() {
        // Passes the refresh to the view's method of that name.
        view.TeamManageListActivity();
    }

    public void setUnreadMessageCount(int size) {
        view.setUnreadMessageCount(size);
    }
}
