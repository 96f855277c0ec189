/*
 * Controller for the search tag page. On init it fetches recommended search strings and hands them
 * to the view. It also gives CourseSearchActivity the view's history flow layout and a way to show
 * the history section.
 */
package com.mitezo.classes.page.main.home.search;

import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class CourseSearchTagFragment extends BaseFragmentController<CourseSearchTagView> {

    @Override
    protected void initData() {
        Model.getCourseRecommend().subscribe(new ApiCallback<List<String>>() {
            @Override
            public void onResult(List<String> info) {
                view.setData(info);
            }
        });
    }

    public static CourseSearchTagFragment newInstance(){
        return new CourseSearchTagFragment();
    }

    public DragFlowLayout getDragFlowLayout(){
        // This is null until the view has built its header.
        return view.dflSearchTag;
    }

    public void setDragVisiable(){
        view.setSearchHistoryTagVisiable(true);
    }
}
