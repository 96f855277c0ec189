/*
 * Shows a course list in a RecyclerView inside a pull-to-refresh layout, titled from the intent's
 * "classifyName". A pull calls the controller's loadData, whose result comes back through setData,
 * and a tap passes the tapped course to clickOneMessage. The adapter is built on the datas list,
 * so setData refills that list in place.
 */
package com.mitezo.classes.page.main.home.course_classify;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.page.main.home.search.CourseSearchResultAdapter;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class CourseClassifyView extends BaseView<CourseClassifyActivity> {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.msg_lv)
    RecyclerView mListView;
    @BindView(R.id.msg_refresh)
    SmartRefreshLayout mRefresh;

    private CourseSearchResultAdapter mAdapter;
    /**
     * The adapter holds this same list, so item clicks index into it with the adapter's position.
     */
    private List<CourseBean> datas = new ArrayList<>();

    @Override
    public int setContentLayout() {
        return R.layout.activity_history;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle(mController.getIntent().getStringExtra("classifyName"));
        mAdapter = new CourseSearchResultAdapter(datas);
        // Inflated with a null parent, so the root layout params from the XML are dropped. The
        // adapter shows this view whenever the list is empty, including before the first load
        // returns.
        View inflate = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ImageView iv_empty = inflate.findViewById(R.id.iv_empty);
        TextView tv_empty = inflate.findViewById(R.id.tv_empty);
        iv_empty.setImageResource(R.mipmap.vest_no_watch_record);
        tv_empty.setText("暂无数据");
        mAdapter.setEmptyView(inflate);

        LinearLayoutManager manager = new LinearLayoutManager(mController);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> ((CourseClassifyActivity) mController).clickOneMessage(datas.get(position)));

        // Only pull-down refresh is enabled; the footer set below belongs to the disabled
        // load-more.
        mRefresh.setEnableLoadMore(false);
        mRefresh.setOnRefreshListener(refreshLayout -> ((CourseClassifyActivity) mController).loadData());

        ClassicsFooter footer = new ClassicsFooter(mController);
        footer.setFinishDuration(0);
        mRefresh.setRefreshFooter(footer);

        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableScrollContentWhenRefreshed(true);
    }

    public void setData(List<CourseBean> list) {
        // Stops the refresh indicator whether the load came from a pull or from initData. The list
        // passed in must not be null, because addAll would throw on it.
        mRefresh.finishRefresh();
        datas.clear();
        datas.addAll(list);
        // Passes the same list the adapter already holds, so the adapter redraws from the refilled
        // contents.
        mAdapter.setNewData(datas);
    }
}
