/*
 * Drives the followed-video screen: it fetches the user's account lists, picks which account to
 * show, loads that account's followed videos into SpecialAttentionView and sends follow or
 * unfollow requests for single videos. currentDyBean is the account being shown, and delDyBean is
 * the account reported by an authorization change. getDouYinScreenList reads both to decide
 * whether to keep the current account. initData registers the EventBus subscribers and the login
 * callback before the first fetch, and onDestroy removes both. Each request is bound to the
 * fragment's lifecycle, and its result reaches the screen only through the view's methods.
 */
package com.mitezo.classes.page.main.data.attention;

import android.text.TextUtils;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VideoKeepBean;
import com.mitezo.classes.entity.VideoKeepTotalBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class SpecialAttentionFragment extends BaseFragmentController<SpecialAttentionView> {
    /**
     * The account whose videos are shown. It is null before the first pick and after logout, and
     * changeSreenDyList uses it to skip re-selecting the same account.
     */
    private DouYinScreenBean currentDyBean;
    /**
     * The account last passed in by the authorization event. It is compared by id with
     * currentDyBean when the account list is reloaded.
     */
    private DouYinScreenBean delDyBean;
    private List<List<DouYinScreenBean>> screenBeanLists;
    public static SpecialAttentionFragment newInstance() {
        return new SpecialAttentionFragment();
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        UserUtils.registerCallback(callback);
        getDouYinScreenList();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(callback);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 关注取关 视频，收藏
     *
     * @param dyBean
     * @param bean
     */
    public void setVideoKeep(DouYinScreenBean dyBean, VideoKeepBean bean) {
        // The current keep state picks the call: kept videos are unfollowed, others followed. The
        // row holding this video is updated only after the request succeeds.
        if (bean.isKeep()) {
            Model.videoKeepOff(bean.getItem_id(), dyBean.getDyId(), bean.getAwemeId()).compose(bindToLifecycle())
                    .subscribe(new ApiCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean data) {
                            view.isKeep(false, bean);
                        }
                    });
        } else {
            Model.videoKeepOn(bean.getItem_id(), dyBean.getDyId(), dyBean.getNickname(), dyBean.getShortId(), dyBean.getUniqueId()
                    , bean.getAwemeId(), bean.getTitle(), bean.getCover(), bean.getCreateTime(), bean.getShare_url(),
                    bean.getStatistics().getComment_count(), bean.getStatistics().getDigg_count()
                    , bean.getStatistics().getShare_count(), bean.getStatistics().getForward_count()).compose(bindToLifecycle())
                    .subscribe(new ApiCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean data) {
                            view.isKeep(true, bean);
                        }
                    });

        }
    }

    /**
     * 获取 已绑定抖音账号和授权账号的 数据
     */
    public void getDouYinScreenList() {
        // Without a login no list is requested; an empty list is shown instead, with no account
        // attached.
        if (!UserUtils.isLogin()) {
            setNullData(null);
            return;
        }
        Model.getDouYinScreenList().compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<List<DouYinScreenBean>>>() {
                    @Override
                    public void onResult(List<List<DouYinScreenBean>> screenBeanList) {
                        screenBeanLists = screenBeanList;
                        //已获取，当前有账号，需要进行判断删除的账号和当前展示的账号是否为同一个，若是则仍然调用上次的选中的账号，若不是，则
                        //直接接着代码执行，去调用第一个账号
                        if (currentDyBean != null && !(delDyBean != null && !TextUtils.isEmpty(delDyBean.getDyId()) && delDyBean.getDyId().equals(currentDyBean.getDyId()))) {
                            getAttentionVideo(currentDyBean);
                            return;
                        }
                        // Accounts are tried in this order: the first account of the first inner
                        // list, then the first account of the second inner list. If neither has
                        // one, or the outer list is empty or null, the unbound screen is shown.
                        if (screenBeanList != null && screenBeanList.size() > 0) {
                            if (screenBeanList.get(0) != null && screenBeanList.get(0).size() > 0) {
                                currentDyBean = screenBeanList.get(0).get(0);
                                view.setDyName(screenBeanList.get(0).get(0));
                                getAttentionVideo(screenBeanList.get(0).get(0));
                            } else {
                                //获取 第二个列表里的抖音账号
                                if (screenBeanList.size() > 1 && screenBeanList.get(1) != null && screenBeanList.get(1).size() > 0) {
                                    currentDyBean = screenBeanList.get(1).get(0);
                                    view.setDyName(screenBeanList.get(1).get(0));
                                    getAttentionVideo(screenBeanList.get(1).get(0));
                                } else {
                                    view.setUnBindDy();
                                }
                            }
                        } else {
                            view.setUnBindDy();
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        // Only code 130 changes the screen here; any other error leaves it as it
                        // was.
                        if (info != null && info.getCode() == 130) {
                            //未绑定抖音
                            view.setUnBindDy();
                        }
                    }
                });
    }

    /**
     * 获取关注视频数据
     *
     * @param dyBean
     */
    public void getAttentionVideo(DouYinScreenBean dyBean) {
        if (!UserUtils.isLogin()) {
            setNullData(dyBean);
            return;
        }
        // A null account can't be queried, so only the refresh and load-more indicators are
        // stopped.
        if (dyBean == null) {
            view.refreshSpecial.finishRefresh();
            view.refreshSpecial.finishLoadMore();
            return;
        }
        Model.getAttentionVideo(dyBean.getDyId()).compose(bindToLifecycle())
                .subscribe(new ApiCallback<VideoKeepTotalBean>() {
                    @Override
                    public void onResult(VideoKeepTotalBean data) {
                        // Rows appear only when error_code is 0 and the list has items. Any other
                        // reply, and any error other than code 130, clears the list for this
                        // account.
                        if (data.getError_code() == 0 && data.getList().size() > 0) {
                            view.setAttentionVideo(data.getList(), dyBean);
                        } else {
                            setNullData(dyBean);
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable e) {
                        if (responseInfo != null && responseInfo.getCode() == 130) {
                            //未绑定抖音
                            view.setUnBindDy();
                        } else {
                            setNullData(dyBean);
                        }
                    }
                });
    }

    /**
     * Shows an empty list. Through setAttentionVideo this also resets the empty-view text, stops
     * the refresh indicator and records the given account.
     */
    private void setNullData(DouYinScreenBean dyBean) {
        view.setAttentionVideo(new ArrayList<>(), dyBean);
    }

    /**
     * 切换抖音账号
     *
     * @param dyBean
     */
    @Subscriber(tag = "update_dy_special")
    private void changeSreenDyList(DouYinScreenBean dyBean) {
        // TextUtils.equals compares the ids null-safely, so picking the shown account again
        // triggers no reload. A different id switches the name and reloads.
        if (currentDyBean != null && TextUtils.equals(currentDyBean.getDyId(), dyBean.getDyId())) {
            return;
        }
        currentDyBean = dyBean;
        view.setDyName(dyBean);
        getAttentionVideo(dyBean);
    }

    /**
     * 刷新监控卡数据
     *
     * @param shareMonitorCard
     */
    @Subscriber(tag = "share_monitor_card")
    private void shareMonitorCard(String shareMonitorCard) {
        // The event value is not read. autoRefresh fires the view's refresh listener, which
        // reloads the videos for the account the view holds.
        view.refreshSpecial.autoRefresh();
    }

    /**
     * 更新收藏数据
     *
     * @param dyBean
     */
    @Subscriber(tag = "event_video_special")
    private void updateAttentionList(DouYinScreenBean dyBean) {
        view.judgeRefresh(dyBean);
    }

    /**
     * 授权账号变更后，记录变更的账号并重新获取抖音账号列表
     */
    @Subscriber(tag = "event_update_authorize")
    private void updateAuthorize(DouYinScreenBean dyBean) {
        // Recording the account before the reload lets getDouYinScreenList drop the current
        // account if it is this one.
        delDyBean = dyBean;
        getDouYinScreenList();
    }


    UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {

        @Override
        public void onLogin(UserBean userInfo) {
            if (userInfo == null) {
                return;
            }
            //登录之后查询信息
            getDouYinScreenList();
        }

        @Override
        public void onOutLogin(UserBean userInfo) {
            //退出登录后清除数据
            currentDyBean = null;
            // setDyName(null) clears the view's stored account but keeps the old name text.
            // setItemStatus(null) finds no row unless the list holds a null, so it returns at
            // once. autoRefresh then calls getAttentionVideo with the null account, which shows an
            // empty list if the user is no longer logged in.
            view.setDyName(null);
            view.setItemStatus(null);
            view.refreshSpecial.autoRefresh();
        }
    };
}
