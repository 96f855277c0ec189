/*
 * Hosts the watch-history screen: a titled top bar, a RecyclerView fed by CourseHistoryAdapter
 * with an empty-state view, and a SmartRefreshLayout used only for load-more. Reaching the footer
 * raises pageNum and asks CourseHistoryActivity.loadData for that page. The activity hands each
 * result back through setData, which appends rows, replaces them, or rolls pageNum back. Taps are
 * resolved by adapter position against datas.
 */
package com.mitezo.classes.page.main.home.history;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseTotalBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CourseHistoryView extends BaseView<CourseHistoryActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.msg_lv)
    RecyclerView mListView;
    @BindView(R.id.msg_refresh)
    SmartRefreshLayout mRefresh;
    private CourseHistoryAdapter mAdapter;

    /**
     * Last loaded page. It is raised before each load-more request and lowered again if that request fails.
     */
    private int pageNum = 1;
    /**
     * Item clicks index into this list by adapter position, so it must hold the same rows in the
     * same order as the adapter.
     */
    private List<CourseBean> datas = new ArrayList<>();

    @Override
    public int setContentLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("\u89c2\u770b\u5386\u53f2");

        mAdapter = new CourseHistoryAdapter(datas);

        // Inflated with a null parent, which is why the lint check is suppressed. The adapter
        // shows this view whenever it holds no rows.
        @SuppressLint("InflateParams")
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.vest_no_watch_record);
        tvEmpty.setText("\u6682\u65e0\u8bb0\u5f55");
        mAdapter.setEmptyView(emptyView);

        LinearLayoutManager manager = new LinearLayoutManager(mController);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> ((CourseHistoryActivity) mController).clickOneMessage(datas.get(position)));

        // Pull-to-refresh is off, so page 1 arrives only from the activity's initData. A finish
        // duration of 0 closes the footer as soon as a load ends.
        mRefresh.setEnableRefresh(false);
        // Pre-increment: from pageNum 1, the first load-more requests page 2 and leaves pageNum at
        // 2.
        mRefresh.setOnLoadMoreListener(refreshLayout -> ((CourseHistoryActivity) mController).loadData(++pageNum));
        ClassicsFooter classicsFooter = new ClassicsFooter(mController);
        classicsFooter.setFinishDuration(0);
        mRefresh.setRefreshFooter(classicsFooter);
        mRefresh.setEnableScrollContentWhenLoaded(true);//是否在加载完成时滚动列表显示新的内容
        mRefresh.setEnableScrollContentWhenRefreshed(true);//是否在刷新完成时滚动列表显示新的内容
    }

    /**
     * hasLast is true for pages after the first. A null bean ends the load-more spinner and, for a
     * later page, steps pageNum back so the same page is requested again. The rows stay as they are.
     */
    public void setData(boolean hasLast, CourseTotalBean bean) {
        if (bean == null) {
            if (hasLast) {
                pageNum--;
            }
            mRefresh.finishLoadMore();
            return;
        }
        if (hasLast) {
            // Once the returned page number reaches the total page count, e.g. page 3 of 3, the
            // footer switches to its no-more-data state.
            if (bean.getPageNum() >= bean.getPages()) {
                mRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mRefresh.finishLoadMore();
            }
            datas.addAll(bean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            // A page 1 result discards the old rows. The footer is not finished here because page
            // 1 is never requested through load-more.
            datas.clear();
            datas.addAll(bean.getList());
            mAdapter.replaceData(bean.getList());
        }
    }
}
