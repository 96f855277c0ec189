/*
 * Loads a course and drives its video playback, favouriting and progress saving through the view.
 * initData fetches the course by the id extra or, when that is empty, by the id query parameter of
 * the launching URI. It stores the result and shows it. If there are videos, it picks a start
 * index and asks getPlayAuth for a play credential; otherwise it shows the header. Play auth
 * errors become VIP or login prompts. getPlayAuth and onActivityResult read classEntry without a
 * null check, so they rely on the course having loaded.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Intent;
import android.content.res.Configuration;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.entity.VideoSubBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import me.jessyan.autosize.internal.CancelAdapt;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class CourseDetailsActivity extends BaseController<CourseDetailsView> implements CancelAdapt {
    /**
     * Null until the course loads.
     */
    private ClassDetailEntry classEntry;
    /**
     * Holds the loaded course id as a string. It is sent as a JSON array to the uncollect call.
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String id = intent.getStringExtra("id");
        Model.classDetail(TextUtils.isEmpty(id)?intent.getData().getQueryParameter("id"):id).compose(bindToLifecycle()).subscribe(new ApiCallback<ClassDetailEntry>() {
            @Override
            public void onResult(ClassDetailEntry result) {
                ids.add(String.valueOf(result.getClassId()));
                classEntry = result;
                view.setUiData(result);
                // The start index is 0 by default. For a VIP whose level covers the class type, it
                // is the videoIndex extra if present (a null extra gives 0), or else the index of
                // the last watched video. Example: ids a, b, c with lastVideoId b give 1, and no
                // match keeps 0.
                if (result.getVideos().size() > 0) {
                    int position = 0;
                    if (UserUtils.isVip() && UserUtils.getUserBean().getUser().getVipLevel()>= classEntry.getClassType()){
                        if (getIntent().hasExtra("videoIndex")){
                            String videoIndex = getIntent().getStringExtra("videoIndex");
                            position = videoIndex !=null ?Integer.parseInt(videoIndex):0;
                        }else {
                            for (int i = 0; i < result.getVideos().size(); i++) {
                                if (((VideoSubBean) result.getVideos().get(i)).getVideoId().equals(result.getLastVideoId())) {
                                    position = i;
                                }
                            }
                        }

                    }
                    getPlayAuth(String.valueOf(result.getClassId()), position);
                }else {
                    view.showHeader();
                }
            }
        });
    }

    public void getPlayAuth(String classId, int position) {
        view.showLoading();
        // position must be a valid index into the course's videos.
        Model.getPlayAuth(classId, ((VideoSubBean) classEntry.getVideos().get(position)).getVideoId()).compose(bindToLifecycle()).subscribe(new ApiCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> result) {
                view.playVideo(position, result.get("auth"));
                view.hideLoding();
            }

            @Override
            public void onResultError(ResponseInfo errorInfo, Throwable throwable) {
                // Code 4 means the episode needs VIP. The view moves to position and a tier
                // message is chosen for class types 1 to 3, with an empty title for any other
                // type. Non-VIPs get a generic message instead. Code 1 asks for login, and other
                // codes fall back to default handling. Loading is hidden in every case.
                if (errorInfo.code == 4){
                    view.setCourseFragmentPosition(position);
                    String title;
                    switch (classEntry.getClassType()){
                        case 1:
                            title = "开通黄金VIP才能查看本集";
                            break;
                        case 2:
                            title = "开通钻石VIP才能查看本集";
                            break;
                        case 3:
                            title = "开通王者VIP才能查看本集";
                            break;
                        default:
                            title = "";
                    }
                    view.showVipTipView(UserUtils.isVip()? title : "开通VIP才能查看本集");

                }else  if (errorInfo.code == 1){
                    view.showDialogLogin("登录后才能查看本集");
                } else {
                    super.onResultError(errorInfo, throwable);
                }
                view.hideLoding();
            }
        });
    }

    public void pauseVideo() {
        view.videoPause();
    }

    /**
     * Skips saving for logged-out users. A successful save finishes the activity.
     */
    public void savePlayProgress(String classId, String videoId, int progress, int playerPostion) {
        if (!UserUtils.isLogin()) { //用户未登陆
            return;
        }
        Model.saveWatchProgress(classId, videoId, progress, playerPostion).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                finish();
            }
        });
    }

    public void collectCourse() {
        // Login is checked before the course, so a logged-out tap opens login even while the
        // course is still loading.
        if (!UserUtils.isLogin()) {
            UserUtils.go2Login();
            return;
        }
        if (classEntry == null) {
            return;
        }
        Model.courseCollect(String.valueOf(classEntry.getClassId())).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                view.showToastMessage("收藏成功~");
                classEntry.setCollect(1);
                view.setCollect(true);
            }
        });
    }

    public void cancelCollectCourse() {
        // ids stays empty until the course loads, so this returns early before then.
        if (ids.isEmpty()) {
            return;
        }
        Timber.e(JSON.toJSON(ids).toString());
        Model.courseUnCollect(JSON.toJSON(ids).toString()).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                view.showToastMessage("取消收藏成功~");
                classEntry.setCollect(0);
                view.setCollect(false);
            }
        });
    }

    public void showVipError(String msg) {
        view.showVipTipView(msg);
    }

    @Override
    public void onConfigurationChanged(@NotNull Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // A configuration change and a focus change both refresh the player's display mode.
        view.updatePlayerViewMode();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        view.updatePlayerViewMode();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back in full-screen mode is consumed here and does nothing else. Otherwise the view
        // saves progress and the activity finishes. Other keys return false without calling super.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // 返回键：保存进度并退出
                if (view.isVideoModeFull()) {
                    return true;
                } else {
                    view.saveProgress(keyCode, event);
                    finish();
                }
                break;
        }
        return false;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1001 requests play auth again, starting from the first video.
        if (requestCode == 1001){
            getPlayAuth(String.valueOf(classEntry.getClassId()),0);
        }
    }
}
