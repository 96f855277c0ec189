/*
 * Lays out one category page as a pull-to-refresh list. initView hooks refresh and load-more to
 * the controller's loadData. It gives the adapter the controller's contentCourseList itself, so
 * the controller changes that list and then calls notifyContentDataChanged to redraw it.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

public class PicDepositorySubFragmentView extends BaseFragmentView<PicDepositorySubFragment> {


    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.srl_load_more)
    SmartRefreshLayout srlLoadMore;
    private PicDepositoryAdapter courseAdapter;


    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_sub_view, container, false);
    }


    @Override
    protected void initView() {
        srlLoadMore.setOnRefreshListener(refreshLayout -> {
            // pageNum must be reset before loadData so page 1 is fetched and replaces the old
            // items.
            mController.pageNum = 1;
            mController.loadData();
        });
        // Load-more keeps the current pageNum, which loadData has already advanced past the last
        // page received.
        srlLoadMore.setOnLoadMoreListener(refreshLayout -> {
            mController.loadData();
        });

        LinearLayoutManager layoutManager = new LinearLayoutManager(mController.getActivity());
        rvContentList.setLayoutManager(layoutManager);
        rvContentList.setHasFixedSize(true);
        courseAdapter = new PicDepositoryAdapter(mController.contentCourseList);
        // Positions go straight to the controller, so they index contentCourseList, the list the
        // adapter shows.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            mController.itemClick(position);
        });
        rvContentList.setAdapter(courseAdapter);
        
    }
    
    public RecyclerView getRvContent() {
        return rvContentList;
    }

    public void notifyContentDataChanged() {
        // Redraws every row, which covers both a full refresh and an append.
        courseAdapter.notifyDataSetChanged();
    }
}
