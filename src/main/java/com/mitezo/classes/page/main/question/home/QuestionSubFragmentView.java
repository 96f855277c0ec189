/*
 * Draws one tag's question list in a RecyclerView inside a SmartRefreshLayout and passes list
 * events back to QuestionSubFragment. Pull-to-refresh resets the controller's pageNum to 1 before
 * loading, while load-more calls loadData with the current page. The adapter is built on the
 * controller's contentCourseList itself, so the controller calls notifyContentDataChanged after
 * each change.
 */
package com.mitezo.classes.page.main.question.home;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

public class QuestionSubFragmentView extends BaseFragmentView<QuestionSubFragment> {
    @BindView(R.id.rv_content_list)
    RecyclerView rvContentList;
    @BindView(R.id.srl_load_more)
    SmartRefreshLayout srlLoadMore;


    private QuestionHomeAdapter courseAdapter;


    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_question_sub_view, container, false);
    }

    @Override
    protected void initView() {
        srlLoadMore.setOnRefreshListener(refreshLayout -> {
            // Resetting pageNum first makes loadData clear the list and fetch page 1.
            mController.pageNum = 1;
            mController.loadData();
        });
        srlLoadMore.setOnLoadMoreListener(refreshLayout -> mController.loadData());
        FragmentActivity activity = mController.getActivity();
        LinearLayoutManager manager = new LinearLayoutManager(activity);
        rvContentList.setLayoutManager(manager);
        // Tells the RecyclerView that content changes never alter its own size, so it can skip a
        // relayout.
        rvContentList.setHasFixedSize(true);
        courseAdapter = new QuestionHomeAdapter(mController.contentCourseList,  mController.getActivity());


        // Positions count ads as well as questions, matching the indices in contentCourseList.
        courseAdapter.setOnItemClickListener((adapter, view, position) -> {
            mController.itemClick(position);
        });
        rvContentList.setAdapter(courseAdapter);
    }


    public RecyclerView getRvContent() {
        return rvContentList;
    }


    public void notifyContentDataChanged() {
        courseAdapter.notifyDataSetChanged();
    }


    public void showVipLimitDialog(String title, String content, int vipNum){
        // The listener handed to the dialog helper opens VipActivity with vipNum as the
        // preselected type extra.
        AlertDialogUtils.showDialogVipLimit(mController.getContext(), title, content, (dialog, which) -> {
            Intent intent = new Intent(mController.getContext(), VipActivity.class);
            intent.putExtra("intent_vip_select_type", vipNum);
            mController.startActivity(intent);
        });
    }


    public void refresh(){
        // Starts the refresh animation, which runs the refresh listener set in initView and so
        // reloads page 1.
        srlLoadMore.autoRefresh();
    }
}
