/*
 * Lists the courses of one classify id taken from the intent and opens a course's detail screen
 * when one is tapped. initData loads only when the intent carries "id", and loadData also serves
 * as the view's refresh callback. clickOneMessage picks the detail activity by the course's class
 * count.
 */
package com.mitezo.classes.page.main.home.course_classify;

import android.content.Intent;

import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.List;

public class CourseClassifyActivity extends BaseController<CourseClassifyView> {
    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);

        if (getIntent().hasExtra("id")) loadData();
    }

    public void loadData() {
        // The default of 0 applies when the extra is absent, so a pull-to-refresh after a launch
        // without "id" still requests classify 0.
        Model.getCourseListDataByClassify(getIntent().getIntExtra("id", 0)).subscribe(new ApiCallback<List<CourseBean>>() {
            @Override
            public void onResult(List<CourseBean> courseBeans) {
                view.setData(courseBeans);
            }
        });
    }

    public void clickOneMessage(CourseBean bean) {
        Intent intent;
        // A class count of zero opens the no-video detail screen; any other value, negatives
        // included, opens the video one.
        if (bean.getClassNum() != 0)
            intent = new Intent(CourseClassifyActivity.this, CourseDetailsActivity.class);
        else
            intent = new Intent(CourseClassifyActivity.this, CourseDetailsNoVideoActivity.class);
        // The id is passed as a String, so the receiving screen must read it with getStringExtra.
        intent.putExtra("id", String.valueOf(bean.getClassId()));
        startActivity(intent);
    }
}
