/*
 * Loads the resource categories once, when the fragment's data is set up, and hands them to its
 * view. The result is appended to the public tagBeans list, which ResourceFragmentView reads by
 * reference as the source of its pages and tabs. refreshTag then builds the tabs.
 */
package com.mitezo.classes.page.main.home.resource;

import com.flyco.tablayout.CommonTabLayout;
import com.mitezo.classes.entity.PicDepositoryClassify;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

public class ResourceFragment extends BaseFragmentController<ResourceFragmentView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {

    public List<PicDepositoryClassify> tagBeans = new ArrayList<>();

    @Override
    protected void initData() {
        getTabData();
    }


    private void getTabData() {
        Model.getResourceClassifyList().subscribe(new ApiCallback<List<PicDepositoryClassify>>() {
            @Override
            public void onResult(List<PicDepositoryClassify> result) {
                // The list is appended to rather than replaced, because the view holds this same
                // list object; assigning a new list would leave the pager reading the old, empty
                // one.
                tagBeans.addAll(result);
                view.refreshTag();
            }
        });
    }


    @Override
    public void onFragmentResume() {

    }

    @Override
    public void onFragmentPause() {

    }
}
