/*
 * Loads the watch-history course list in pages of ten and opens a course detail screen when a row
 * is tapped. initData asks for page 1. loadData passes each page result to
 * CourseHistoryView.setData, or passes null when the request fails, along with a flag that marks
 * any page after the first.
 */
package com.mitezo.classes.page.main.home.history;

import android.content.Intent;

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

public class CourseHistoryActivity extends BaseController<CourseHistoryView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        loadData(1);
    }

    /**
     * pageNum is compared with 1 in both callbacks, so page 1 replaces the list and any other page
     * is appended to it.
     */
    public void loadData(int pageNum) {
        Model.getHistoryCourse(pageNum,  10).subscribe(new ApiCallback<CourseTotalBean>() {
            @Override
            public void onResult(CourseTotalBean bean) {
                view.setData(pageNum != 1, bean);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable throwable) {
                super.onResultError(info, throwable);
                // A failed page ends the footer's loading, and a later page is asked for again.
                view.setData(pageNum != 1, null);
            }
        });
    }

    public void clickOneMessage(CourseBean bean) {
        Intent intent;
        // A nonzero getClassNum opens CourseDetailsActivity and zero opens
        // CourseDetailsNoVideoActivity; either way the class id goes along as a String extra under
        // "id".
        if (bean.getClassNum() != 0) {
            intent = new Intent(this, CourseDetailsActivity.class);
        } else {
            intent = new Intent(this, CourseDetailsNoVideoActivity.class);
        }
        intent.putExtra("id", String.valueOf(bean.getClassId()));
        startActivity(intent);
    }
}
