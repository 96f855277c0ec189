/*
 * Home tab controller that passes the tab host's resume and pause events on to its view. It does
 * nothing when the view is null.
 */
package com.mitezo.classes.page.main.home;

import com.flyco.tablayout.CommonTabLayout;
import com.yzk.lightweightmvc.base.BaseFragmentController;

//首页
public class HomeParentFragment extends BaseFragmentController<HomeParentFragmentView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {

    @Override
    protected void initData() {
    }

    @Override
    public void onFragmentResume() {
        if (view != null) {
            view.onFragmentResume();
        }
    }

    @Override
    public void onFragmentPause() {
        if (view != null) {
            view.onFragmentPause();
        }
    }
}
