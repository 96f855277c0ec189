package com.mitezo.classes.page.main.list.account;

import com.mitezo.classes.entity.DarenDetailEntry;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

/**
 * One ranked Douyin account (extra "douyinUid"): its profile and counts from pri/rank/darenDetail,
 * and following or unfollowing it (pri/rank/darenKeep, into the default group 0).
 */
public class ListAccountDetailActivity extends BaseController<ListAccountDetailView> {

    private String douyinUid;
    private boolean kept;

    @Override
    protected void initData() {
        douyinUid = getIntent().getStringExtra("douyinUid");
        view.showLoading();
        Model.darenDetail(douyinUid, "0", "0").compose(bindToLifecycle()).subscribe(new ApiCallback<DarenDetailEntry>() {
            @Override
            public void onResult(DarenDetailEntry data) {
                view.hideLoding();
                if (data == null) {
                    return;
                }
                kept = data.getKeep() == 1;
                view.setData(data);
                view.setKeep(kept);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable error) {
                super.onResultError(info, error);
                view.hideLoding();
            }
        });
    }

    /** The keep value sent is the state asked for ("true" follows), as MyDyAttentionActivity sends it. */
    public void keep() {
        if (!UserUtils.isLogin()) {
            UserUtils.go2Login();
            return;
        }
        final boolean want = !kept;
        Model.darenKeep(douyinUid, String.valueOf(want), 0).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                kept = want;
                view.setKeep(kept);
                view.showMessage(kept ? "关注成功" : "已取消关注");
            }
        });
    }
}
