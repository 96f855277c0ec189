/*
 * Runs course searches for the result list and opens a course detail page when a result is chosen.
 * setData shows a loading indicator, asks Model for results by type and text, and on success
 * passes the list to the view. The indicator is hidden on success and on error alike. turnDetail
 * picks the video or no-video detail activity and passes the class id as a string extra.
 */
package com.mitezo.classes.page.main.home.search;

import android.content.Intent;

import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class CourseSearchResultFragment extends BaseFragmentController<CourseSearchResultView> {

    @Override
    protected void initData() {

    }

    public static CourseSearchResultFragment newInstance(){
        return new CourseSearchResultFragment();
    }

    public void setData(String text, int type) {
        view.showLoading("搜索中...");
        Model.getCourseSearchResult(type,text).subscribe(new ApiCallback<List<CourseBean>>() {
            @Override
            public void onResult(List<CourseBean> info) {

                view.hideLoding();
                view.setData(info);
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable e) {
                // The parent callback's error handling runs first, and then the indicator is
                // dismissed so it does not stay up after a failed request.
                super.onResultError(responseInfo, e);

                view.hideLoding();
            }
        });
    }

    public void turnDetail(boolean hasVideo, int classId) {
        Intent intent;
        if (hasVideo) {
            intent = new Intent(getContext(), CourseDetailsActivity.class);
        } else {
            intent = new Intent(getContext(), CourseDetailsNoVideoActivity.class);
        }
        // The id is sent as a String under "id", not as an int.
        intent.putExtra("id", String.valueOf(classId));
        startActivity(intent);
    }
}
