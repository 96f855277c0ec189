/*
 * Supplies the data page's three tab labels and leaves its init and tab resume/pause hooks empty.
 * DataView builds its tabs and picks each page's fragment by comparing against these exact labels.
 */
package com.mitezo.classes.page.main.data;

import com.flyco.tablayout.CommonTabLayout;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

public class DataFragment extends BaseFragmentController<DataView> implements CommonTabLayout.CommonTabLayoutSusupportFragment {

    @Override
    protected void initData() {

    }

    public List<String> getTab() {
        List<String> list = new ArrayList<>();
        list.add("视频监控");
        list.add("特别关注");
        list.add("出单明细");
        return list;
    }

    @Override
    public void onFragmentResume() {
    }

    @Override
    public void onFragmentPause() {

    }
}
