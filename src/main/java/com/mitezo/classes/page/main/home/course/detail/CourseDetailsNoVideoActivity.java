/*
 * Controller for a course detail screen without video: it reads a course id from the "id" extra
 * or, if that is empty, from the "id" query parameter of the launching URI, loads the course
 * details and hands them to the view. The loaded entry is kept in classEntry, which the view also
 * reads, and its id is kept in ids. Collect needs a logged-in user and a loaded entry, and
 * uncollect needs ids to be non-empty, so both do nothing until the load callback has run. Each
 * success calls the view's setCollect to swap the top-bar button.
 */
package com.mitezo.classes.page.main.home.course.detail;

import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.ClassDetailEntry;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class CourseDetailsNoVideoActivity extends BaseController<CourseDetailsNoVideoView> {
    /**
     * Null until the detail request succeeds; public because the view reads it for the VIP screen
     * and on restart.
     */
    public ClassDetailEntry classEntry;

    /**
     * Course ids sent to the uncollect endpoint as a JSON array; one successful load leaves one
     * element, for example ["42"].
     */
    private List<String> ids = new ArrayList<>();

    @Override
    protected void initData() {
        Intent intent = getIntent();
        String stringExtra = intent.getStringExtra("id");
        // An empty or absent extra falls back to the data URI, so the screen can be opened from a
        // link such as ...?id=42.
        String id = TextUtils.isEmpty(stringExtra) ? intent.getData().getQueryParameter("id") : stringExtra;
        // bindToLifecycle ties the request to this controller's lifecycle before subscribing.
        Model.classDetail(id)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<ClassDetailEntry>() {
                    @Override
                    public void onResult(ClassDetailEntry classDetailEntry) {
                        classEntry = classDetailEntry;
                        view.setUiData(classDetailEntry);
                        ids.add(String.valueOf(classEntry.getClassId()));
                    }
                });
    }

    /**
     * The login check runs before the null check, so a logged-out user is sent to login even while
     * details are still loading.
     */
    public void collectCourse() {
        if (!UserUtils.isLogin()) {
            UserUtils.go2Login();
            return;
        }

        if (classEntry == null) {
            return;
        }

        Model.courseCollect(String.valueOf(classEntry.getClassId()))
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        view.showToastMessage("收藏成功~");
                        view.setCollect(true);
                    }
                });
    }

    /**
     * Unlike collectCourse there is no login check; the whole ids list is serialized, so ["42"] is
     * sent as the string ["42"].
     */
    public void cancelCollectCourse() {
        if (ids.isEmpty()) {
            return;
        }

        Timber.e(JSON.toJSON(ids).toString());
        Model.courseUnCollect(JSON.toJSON(ids).toString())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        view.showToastMessage("取消收藏成功~");
                        view.setCollect(false);
                    }
                });
    }
}
