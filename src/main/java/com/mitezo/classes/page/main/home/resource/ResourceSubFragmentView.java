/*
 * Shows one category's resource rows in a vertical list inside a refresh layout, and passes
 * gestures on to ResourceSubFragment. The adapter is built on the controller's contentCourseList
 * itself. The controller appends rows to that list and then calls notifyContentDataChanged to
 * redraw.
 */
package com.mitezo.classes.page.main.home.resource;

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

public class ResourceSubFragmentView extends BaseFragmentView<ResourceSubFragment> {

    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;

    @BindView(R.id.srl_load_more)
    SmartRefreshLayout srlLoadMore;

    private ResourceAdapter courseAdapter;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_sub_view, container, false);
    }

    @Override
    protected void initView() {
        srlLoadMore.setOnRefreshListener(refreshLayout -> {
            // Pull-to-refresh resets pageNum to 1 so the callback clears the old rows. Load-more
            // keeps the current pageNum, which already points at the next page.
            mController.pageNum = 1;
            mController.loadData();
        });
        srlLoadMore.setOnLoadMoreListener(refreshLayout -> {
            mController.loadData();
        });


        LinearLayoutManager manager = new LinearLayoutManager(mController.getActivity());
        rvContentList.setLayoutManager(manager);
        // Changes to the content don't resize the RecyclerView itself, so it can skip laying
        // itself out again when items change.
        rvContentList.setHasFixedSize(true);
        courseAdapter = new ResourceAdapter(mController.contentCourseList);
        courseAdapter.setOnItemClickListener((ApdapterView, itemView, index) -> {
            mController.itemClick(index);
        });
        rvContentList.setAdapter(courseAdapter);
    }

    public RecyclerView getRvContent() {
        return rvContentList;
    }

    public void notifyContentDataChanged() {
        courseAdapter.notifyDataSetChanged();
    }
}
