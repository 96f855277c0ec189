/*
 * On initData, fetches the classify list through Model.classify and passes the result to the
 * view's setAllClassifyList. Tab resume and pause events go to the view only when it exists.
 */
package com.mitezo.classes.page.main.list;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.List;

public class ListFragment extends BaseFragmentController<ListFragmentView> implements CommonTabLayout.CommonTabLayoutSusupportFragment{
    @Override
    protected void initData() {
        Model.classify().subscribe(new ApiCallback<List<ClassifyEntity>>() {
            @Override
            public void onResult(List<ClassifyEntity> result) {
                view.setAllClassifyList(result);
            }
        });
    }

    @Override
    public void onFragmentResume() {
        // view can still be null when tab events arrive, so it is checked first.
        if(view != null) {
            view.onFragmentResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if(view != null) {
            view.onFragmentPause();
        }
    }
}
