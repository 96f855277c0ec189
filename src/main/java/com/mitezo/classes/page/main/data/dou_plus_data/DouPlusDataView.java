/*
 * Holds the views and paging state of the DOU+ list screen. initView sets up three things: the
 * top-bar button that opens the add screen with request code 1001, the list backed by the shared
 * beans list, and the refresh layout whose refresh and load-more listeners ask the controller for
 * pages. Each result comes back through setDouPlusData, which either replaces beans or appends to
 * it. Only appended pages move pageNum forward.
 */
package com.mitezo.classes.page.main.data.dou_plus_data;

import android.content.Intent;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusDataListBean;
import com.mitezo.classes.page.main.data.add_dou_plus_data.AddDouPlusDataActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class DouPlusDataView extends BaseView<DouPlusDataActivity> {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.rv_list)
    RecyclerView rvList;
    @BindView(R.id.srl_dou_plus)
    public SmartRefreshLayout srlDouPlus;

    /**
     * The adapter is built on this same list instance, so edits here show once the adapter is
     * notified.
     */
    private List<DouPlusDataListBean.DouPlusDataBean> beans = new ArrayList<>();
    private DouPlusDataAdapter adapter;
    /**
     * The last page shown. A refresh sets it back to 1.
     */
    private int pageNum;

    @Override
    public int setContentLayout() {
        return R.layout.activity_dou_plus_data;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        initView();
        pageNum = 1;
        // Loads page 1 once the views are set up, since the controller's result handler writes
        // into them.
        mController.getDouPlusDataList(1);
    }

    public void initView() {
        topbar.setTitle("DOU+信息");
        Button index = topbar.addRightTextButton("添加信息", R.id.index);
        index.setTextColor(mController.getResources().getColor(R.color.color_343434));
        index.setTextSize(17f);
        index.setOnClickListener(v -> mController.startActivityForResult(new Intent(mController, AddDouPlusDataActivity.class), 1001));

        adapter = new DouPlusDataAdapter(beans);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mController);
        rvList.setLayoutManager(layoutManager);
        rvList.setHasFixedSize(true);
        rvList.setAdapter(adapter);
        srlDouPlus.autoRefresh();
        srlDouPlus.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            mController.getDouPlusDataList(pageNum);
        });
        // This requests the next page. pageNum advances only when that page arrives.
        srlDouPlus.setOnLoadMoreListener(refreshLayout -> mController.getDouPlusDataList(pageNum + 1));

        ClassicsFooter classicsFooter = new ClassicsFooter(mController);
        // A finish duration of 0 removes the delay in which the footer would show its finished
        // state.
        classicsFooter.setFinishDuration(0);
        srlDouPlus.setRefreshFooter(classicsFooter);
        srlDouPlus.setEnableScrollContentWhenLoaded(true);
        srlDouPlus.setEnableScrollContentWhenRefreshed(true);
    }

    public void setDouPlusData(boolean isLoadMore, DouPlusDataListBean douPlusDataListBean){
        // This runs on both paths, so an open refresh spinner stops even when a load-more result
        // arrives.
        srlDouPlus.finishRefresh();
        List<DouPlusDataListBean.DouPlusDataBean> list = douPlusDataListBean.getList();
        if (isLoadMore) {
            pageNum++;
            // With page 3 of 3 the footer switches to no-more-data, which stops further load-more.
            // With page 2 of 3, another load-more is still allowed.
            if (douPlusDataListBean.getPageNum() >= douPlusDataListBean.getPages()) srlDouPlus.finishLoadMoreWithNoMoreData();
            else    srlDouPlus.finishLoadMore();
            beans.addAll(list);
            adapter.notifyDataSetChanged();
        } else {
            // A refresh drops every loaded item before the new first page is added.
            beans.clear();
            beans.addAll(list);
            adapter.replaceData(beans);
        }
    }
}
