/*
 * Shows search results in a vertical RecyclerView, reusing the tag screen's layout for its
 * rv_hot_search list. The adapter is backed by the view's own data list, so setData refills that
 * same list in place and notifies the adapter; an empty list shows a custom empty view. Tapping a
 * row asks the fragment to open the details, treating a nonzero getClassNum() as having video.
 * showVipLimitDialog offers a jump to the VIP page with the given type.
 */
package com.mitezo.classes.page.main.home.search;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class CourseSearchResultView extends BaseFragmentView<CourseSearchResultFragment> {
    @BindView(R.id.rv_hot_search)
    RecyclerView rvHotSearch;

    private CourseSearchResultAdapter adapter;

    private List<CourseBean> data = new ArrayList<>();

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_search_tag,container,false);
    }

    @Override
    protected void initView() {
        // The adapter must exist before initEmptyView, which attaches its empty view to it.
        adapter = new CourseSearchResultAdapter(data);

        //创建无数据布局
        initEmptyView();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mController.getContext());
        rvHotSearch.setLayoutManager(linearLayoutManager);
        rvHotSearch.setHasFixedSize(true);
        rvHotSearch.setAdapter(adapter);
        // Reads from data, the same list the adapter shows, so p picks the tapped course.
        adapter.setOnItemClickListener((a, v, p) -> ((CourseSearchResultFragment)mController).turnDetail(data.get(p).getClassNum() != 0, data.get(p).getClassId()));
    }

    private void initEmptyView() {
        // Inflated without a parent; the adapter shows it when the list has no items.
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data,null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty1 = emptyView.findViewById(R.id.tv_empty);
        TextView tvEmpty2 = emptyView.findViewById(R.id.tv_empty_data);

        ivEmpty.setImageResource(R.mipmap.vest_no_watch_record);
        // The buy and retry buttons of the shared empty layout are hidden here.
        emptyView.findViewById(R.id.bt_buy_vip).setVisibility(View.GONE);
        emptyView.findViewById(R.id.bt_reClick).setVisibility(View.GONE);
        tvEmpty2.setText("暂无课程");
        tvEmpty1.setText("换个关键词试试");
        adapter.setEmptyView(emptyView);
    }

    public void setData(List<CourseBean> data){
        // Clearing and refilling keeps the list reference the adapter holds; assigning a new list
        // to the field would leave the adapter on the old one.
        this.data.clear();
        this.data.addAll(data);
        adapter.notifyDataSetChanged();
    }

    /**
     * 权益不足提示
     */
    public void showVipLimitDialog(String title,String subTitle,int type) {
        // Only the confirm callback is given; it opens VipActivity with type under
        // "intent_vip_select_type".
        AlertDialogUtils.showDialogVipLimit(mController.getContext(), title, subTitle, (di, w) -> {
            Intent intent = new Intent(((CourseSearchResultFragment)mController).getContext(), VipActivity.class);
            intent.putExtra("intent_vip_select_type", type);
            ((CourseSearchResultFragment)mController).startActivity(intent);
        });
    }
}
