/*
 * Drives the video detail screen. It takes the video from the launching intent, either as it is or
 * converted from a saved-video record, and hands it to VideoDetailView. It then fetches author and
 * promotion data and passes each result back to that view. The promotion request needs an awemeId:
 * when the video has none, it first looks one up and re-enters the promotion request, or closes
 * the screen if the lookup returns none. The video bean and the screen bean from the "dy_bean"
 * extra are shared state that most request and navigation methods read, so initData has to fill
 * them first. Follow and unfollow requests update the bean's keep flag, post both beans on the
 * EventBus and refresh the view's follow button.
 */
package com.mitezo.classes.page.main.data.video_detail;

import android.content.Intent;
import android.text.TextUtils;

import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.DyAuthorBean;
import com.mitezo.classes.entity.DyPromotionBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.entity.VideoKeepBean;
import com.mitezo.classes.entity.VideoStatisticsBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.data.add_dou_plus_data.AddDouPlusDataActivity;
import com.mitezo.classes.page.main.mine.binddy.BindDYPlusActivity;
import com.mitezo.classes.page.player.PlayerActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.simple.eventbus.EventBus;

public class VideoDetailActivity extends BaseController<VideoDetailView> {

    /**
     * The video being shown. initData sets it, and callbacks later change it in place:
     * getVideoAwemeId sets the awemeId and setKeepChange sets the keep flag.
     */
    private VideoBean.VideoListBean videoListBean;
    /**
     * Account data passed in by the caller. Its dyId goes with the author, promotion and keep
     * requests, and the whole bean is forwarded to the bind screen and posted on the EventBus.
     */
    private DouYinScreenBean douYindScreenBean;

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        //数据源判断
        Serializable videoObj = getIntent().getSerializableExtra("video_bean");
        // The "video_bean" extra holds either a list bean, used as it is, or a VideoKeepBean,
        // which is converted. A missing extra falls into the else branch, where casting null
        // succeeds and the method then returns.
        if (videoObj instanceof VideoBean.VideoListBean) {
            videoListBean = (VideoBean.VideoListBean) videoObj;
        } else {
            VideoKeepBean videoKeepBean = (VideoKeepBean) videoObj;
            // Returning here skips initVideoData and both requests, so the view is left unfilled.
            if (videoKeepBean == null) return;
            setVideoBean(videoKeepBean);
        }

        view.initVideoData(videoListBean);
        douYindScreenBean = (DouYinScreenBean) getIntent().getSerializableExtra("dy_bean");


