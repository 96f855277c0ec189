/*
 * Loads the home screen's data and holds the list rows built from it. loadData requests the
 * banners. Depending on the index-system setting, it then either goes straight to the course
 * classification request or loads learning paths first and chains into it. The learning-path and
 * classification callbacks share courseMultiHomeBeans, tagList and hasLearnRoadData, and
 * learning-path rows are placed ahead of classification rows. The fragment also opens course
 * details on a click and switches the status bar style as it shows and hides.
 */
package com.mitezo.classes.page.main.home;

import android.content.Intent;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.BannerBean;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.entity.LearnRoadBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseFragmentController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragmentController<HomeFragmentView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {
  public List<CourseMultiHomeBean> courseMultiHomeBeans = new ArrayList<>();

  private List<CourseClassifyBean> tagList = new ArrayList<>();

  public boolean hasLearnRoadData = false;

  @Override
  protected void initData() {
    loadData();
  }


  /**
   * 加载首页数据
   */
  public void loadData() {
    // 首页 轮播banner
    Model.homeBanners().compose(bindToLifecycle()).subscribe(new ApiCallback<List<BannerBean>>() {
      @Override
      public void onResult(List<BannerBean> bannerBeans) {
        view.setBannerData(bannerBeans);
      }

      @Override
      public void onResultError(ResponseInfo error, Throwable e) {
        super.onResultError(error, e);
        // Only the error paths and the classification result end the pull-to-refresh; a successful
        // banner load leaves that to the other request.
        view.reflash.finishRefresh();
      }
    });

    if (CommonUtils.getSettingBean().getIndexSystem() == 0) {
      getCourseClassify();
    } else {
      Model.getLearnRoad().compose(bindToLifecycle()).subscribe(new ApiCallback<List<LearnRoadBean>>() {
        @Override
        public void onResult(List<LearnRoadBean> learnRoadBeans) {

          if (learnRoadBeans.size() > 0) {
            //判断是不是第一次进入主页
            if (SPUtils.getBooleanValue("sp_first_enter_main", true)) {
              //需要重定向
              WebViewActivity.fnTurnLearnRoad(getActivity(), learnRoadBeans.get(0).getSystemId());
              //设置 sp_first_enter_main 为false
              SPUtils.putBooleanValue("sp_first_enter_main", false);
            }
            // Once set, this flag stops getCourseClassify from clearing the list, so the path rows
            // added below stay in front.
            hasLearnRoadData = true;
          }
//          学习路径布局
          courseMultiHomeBeans.clear();
          for (LearnRoadBean learnRoadBean : learnRoadBeans) {
            // Row type codes used here: 1 for a learning path, 0 for a classification heading, 2
            // for a single course and 3 for a course package.
            courseMultiHomeBeans.add(new CourseMultiHomeBean(1, "系统学习", learnRoadBean));
          }
          // 首页数据
          getCourseClassify();
        }

        @Override
        public void onResultError(ResponseInfo error, Throwable e) {
          super.onResultError(error, e);
          view.reflash.finishRefresh();
        }
      });
    }

  }

  private void getCourseClassify() {
    //首页 课程二级分类
    Model.getCourseListData().compose(bindToLifecycle()).subscribe(new ApiCallback<List<CourseClassifyBean>>() {
      @Override
      public void onResult(List<CourseClassifyBean> courseClassifyBeans) {

        view.reflash.finishRefresh();

        tagList.clear();
        if (!hasLearnRoadData) {
          courseMultiHomeBeans.clear();
        }
        for (CourseClassifyBean courseClassifyBean : courseClassifyBeans) {
          // Classifications with no courses add neither a heading row nor a tag.
          if (courseClassifyBean.getClassList().size() == 0) {
            continue;
          }
          tagList.add(courseClassifyBean);
          courseMultiHomeBeans.add(new CourseMultiHomeBean(0, courseClassifyBean.getClassifyName(), courseClassifyBean));
          //分类形式 0普通样式；其他为课程包样式
          if (courseClassifyBean.getClassifyCompose() == 0) {
//           普通样式布局
            for (CourseBean courseBean : courseClassifyBean.getClassList()
              ) {
              courseMultiHomeBeans.add(new CourseMultiHomeBean(2, courseClassifyBean.getClassifyName(), courseBean));
            }
          } else {
//          课程包布局
            if (courseClassifyBean.getClassList().size() == 4) {
              // Only a list of exactly four is trimmed, by removing its fourth course from the
              // bean's own list. For example, four courses become three, while five stay five.
              courseClassifyBean.getClassList().remove(3);
            }
            courseMultiHomeBeans.add(new CourseMultiHomeBean(3, courseClassifyBean.getClassifyName(), courseClassifyBean));
          }
        }

        view.setTags(tagList);
      }

      @Override
      public void onResultError(ResponseInfo error, Throwable e) {
        super.onResultError(error, e);
        view.reflash.finishRefresh();
      }
    });
  }

  /***
   * 跳转课程 详情
   */
  public void itemClick(CourseBean item) {

    if (item == null) {
      return;
    }
    Intent intent;
//    ClassNum  课程课时数
    if (item.getClassNum() != 0) {
      intent = new Intent(getContext(), CourseDetailsActivity.class);
    } else {
      intent = new Intent(getContext(), CourseDetailsNoVideoActivity.class);
    }
    intent.putExtra("id", String.valueOf(item.getClassId()));
    startActivity(intent);
  }

  @Override
  public void onFragmentResume() {
    // The status bar uses light mode while this fragment is shown and goes back to dark mode when
    // it is paused.
    QMUIStatusBarHelper.setStatusBarLightMode(getActivity());
  }

  @Override
  public void onFragmentPause() {
    QMUIStatusBarHelper.setStatusBarDarkMode(getActivity());
  }
}
