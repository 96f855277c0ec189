/*
 * Controls the video data screen: it picks the current bound account, pages through that account's
 * videos and pushes results, follow-state changes and refresh-indicator resets to the
 * VideoDataView. Loading starts from getDouYinScreenList or getDyVideoList, which choose one of
 * two sources by the cached setting douyinAuth: a server SDK list paged by cursor, or a direct
 * HTTP request with the account's cookies whose raw aweme_list is then sent to the server for
 * conversion. Both paths drop entries without usable play statistics and advance the shared cursor
 * after the view has received the page. Login changes and tagged EventBus events re-enter this
 * flow, so the registration in initData must stay paired with the unregistration in onDestroy.
 */
package com.mitezo.classes.page.main.data.video;

import android.app.Activity;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.entity.VideoStatisticsBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import timber.log.Timber;

public class VideoDataFragment extends BaseFragmentController<VideoDataView> {

    /**
     * cursor is the paging position sent with, or appended to, the next list request; while it is
     * 0, the page handed to the view is flagged with isRefresh false. max_cursor holds the value
     * from the direct request until the server conversion succeeds.
     */
    public long cursor, max_cursor = 0;
    /**
     * currentDyBean is the account whose videos are shown. delDyBean is the account named by the
     * last authorization-update event, and it is compared with currentDyBean when the account list
     * is reloaded.
     */
    public DouYinScreenBean delDyBean, currentDyBean;

    /**
     * Settings snapshot read from the memory cache on each resume. It is null before that or when
     * the cache entry is missing, and getDyVideoList handles that case by fetching the settings
     * first.
     */
    private SettingBean settingLocalBean;

    /**
     * Built in initData and used only by the direct request path, so cripyDouYinVideoList must not
     * run before initData.
     */
    private OkHttpClient okHttpClient = null;

    public static VideoDataFragment newInstance() {
        return new VideoDataFragment();
    }

    @Override
    protected void initData() {
        // Registration here is undone in onDestroy, and the tagged @Subscriber methods below
        // receive events only between the two calls.
        EventBus.getDefault().register(this);

        UserUtils.doGetUser().subscribe();
        // The login callback reloads the account list on login and clears the screen on logout; it
        // is removed again in onDestroy.
        UserUtils.registerCallback(callback);
        okHttpClient = new OkHttpClient.Builder()
                .build();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(callback);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        settingLocalBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
    }

