/*
 * Shows the search landing page: a header with the search history as draggable tags, then a ranked
 * list of recommended searches. The history is taken from CourseSearchActivity's historyTagBeans
 * when the header is built, and later changes arrive when the activity replaces the flow layout's
 * items. Tapping a recommendation searches with type 1. Tapping a history tag searches with type 0
 * and moves that tag to the front of the history. After confirmation, the delete icon empties the
 * history and hides the section.
 */
package com.mitezo.classes.page.main.home.search;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.heaven7.android.dragflowlayout.DragAdapter;
import com.heaven7.android.dragflowlayout.DragFlowLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchTagView extends BaseFragmentView<CourseSearchTagFragment> {
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;

    private CourseRecommendAdapter adapter;
    public DragFlowLayout dflSearchTag;
    private LinearLayout ll_search_title;

    private List<String> recommendStr = new ArrayList<>();

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_tag,container,false);
    }

    @Override
    protected void initView() {
        adapter = new CourseRecommendAdapter(recommendStr);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mController.getContext());
        rvHotSearch.setLayoutManager(linearLayoutManager);
        rvHotSearch.setHasFixedSize(true);
        rvHotSearch.setItemAnimator(new DefaultItemAnimator());
        rvHotSearch.setAdapter(adapter);
        // The header takes adapter position 0, which is why CourseRecommendAdapter treats position
        // 1 as the first rank.
        adapter.addHeaderView(getHeaderView());
        adapter.setOnItemClickListener((a, v, p) -> {
            CourseSearchActivity activity = (CourseSearchActivity) ((CourseSearchTagFragment) mController).getActivity();
            activity.changeFragment(activity.resultFragment,recommendStr.get(p),1);
        });
    }

    private View getHeaderView(){
        View headerView = mController.getLayoutInflater().inflate(R.layout.header_search_tag,null);
        ll_search_title = headerView.findViewById(R.id.ll_search_title);
        dflSearchTag = headerView.findViewById(R.id.dfl_search_tag);
        ImageView ivDelete = headerView.findViewById(R.id.iv_search_delete);

        // onBindData stores each tag's string as the view's tag, and both getData and the click
        // listener read it back from there.
        dflSearchTag.setDragAdapter(new DragAdapter<String>() {
            @Override
            public void onBindData(View view, int i, String bean) {
                // A null entry leaves the view as it was inflated.
                if(bean == null){
                    return;
                }
                TextView tvText = view.findViewById(R.id.tv_text);
                tvText.setText(bean);
                view.setTag(bean);
            }
            @Override
            public int getItemLayoutId() {
                return R.layout.item_drag_flow;
            }
            @NonNull
            @Override
            public String getData(View view) {
                return ((String)view.getTag());
            }
        });
        dflSearchTag.setOnItemClickListener((v,view,e,p) -> {
            CourseSearchActivity activity = (CourseSearchActivity) ((CourseSearchTagFragment) mController).getActivity();
            activity.changeFragment(activity.resultFragment,(String)view.getTag(),0);
            // The search starts before the history is updated; saveHistoryTags then redraws the
            // flow layout with the clicked tag first.
            activity.saveHistoryTags((String)view.getTag());
            return false;
        });
        // The activity fills historyTagBeans in initData before it adds this fragment, so any
        // saved history is available here.
        List<String> beans = ((CourseSearchActivity)mController.getActivity()).historyTagBeans;
        if (beans != null && beans.size() > 0) {
            dflSearchTag.getDragItemManager().addItems(beans);
            setSearchHistoryTagVisiable(true);
        } else {
            setSearchHistoryTagVisiable(false);
        }
        // The first callback is empty, so dismissing the dialog keeps the history.
        ivDelete.setOnClickListener(v -> AlertDialogUtils.showDialogCommon(((CourseSearchTagFragment) mController).getContext(), true, "提示", "确定清除历史搜索？", "", "",
                (di, w) -> {
                }, (di, w) -> {
                    CourseSearchActivity activity = (CourseSearchActivity) ((CourseSearchTagFragment) mController).getActivity();
                    activity.clear();
                    activity.saveHistoryTags("");
                    // This must come after saveHistoryTags, which calls setDragVisiable and would
                    // otherwise leave the emptied section showing.
                    setSearchHistoryTagVisiable(false);
                }));
        return headerView;
    }

    public void setSearchHistoryTagVisiable(boolean visiable){
        // Depends on getHeaderView having run, since both views are assigned there.
        ll_search_title.setVisibility(visiable ? View.VISIBLE : View.GONE);
        dflSearchTag.setVisibility(visiable ? View.VISIBLE : View.GONE);
    }

    public void setData(List<String> data){
        // Appends to the list the adapter already holds, so a second call adds to the existing
        // entries rather than replacing them.
        this.recommendStr.addAll(data);
        adapter.notifyDataSetChanged();
    }
}
