package com.mitezo.classes.page.main.mine.changename;

import android.content.Intent;
import android.text.TextUtils;

import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

/**
 * Changes the nickname (pri/user/editUserInfo, with the current avatar). On success the cached
 * user takes the new name and the screen returns RESULT_OK with it in extra "name".
 */
public class ChangeNameActivity extends BaseController<ChangeNameView> {

    @Override
    protected void initData() {
        view.setName(UserUtils.getUserBean().getUser().getUserName());
    }

    public void save(String name) {
        if (TextUtils.isEmpty(name)) {
            view.showWarningMessage("昵称不能为空");
            return;
        }
        UserBean userBean = UserUtils.getUserBean();
        view.showLoading("保存中...");
        Model.updateIconAndNickName(userBean.getUser().getUserProfile(), name)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        view.hideLoding();
                        userBean.getUser().setUserName(name);
                        UserUtils.syncUserInfo(userBean);
                        setResult(RESULT_OK, new Intent().putExtra("name", name));
                        finish();
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable error) {
                        super.onResultError(info, error);
                        view.hideLoding();
                    }
                });
    }
}
