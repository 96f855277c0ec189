/*
 * Controller for the question home tab. initData starts two independent requests: home tags are
 * appended to tagBeans and passed to view.refreshTag, and search choices replace searchList and
 * start view.beginTurns. It also serves advertised courses to sub-fragments one at a time from a
 * local queue, fetching more when the queue runs dry.
 */
package com.mitezo.classes.page.main.question.home;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.QstSearchChoiceBean;
import com.mitezo.classes.entity.QuestionHomeTagBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

public class QuestionFragment extends BaseFragmentController<QuestionView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {

    public List<QuestionHomeTagBean> tagBeans = new ArrayList<>();
    public List<QstSearchChoiceBean> searchList = new ArrayList<>();
    private List<CourseBean> courseAdBeans = new ArrayList<>();

    @Override
    protected void initData() {
        getTabData();

        getQstChoices();
    }

    private void getQstChoices() {
        Model.getQstSearchChoices().compose(bindToLifecycle()).subscribe(new ApiCallback<List<QstSearchChoiceBean>>() {

            @Override
            public void onResult(List<QstSearchChoiceBean> list) {
                searchList = list;
                view.beginTurns(searchList);

            }


        });
    }

    public void showBottom() {
        view.showBottom();
    }

    private void getTabData() {
        Model.getQstHomeTags().compose(bindToLifecycle()).subscribe(new ApiCallback<List<QuestionHomeTagBean>>() {

            @Override
            public void onResult(List<QuestionHomeTagBean> tagBeans) {
                // Appends rather than replaces, so a repeated request would duplicate tags.
                QuestionFragment.this.tagBeans.addAll(tagBeans);
                view.refreshTag(QuestionFragment.this.tagBeans);

            }


        });
    }


    private void getAdCourseList(int id) {
        Model.getAdCourseLists().subscribe(new ApiCallback<List<CourseBean>>() {

            @Override
            public void onResult(List<CourseBean> courseBeans) {
                if (courseBeans.size() > 0) {
                    QuestionFragment.this.courseAdBeans = courseBeans;
                    // The first course goes straight to the requesting sub-fragment, and the rest
                    // stay queued.
                    view.notifySubFragmentAd(QuestionFragment.this.courseAdBeans.remove(0), id);
                }
            }
        });
    }

    /**
     * Takes the head of the queue, or returns null and starts a fetch whose first item arrives
     * later through notifySubFragmentAd with the same id. For example, a queue of 1 serves one
     * call; the next call returns null, and a reply of 4 courses delivers one and keeps 3.
     */
    public CourseBean getAdCourse(int id) {
        if (courseAdBeans.size() > 0) {
            return courseAdBeans.remove(0);
        }
        getAdCourseList(id);
        return null;
    }

    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }


}
