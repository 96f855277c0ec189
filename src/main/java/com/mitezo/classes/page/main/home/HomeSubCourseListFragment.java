/*
 * Loads a second-level course list for one tag, one page at a time, into a list that the paired
 * view's adapter displays. Page 1 rebuilds the list: one entry per classify bean, then a marker
 * entry, then the regular courses. Later pages only append courses and update the load-more
 * footer. A click on a course opens the video or no-video detail screen.
 */
package com.mitezo.classes.page.main.home;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.HomeCourseListBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

/**
 * 二级课程列表页
 */
public class HomeSubCourseListFragment extends BaseFragmentController<HomeSubCourseListView> {
    /**
     * Next page to request. It starts at 1 and goes up only after a successful result, so a failed
     * page is asked for again on the next load.
     */
    private int pageNum = 1;
    /**
     * The view's adapter is built on this same list object, so it must be changed in place and
     * never replaced.
     */
    public List<CourseMutiBean> courseList;

    private int tagId;

    public static HomeSubCourseListFragment newInstance(int tagId) {
        HomeSubCourseListFragment fragment = new HomeSubCourseListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    public HomeSubCourseListFragment() {
        courseList = new ArrayList<>();
    }

    @Override
    protected void initData() {
        // Without arguments tagId stays 0.
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
        }
        loadData();
    }

    public void refresh() {
        pageNum = 1;
        loadData();
    }

    public void loadData() {
        // Page size is fixed at 20, and the check against 20 in onResult must match it.
        Model.getHomeListData(pageNum, 20, tagId).subscribe(new ApiCallback<HomeCourseListBean>() {
            @Override
            public void onResult(HomeCourseListBean bean) {
                // A null bound view means the view is gone, so a late result is dropped without
                // touching the list.
                if (view.srlLoadMore == null) {
                    return;
                }
                // First page: clear and rebuild, with type 0 for classify entries (half-width
                // cells), then a type 1 entry carrying a null bean, ahead of the regular list
                // appended below.
                if (pageNum == 1) {
                    view.srlLoadMore.setNoMoreData(false);
                    courseList.clear();
                    for (CourseBean courseBean : bean.getClassifyClass()) {
                        courseList.add(new CourseMutiBean(0, courseBean));
                    }

                    courseList.add(new CourseMutiBean(1, null));
                } else {
                    view.srlLoadMore.finishLoadMore();
                    // A short page ends paging. For example, 13 items marks no more data, while
                    // exactly 20 allows one more request, which may come back empty.
                    if (bean.getClassList().getList().size() < 20) {
                        view.srlLoadMore.finishLoadMoreWithNoMoreData();
                    }
                }

                for (CourseBean classList : bean.getClassList().getList()) {
                    courseList.add(new CourseMutiBean(2, classList));//正常分区
                }

                // pageNum goes up only after the list and adapter are updated.
                view.notifyContentDataChanged();
                pageNum++;
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable throwable) {
                super.onResultError(info, throwable);
                if (view.srlLoadMore != null) {
                    view.srlLoadMore.finishRefresh();
                    view.srlLoadMore.finishLoadMore();
                }
            }
        });
    }

    public void itemClick(int position) {
        // Entries with a null bean, such as the type 1 marker, are ignored.
        CourseBean editionBean = courseList.get(position).getCourseBean();
        if (editionBean == null) {
            return;
        }

       // A non-zero classNum opens the video detail screen and zero opens the no-video one.
       turnDetail(editionBean.getClassNum() != 0, editionBean.getClassId());
    }

    public void turnDetail(boolean isVideo, int classId) {
        Intent intent;
        if (isVideo) {//1有视频
            intent = new Intent(getContext(), CourseDetailsActivity.class);
        } else {//0有没视频
            intent = new Intent(getContext(), CourseDetailsNoVideoActivity.class);
        }
        // The class id is passed as a string extra under "id".
        intent.putExtra("id", String.valueOf(classId));
        startActivity(intent);
    }
}