    /**
     * 设置项
     */
    private void getSettingBean() {
        // Stores fetched settings in both the memory cache and the field, then asks the user to
        // refresh. The video request that triggered this is not retried, because getDyVideoList
        // returned before reaching a source.
        Model.getSetting()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<SettingBean>() {
                    @Override
                    public void onResult(SettingBean bean) {
                        MemoryCacheHelper.put("settings", bean);
                        settingLocalBean = bean;
                        view.showErrorMessage("设置缓存丢失，请重新刷新");
                    }
                });
    }

    /**
     * An entry that is already kept is switched off using its item, account and aweme ids.
     * Otherwise it is switched on with the account's names and ids plus the video's title, cover,
     * time, share URL and statistics. The view learns the new state only on success, since no
     * failure handler is overridden here.
     */
    public void setVideoKeep(DouYinScreenBean currentDyBean, VideoBean.VideoListBean item) {
        if (item.isKeep()) {
            Model.videoKeepOff(item.getItem_id(), currentDyBean.getDyId(), item.getAwemeId())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean b) {
                            view.isKeep(false, item);
                        }
                    });
        } else {
            Model.videoKeepOn(item.getItem_id(),
                    currentDyBean.getDyId(),
                    currentDyBean.getNickname(),
                    currentDyBean.getShortId(),
                    currentDyBean.getUniqueId(),

                    item.getAwemeId(),
                    item.getTitle(),
                    item.getCover(),
                    item.getCreate_time(),
                    item.getShare_url(),
                    item.getStatistics().getComment_count(),
                    item.getStatistics().getDigg_count(),
                    item.getStatistics().getShare_count(),
                    item.getStatistics().getForward_count())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean b) {
                            view.isKeep(true, item);
                        }
                    });
        }
    }

    // 获取抖音号下拉列表
    public void getDouYinScreenList() {
        // Without a login there is no bound account to show, so the view is put in its unbound
        // state.
        if (!UserUtils.isLogin()) {
            view.setUnBindDy();
            return;
        }

        Model.getDouYinScreenList()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<List<DouYinScreenBean>>>() {
                    @Override
                    public void onResult(List<List<DouYinScreenBean>> list) {
                        // The response is a list of account groups, and only the first entry of
                        // group 0, or else of group 1, is ever chosen.
                        if (list != null && list.size() > 0) {
                            // && binds tighter than ||, so a new account is chosen when none is
                            // current or when the last re-authorized account has the current id.
                            // For example, current A with delDyBean A reselects, while current A
                            // with delDyBean B keeps loading A.
                            if (currentDyBean == null || delDyBean != null && !TextUtils.isEmpty(delDyBean.getDyId()) && delDyBean.getDyId().equals(currentDyBean.getDyId())) {
                                if (list.get(0) != null && list.get(0).size() > 0) {
                                    currentDyBean = list.get(0).get(0);
                                    view.setDyName(list.get(0).get(0));
                                    getDyVideoList(list.get(0).get(0));
                                } else if (list.size() > 1 && list.get(1) != null && list.get(1).size() > 0) {
                                    currentDyBean = list.get(1).get(0);
                                    view.setDyName(list.get(1).get(0));
                                    getDyVideoList(list.get(1).get(0));
                                } else {
                                    view.setUnBindDy();
                                }
                            } else {
                                getDyVideoList(currentDyBean);
                            }
                        } else {
                            view.setUnBindDy();
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        // With no response info, the indicators are stopped and the base callback
                        // handles the error. Code 130 also switches to the unbound state, and
                        // every other coded error only stops the indicators.
                        if (info == null) {
                            view.refreshVideo.finishRefresh();
                            view.refreshVideo.finishLoadMore();
                            super.onResultError(info, e);
                        } else {
                            if (info.getCode() == 130) {
                                view.setUnBindDy();
                            }
                            view.refreshVideo.finishRefresh();
                            view.refreshVideo.finishLoadMore();
                        }
                    }
                });
    }

    // 获取视频列表
    public void getDyVideoList(DouYinScreenBean currentDyBean) {
        if (!UserUtils.isLogin()) {
            view.setUnBindDy();
            return;
        }

        // A null account only stops the pull-to-refresh and load-more indicators, so the list does
        // not stay in a loading state.
        if (currentDyBean == null) {
            Timber.e("getVideoList bean == null");
            view.refreshVideo.finishRefresh();
            view.refreshVideo.finishLoadMore();

            return;
        }

        // Settings are required to choose a source; the load stops here and resumes only on a
        // later call.
        if (settingLocalBean == null) {
            getSettingBean();
            return;
        }

        // A douyinAuth value of "0" selects the direct cookie request, and any other value selects
        // the server SDK list.
        if (settingLocalBean.getDouyinAuth().equals("0")) {
            cripyDouYinVideoList(currentDyBean);
        } else {
            getSdkDyVideoList(currentDyBean);
        }
    }

    private void getSdkDyVideoList(DouYinScreenBean currentDyBean) {
        Model.getSdkVideoList(currentDyBean.getDyId(), cursor)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<VideoBean>() {
                    @Override
                    public void onResult(VideoBean bean) {
                        if (bean != null && bean.getList() != null) {
                            // A non-zero error_code sets the exception status without stopping the
                            // indicators or moving the cursor.
                            if (bean.getError_code() != 0) {
                                view.setExceptionStatus();
                                return;
                            }
                            // The flag is true whenever an earlier page has moved the cursor off
                            // 0, and false for the first page.
                            boolean isRefresh = cursor != 0;

                            List<VideoBean.VideoListBean> videoListBean1 = bean.getList();
                            List<VideoBean.VideoListBean> newDatas1 = new ArrayList<>();
                            // Entries with null statistics or a play count of 0 or below are
                            // removed from the bean's own list, so bean.getList() below passes the
                            // filtered list. For example, counts 12 and 0 plus one entry with
                            // missing statistics leave only the first entry.
                            for (VideoBean.VideoListBean i : videoListBean1) {
                                VideoStatisticsBean statisticsBean = i.getStatistics();
                                if (statisticsBean != null) {
                                    if (statisticsBean.getPlay_count() <= 0) { //统计数据异常
                                        newDatas1.add(i);
                                    }
                                } else {
                                    newDatas1.add(i);
                                }
                            }
                            videoListBean1.removeAll(newDatas1);
                            view.setVideoList(isRefresh, bean.isHas_more(), bean.getList());
                            // The cursor advances only after the view has the page, so isRefresh
                            // above reflects the cursor as it was before this page.
                            cursor = bean.getCursor();
                        } else {
                            view.refreshVideo.finishRefresh();
                            view.refreshVideo.finishLoadMore();
                        }
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        // Code 130 switches to the unbound state without stopping the indicators;
                        // any other failure only stops them.
                        if (info != null && info.getCode() == 130) {
                            view.setUnBindDy();
                        } else {
                            view.refreshVideo.finishRefresh();
                            view.refreshVideo.finishLoadMore();
                        }
                    }
                });
    }

    private void cripyDouYinVideoList(DouYinScreenBean currentDyBean) {
        // The cursor is concatenated onto the URL taken from settings, and the account's stored
        // cookies are sent as the Cookie header.
        Request request = new Request.Builder()
                .url(settingLocalBean.getDyCreatorVideoListUrl() + cursor)
                .addHeader("Cookie", currentDyBean.getAllCookie())
                .get()
                .build();
        final Call call = okHttpClient.newCall(request);

        // OkHttp calls back on a background thread, so every view change is posted to the UI
        // thread. Nothing is posted once the fragment is no longer attached.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    view.refreshVideo.finishRefresh();
                    view.refreshVideo.finishLoadMore();
                });
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                // The body is read and parsed on OkHttp's worker thread before switching to the UI
                // thread; a parse failure yields null rather than an exception.
                String result = response.body().string();
                Timber.e(result);

                JSONObject jsonObjects = parseJsonObject(result);
                Activity activity = getActivity();
                if (activity == null) {
                    return;
                }
                activity.runOnUiThread(() -> {
                    if (jsonObjects == null) {
                        view.refreshVideo.finishRefresh();
                        view.refreshVideo.finishLoadMore();
                        return;
                    }
                    // Status 0 stores max_cursor and passes the raw aweme_list JSON text with
                    // has_more to the server for conversion. Status 8 reports expired
                    // authorization, and any other code reports status_msg.
                    if (jsonObjects.getIntValue("status_code") == 0) {
                        max_cursor = jsonObjects.getLongValue("max_cursor");
                        getServerVideoList(currentDyBean
                                , jsonObjects.getString("aweme_list")
                                , jsonObjects.getBooleanValue("has_more"));
                    } else if (jsonObjects.getIntValue("status_code") == 8) {
                        view.showErrorMessage("抖音号授权过期，请到授权页重新授权");
                        view.refreshVideo.finishRefresh();
                        view.refreshVideo.finishLoadMore();
                    } else {
                        view.showErrorMessage("获取抖音视频列表失败，error_msg = " + jsonObjects.getString("status_msg"));
                        view.refreshVideo.finishRefresh();
                        view.refreshVideo.finishLoadMore();
                    }
                });
            }
        });
    }

    /**
     * Wraps fastjson parsing so that malformed text returns null instead of throwing on the
     * callback thread.
     */
    private static JSONObject parseJsonObject(String text) {
        try {
            return JSON.parseObject(text);
        } catch (Exception e) {
            return null;
        }
    }

    private void getServerVideoList(DouYinScreenBean dybean, String json, boolean hasMore) {
        Model.getServerVideoList(json)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<List<VideoBean.VideoListBean>>() {
                    @Override
                    public void onResult(List<VideoBean.VideoListBean> videoList) {
                        // Applies the same statistics filter as the SDK path, this time to the
                        // list returned by the server, which is modified in place.
                        boolean isRefresh = cursor != 0;

                        List<VideoBean.VideoListBean> videoListBean1 = videoList;
                        List<VideoBean.VideoListBean> newDatas1 = new ArrayList<>();
                        for (VideoBean.VideoListBean i : videoListBean1) {
                            VideoStatisticsBean statisticsBean = i.getStatistics();
                            if (statisticsBean != null) {
                                if (statisticsBean.getPlay_count() <= 0) { //统计数据异常
                                    newDatas1.add(i);
                                }
                            } else {
                                newDatas1.add(i);
                            }
                        }
                        videoListBean1.removeAll(newDatas1);
                        view.setVideoList(isRefresh, hasMore, videoList);
                        // The cursor takes the max_cursor stored when the direct response arrived,
                        // so the next direct request appends it to the URL.
                        cursor = max_cursor;
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        // Besides stopping both indicators, a failure also marks the list as
                        // having no more data.
                        view.refreshVideo.finishRefresh();
                        view.refreshVideo.finishLoadMore();
                        view.refreshVideo.finishLoadMoreWithNoMoreData();
                    }
                });
    }

    /**
     * 监听抖音号变化
     */
    @Subscriber(tag = "update_dy_account")
    private void changeSreenDyList(DouYinScreenBean currentDyBean) {
        // Events for the account already shown are ignored. Any other account becomes current and
        // starts the view's refresh.
        if (this.currentDyBean != null && TextUtils.equals(this.currentDyBean.getDyId(), currentDyBean.getDyId())) {
            return;
        }
        this.currentDyBean = currentDyBean;
        view.setDyName(currentDyBean);
        view.refreshVideo.autoRefresh();
    }

    @Subscriber(tag = "share_monitor_card")
    private void shareMonitorCard(String io) {
        // Any share_monitor_card event starts a refresh, whatever its payload.
        view.refreshVideo.autoRefresh();
    }

    // 更改关注状态
    @Subscriber(tag = "event_video_normal")
    private void changeAttention(VideoBean.VideoListBean item) {
        view.setItemStatus(item);
    }

    // 更新抖音号授权
    @Subscriber(tag = "event_update_authorize")
    private void updateAuthorize(DouYinScreenBean dyBean) {
        // Stored so getDouYinScreenList can tell whether the re-authorized account is the current
        // one and choose again from the reloaded list.
        delDyBean = dyBean;
        getDouYinScreenList();
    }

    // 更新ITEM列表
    @Subscriber(tag = "event_video_refresh")
    private void updateAttentionList(DouYinScreenBean dybean) {
        // Only a refresh event for the current account reloads the list.
        if (currentDyBean != null && dybean.getDyId().equals(currentDyBean.getDyId())) {
            view.refreshVideo.autoRefresh();
        }
    }


    /**
     * Kept in a field so the same instance can be unregistered in onDestroy.
     */
    private UserUtils.UserLoginNotifyCallBack callback = new UserUtils.UserLoginNotifyCallBack() {
        @Override
        public void onLogin(UserBean user) {
            if (user == null) {
                return;
            }
            getDouYinScreenList();
        }

        @Override
        public void onOutLogin(UserBean user) {
            // Logout clears the current account, the shown name and the list, then starts a
            // refresh.
            currentDyBean = null;
            view.setDyName(null);
            view.clearListData();
            view.refreshVideo.autoRefresh();
        }
    };
}
