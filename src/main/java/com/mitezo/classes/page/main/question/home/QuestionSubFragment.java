/*
 * Shows one tag's question list page by page and mixes course ads into it. loadData fetches page
 * pageNum for tagId and appends the questions as type 1 items. Before the third question of a page
 * it adds an ad course as a type 2 item, taken from the parent QuestionFragment, and then it
 * advances pageNum. The view's adapter draws from this same contentCourseList. addCourseAd inserts
 * an ad that arrives later. itemClick sends a tap either to a course detail screen or to the
 * question page, gated by VIP status.
 */
package com.mitezo.classes.page.main.question.home;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.QstListBean;
import com.mitezo.classes.entity.QstListTotalBean;
import com.mitezo.classes.entity.QstMultiTypeBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;
import java.util.List;

public class QuestionSubFragment extends BaseFragmentController<QuestionSubFragmentView> {



    /**
     * Puts tagId in the arguments bundle, which Android keeps when it recreates the fragment, so
     * initData can read it back.
     */
    public static QuestionSubFragment newInstance(int tagId) {

        Bundle args = new Bundle();
        args.putInt("tagId",tagId);
        QuestionSubFragment fragment = new QuestionSubFragment();
        fragment.setArguments(args);
        return fragment;
    }

    public int tagId;
    /**
     * Page size sent to the server; addCourseAd's index formula also assumes every earlier page
     * held this many questions.
     */
    private int pageSize = 20;
    /**
     * Number of the next page to request, starting at 1; it rises only after a successful load,
     * and a refresh sets it back to 1.
     */
    public int pageNum = 1;
    /**
     * Mixed list of questions and ad courses, shared by reference with the view's adapter, so
     * every change must be followed by notifyContentDataChanged.
     */
    public List<QstMultiTypeBean> contentCourseList = new ArrayList<>();

    @Override
    protected void initData() {
        // Without arguments tagId stays 0.
        if (getArguments() != null){
            tagId = getArguments().getInt("tagId");
        }
        loadData();
        settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
    }

    private SettingBean settingBean;

    // Inserts the ad at the third item of the most recently loaded page
    public void addCourseAd(CourseBean courseBean){
        // The index allows for one ad per earlier page: with pageNum 3 (two pages loaded) it is 20
        // * 1 + 2 + 1 = 23, which is past the 21 items of page 1 and the first two questions of
        // page 2; with pageNum 2 it is 2.
        contentCourseList.add(pageSize * (pageNum - 2) + (pageNum - 1) + 1,new QstMultiTypeBean(2,courseBean));
        view.notifyContentDataChanged();
    }

    public void loadData(){
        // A first-page load empties the list before the request, so a refresh replaces the items
        // instead of appending to them.
        if (pageNum == 1) contentCourseList.clear();

        Model.getQstListData(pageNum,pageSize,tagId)
                .subscribe(new ApiCallback<QstListTotalBean>() {
                    @Override
                    public void onResult(QstListTotalBean qstListTotalBean) {
                        view.srlLoadMore.finishRefresh();
                        view.srlLoadMore.finishLoadMore();
                        // A short page of under 20 questions means the server has no more, so the
                        // refresh or load-more footer is switched to its no-more-data state; a
                        // full page leaves loading enabled.
                        if (qstListTotalBean.getList().size() < 20){
                            if (pageNum == 1){
                                view.srlLoadMore.finishRefreshWithNoMoreData();
                            }else {
                                view.srlLoadMore.finishLoadMoreWithNoMoreData();
                            }
                        }
                        for (int i = 0; i < qstListTotalBean.getList().size(); i++) {
                            // The ad goes before the question at index 2, and only when a parent
                            // fragment exists, the cached settings enable ads (ad == 1) and the
                            // parent has a course for this tag; a page with fewer than three
                            // questions gets none.
                            if (i == 2 && getParentFragment() != null && settingBean != null && settingBean.getAd() == 1){
                                CourseBean adCourse = ((QuestionFragment) getParentFragment()).getAdCourse(tagId);
                                if (adCourse != null){
                                    contentCourseList.add(new QstMultiTypeBean(2,adCourse));
                                }
                            }
                            contentCourseList.add(new QstMultiTypeBean(1,qstListTotalBean.getList().get(i)));
                        }
                        view.notifyContentDataChanged();
                        // Advanced only here, so a failed request leaves pageNum unchanged and the
                        // next load-more asks for the same page.
                        pageNum ++;
                    }

                    @Override
                    public void onResultError(ResponseInfo responseInfo, Throwable tr) {
                        super.onResultError(responseInfo, tr);
                        // On failure both indicators are stopped so the user can pull again.
                        view.srlLoadMore.finishRefresh();
                        view.srlLoadMore.finishLoadMore();
                    }
                });
    }

    public void itemClick(int position){

        // Type 2 items are ad courses: a nonzero class count opens the video detail screen, and
        // zero opens the no-video one.
        if (contentCourseList.get(position).getItemType() == 2){
            CourseBean courseBean = (CourseBean)contentCourseList.get(position).getTypeObj();
            turnDetail(courseBean.getClassNum() != 0,courseBean.getClassId());
        }else {
            QstListBean qstListBean = (QstListBean) contentCourseList.get(position).getTypeObj();

            // Non-VIP users may open only questions with a nonzero top flag; other taps ask the
            // parent QuestionFragment to show its VIP prompt, and nothing happens without a
            // parent.
            if ( !UserUtils.isVip() && qstListBean.getTop() == 0){
                if (getParentFragment() != null){
                    ((QuestionFragment)getParentFragment()).showBottom();
                }
            }else {
                WebViewActivity.fnTurnQstDetail(getActivity(),qstListBean.getQuestionId(),qstListBean.getQuestionTitle());
            }

        }
    }



    public void turnDetail(boolean hasClass,int classId){
        Intent intent = null;
        if (hasClass){
            intent = new Intent(getContext(), CourseDetailsActivity.class);
        }else{
            intent = new Intent(getContext(), CourseDetailsNoVideoActivity.class);
        }
        // The course id travels as a string extra named id.
        intent.putExtra("id", String.valueOf(classId));
        startActivity(intent);
    }
}
