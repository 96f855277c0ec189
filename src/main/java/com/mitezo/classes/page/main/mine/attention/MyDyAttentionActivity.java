/*
 * Controller for a paged list of saved Douyin creators, loaded 30 per page and filtered by a group
 * id. On start it loads page 1 for group 0 and the group list, which the view turns into a popup.
 * The group add, edit and delete calls update the view's dialog only after the server succeeds.
 * keep toggles a creator's saved state and drops that row from the list. goToDouYin opens the
 * installed Douyin app.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.content.Intent;

import com.mitezo.classes.entity.AttentionListBean;
import com.mitezo.classes.entity.SelectGroupBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.List;

public class MyDyAttentionActivity extends BaseController<MyDyAttentionView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        // The first page uses group 0. The view calls getData again when paging or switching
        // groups.
        getData(1, 0);
        Model.getGroupList()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<SelectGroupBean>>() {
                    @Override
                    public void onResult(List<SelectGroupBean> data) {
                        view.initPop(data);
                    }
                });
    }

    /**
     * 拿分页数据
     *
     * @param p 页码
     * @param groupId 分组
     */
    public void getData(int p, int groupId) {
        view.showLoading();
        // The page size is fixed at 30. bindUntilEvent(DESTROY) keeps the request alive until the
        // activity is destroyed.
        Model.getAttentionList(p, 30, groupId).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiCallback<AttentionListBean>() {
            @Override
            public void onResult(AttentionListBean data) {
                view.hideLoding();
                // p != 1 tells the view whether this is a later page or the first page.
                view.setMessageData(p != 1, data);
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable throwable) {
                super.onResultError(responseInfo, throwable);
                view.hideLoding();
                // On failure the view still gets the same page flag, with null data.
                view.setMessageData(p != 1, null);
            }
        });
    }

    /**
     * 分组---添加分组
     * @param name 分组名称
     */
    public void addGroup(String name) {
        Model.addGroup(name)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<SelectGroupBean>() {
                    @Override
                    public void onResult(SelectGroupBean data) {
                        view.notifyDialogDataAddChange(data);
                    }
                });
    }

    /**
     * 分组---编辑分组
     * @param bean 要编辑的分组
     * @param name 新名称
     */
    public void editGroup(SelectGroupBean bean, String name) {
        Model.editGroup(bean.getGroupId(), name)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        // The local bean is renamed only after the server confirms, then the
                        // dialog is told it changed.
                        bean.setGroupName(name);
                        view.notifyDialogDataEditChange(bean);
                    }
                });
    }

    /**
     * 分组---删除分组
     * @param bean 要删除的分组
     * @param id 随请求一起提交的参数
     */
    public void delGroup(SelectGroupBean bean, int id) {
        // The second argument is sent to the server unchanged.
        Model.delGroup(bean.getGroupId(), id)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean data) {
                        view.notifyDialogDataDelChange(bean);
                    }
                });
    }

    /**
     * 保存、取消保存
     * @param userId 达人id
     * @param position 列表位置
     */
    public void keep(String userId,int position,boolean isSaved) {
        // isSaved is sent as the string "true" or "false", with a fixed third argument of 0.
        Model.darenKeep(userId, String.valueOf(isSaved), 0).compose(bindUntilEvent(ActivityEvent.DESTROY)).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean data) {
                // position must index the same row in view.datas and in the adapter data. The
                // status becomes 0 when isSaved is true, else 1, and then the row is removed and
                // the whole list redrawn.
                view.datas.get(position).setStatus(isSaved ? 0 : 1);
                view.mAdapter.getData().remove(position);
                view.mAdapter.notifyDataSetChanged();
            }
        });
    }

    public void goToDouYin() {
        // getLaunchIntentForPackage returns null when no launchable activity exists for that
        // package, for example when the app is not installed, which leads to the error message.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
        if (intent != null) {
            startActivity(intent);
        } else {
            view.showErrorMessage("未安装抖音,打开抖音失败~");
        }
    }
}
