/*
 * Drives the collected-courses screen: it fetches pages of ten courses through Model and passes
 * each result, or null on failure, to CourseCollectView.setData. It opens one of two detail
 * screens when a course is tapped and sends an uncollect request for the chosen class IDs. The
 * view calls back into loadData and cancelCollectCourse, and drops the chosen rows through
 * notifyUI only after the uncollect request succeeds.
 */
package com.mitezo.classes.page.main.home.collect;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseTotalBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.List;

import timber.log.Timber;

public class CourseCollectActivity extends BaseController<CourseCollectView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        // The first page fills the list; later pages are requested by the view's load-more
        // listener.
        loadData(1);
    }

    /*
     * 加载数据
     * */
    public void loadData(int pageNum) {
        Model.getCollectCourse(pageNum, 10).subscribe(new ApiCallback<CourseTotalBean>() {
            @Override
            public void onResult(CourseTotalBean courseTotalBean) {
                // Any page other than 1 counts as load-more, so its items are appended instead of
                // replacing the list.
                view.setData(pageNum != 1, courseTotalBean);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable throwable) {
                super.onResultError(info, throwable);
                // A failed page ends the footer's loading, and a later page is asked for again.
                view.setData(pageNum != 1, null);
            }
        });
    }


    /*
     * 点击课程，进入课程详情
     * */
    public void clickOneMessage(CourseBean courseBean) {
        Intent intent;
        // A course with a nonzero class count opens the video detail screen, and a count of zero
        // opens the no-video one; both get the class ID as a string extra named id.
        if (courseBean.getClassNum() != 0) {
            intent = new Intent(this, CourseDetailsActivity.class);
        } else {
            intent = new Intent(this, CourseDetailsNoVideoActivity.class);
        }
        intent.putExtra("id", String.valueOf(courseBean.getClassId()));
        startActivity(intent);

    }

    /*
     * 取消收藏课程
     * */
    public void cancelCollectCourse(List<Integer> ids) {
        // An empty selection sends no request.
        if (ids.isEmpty()) return;
        Timber.e(JSON.toJSON(ids).toString());
        // The IDs go as one JSON array string, so IDs 12 and 15 are sent as [12,15];
        // bindToLifecycle ties the subscription to this activity's lifecycle.
        Model.courseUnCollect(JSON.toJSON(ids).toString())
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        view.showMessage("取消收藏成功~");
                        // Rows leave the list only here, after the request has succeeded.
                        view.notifyUI();
                    }
                });
    }


}