        // Both requests read douYindScreenBean, which is why it is read from the intent on the
        // line above first.
        getVideoAuthor();
        getVideoPromotion();
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Reloads promotion data each time the screen is resumed, for example after coming back
        // from the authorization or add-data screens opened from here. It is skipped when no
        // screen bean was passed.
        if (douYindScreenBean != null) {
            getVideoPromotion();
        }
    }

    /**
     * Copies the fields of a saved record into a fresh list bean so the rest of the controller and
     * the view handle only one type.
     */
    private void setVideoBean(VideoKeepBean videoKeepBean) {
        //实体转换
        videoListBean = new VideoBean.VideoListBean();
        videoListBean.setKeep(videoKeepBean.isKeep());
        videoListBean.setItem_id(videoKeepBean.getItem_id());
        videoListBean.setAwemeId(videoKeepBean.getAwemeId());
        videoListBean.setTitle(videoKeepBean.getTitle());
        videoListBean.setCover(videoKeepBean.getCover());
        videoListBean.setCreate_time(videoKeepBean.getCreateTime());
        videoListBean.setShare_url(videoKeepBean.getShare_url());
        VideoStatisticsBean videoKeepBean1 = new VideoStatisticsBean();
        videoKeepBean1.setComment_count(videoKeepBean.getStatistics().getComment_count());
        videoKeepBean1.setDigg_count(videoKeepBean.getStatistics().getDigg_count());
        videoKeepBean1.setForward_count(videoKeepBean.getStatistics().getForward_count());
        // The copied statistics carry no play count. -1 is the marker that
        // VideoDetailView.initVideoData checks to hide the play-count views.
        videoKeepBean1.setPlay_count(-1);
        videoKeepBean1.setShare_count(videoKeepBean.getStatistics().getShare_count());
        videoListBean.setStatistics(videoKeepBean1);
    }

    /**
     * 跳转至播放页面
     */
    public void turnVideoPlay() {
        view.showLoading();
        // Resolves the share URL into a playable address, with the request composed with
        // bindToLifecycle. The loading indicator stays up until either callback hides it.
        Model.getVideoUrl(videoListBean.getShare_url())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Map<String, String>>() {
                    @Override
                    public void onResult(Map<String, String> result) {
                        view.hideLoding();
                        // A null map, a missing key or an empty "videoUrl" shows a parse-failure
                        // message instead of opening the player. "shareUrl" is passed on as
                        // returned, even if absent.
                        if (result == null || !result.containsKey("videoUrl") || TextUtils.isEmpty(result.get("videoUrl"))) {
                            view.showErrorMessage("视频解析失败~");
                            return;
                        }

                        Intent intent = new Intent(VideoDetailActivity.this, PlayerActivity.class);
                        intent.putExtra("url", result.get("videoUrl"));
                        intent.putExtra("douyYinUrl", result.get("shareUrl"));
                        startActivity(intent);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        super.onResultError(info, e);
                        // Hides the loading indicator on the error path as well, so a failed
                        // request does not leave it showing.
                        view.hideLoding();
                    }
                });
    }

    /**
     * 跳转至设置
     */
    public void turnSetting() {
        // Parameters are handed over through MemoryCacheHelper under "add_dou_plus_data" rather
        // than as intent extras, so AddDouPlusDataActivity has to read that key. Values are
        // strings, so the numeric ids are converted with String.valueOf.
        Map<String, String> value = new HashMap<>();
        value.put("dyAutoId", String.valueOf(douYindScreenBean.getDyId()));
        value.put("itemId", String.valueOf(videoListBean.getAwemeId()));
        value.put("title", videoListBean.getTitle());
        value.put("cover", videoListBean.getCover());
        MemoryCacheHelper.put("add_dou_plus_data", value);
        startActivity(new Intent(this, AddDouPlusDataActivity.class));
    }


    /**
     * 获取视频作者数据
     */
    public void getVideoAuthor() {
        Model.getVideoAuthor(douYindScreenBean.getDyId(), videoListBean.getShare_url())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<DyAuthorBean>() {
                    @Override
                    public void onResult(DyAuthorBean result) {
                        view.updateAuthorData(result);
                    }
                });
    }

    /**
     * 获取视频 商品数据
     */
    public void getVideoPromotion() {
        // An awemeId of 0 means the id is not yet known.
        if (videoListBean.getAwemeId() == 0L) {
            //先获取awemeId  如果有 再获取商品数据 如果没有 提示并关闭页面
            getVideoAwemeId();
            return;
        }

        Model.getVideoPromotion(douYindScreenBean.getDyId(), videoListBean.getAwemeId())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<DyPromotionBean>() {
                    @Override
                    public void onResult(DyPromotionBean result) {
                        view.updatePromotionData(result);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        super.onResultError(info, e);
                    }
                });
    }

    /**
     * 获取对应 item 对应的 aweme数据
     */
    public void getVideoAwemeId() {
        // Looks up the awemeId from the video's item id and share URL.
        Model.getVideoAwemeId(videoListBean.getItem_id(), videoListBean.getShare_url())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Map<String, Long>>() {
                    @Override
                    public void onResult(Map<String, Long> result) {
                        // A null id means the lookup found nothing. A toast tells the user the
                        // data has expired and to refresh the list, then the screen closes.
                        if (result.get("awemeId") == null) {
                            view.showToastMessage("数据已过期，请重新刷新列表后，进入详情页");
                            finish();
                            return;
                        }

                        // The id is stored before the method re-enters, so the second
                        // getVideoPromotion call skips the lookup. For example, awemeId 0, then
                        // the lookup returns 123, then the promotion request is made with 123.
                        videoListBean.setAwemeId(result.get("awemeId"));
                        getVideoPromotion();
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable e) {
                        super.onResultError(info, e);
                    }
                });
    }

    /**
     * 请求用户是否数据保存视频
     *
     * @param isChecked 1为关注,0为取消关注
     */
    public void setVideoKeep(final int isChecked) {
        // 0 unfollows, sending only the item id, dyId and awemeId. Any other value follows,
        // sending the account identity plus a snapshot of the video's title, cover, time, URL and
        // counts.
        if (isChecked == 0) {
            Model.videoKeepOff(videoListBean.getItem_id(), douYindScreenBean.getDyId(), videoListBean.getAwemeId())
                    .compose(bindToLifecycle())
                    .subscribe(new ApiCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean result) {
                            // Local state changes only in the success callback. The Boolean result
                            // itself is not inspected.
                            setKeepChange(isChecked);
                        }
                    });
            return;
        }


        Model.videoKeepOn(videoListBean.getItem_id(), douYindScreenBean.getDyId(), douYindScreenBean.getNickname()
                , douYindScreenBean.getShortId(), douYindScreenBean.getUniqueId(), videoListBean.getAwemeId(), videoListBean.getTitle()
                , videoListBean.getCover(), videoListBean.getCreate_time(), videoListBean.getShare_url(), videoListBean.getStatistics().getComment_count()
                , videoListBean.getStatistics().getDigg_count(), videoListBean.getStatistics().getShare_count(), videoListBean.getStatistics().getForward_count())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean result) {
                        setKeepChange(isChecked);
                    }
                });
    }

    /**
     * 更新关注状态，并通知普通列表和特殊列表更新
     */
    private void setKeepChange(int status) {
        // A status of 1 marks the video as followed; any other value marks it as not followed.
        videoListBean.setKeep(status == 1);

        // Posts two tagged events: the updated video under "event_video_normal" and the screen
        // bean under "event_video_special", for subscribers registered on those tags.
        EventBus.getDefault().post(videoListBean, "event_video_normal");
        EventBus.getDefault().post(douYindScreenBean, "event_video_special");

        view.isKeep(status == 1);
    }

    /**
     * 去淘宝授权联盟
     */
    public void taoBaoAuthorization() {
        Intent intent = new Intent(VideoDetailActivity.this, BindDYPlusActivity.class);
        // Hands the screen bean to the bind screen under "intent_bind_plus".
        intent.putExtra("intent_bind_plus", douYindScreenBean);
        startActivity(intent);
    }


    /**
     * 复制播放链接
     */
    public void copyToClip() {
        // Copies the share URL, not the resolved play URL, then shows a confirmation message.
        CommonUtils.copy2cliped(videoListBean.getShare_url());
        view.showMessage("已复制链接~");
    }

}
