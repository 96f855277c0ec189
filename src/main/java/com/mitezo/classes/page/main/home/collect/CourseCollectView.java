/*
 * Builds the collected-courses list and its manage mode. A top-bar button switches between
 * browsing, where tapping a row opens its course, and managing, where taps mark rows and record
 * their positions in deletePositions. The cancel button turns those positions into class IDs in
 * ids and hands them to the controller; after success notifyUI removes the rows. Pages are
 * appended by load-more, with pageNum holding the last page requested and rolled back when a page
 * fails.
 */
package com.mitezo.classes.page.main.home.collect;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseTotalBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CourseCollectView extends BaseView<CourseCollectActivity> {
    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.msg_lv)
    RecyclerView mListView;
    @BindView(R.id.msg_refresh)
    SmartRefreshLayout mRefresh;
    @BindView(R.id.tv_cancel_collect)
    TextView tvCancelCollect;
    private CourseCollectAdapter mAdapter;
    private Button textButton;
    /**
     * Starts at 1 for the page the controller loads first and is incremented before each load-more
     * request.
     */
    private int pageNum = 1;
    private List<CourseBean> datas = new ArrayList<>();
    /**
     * Positions in datas of the rows chosen in manage mode, in the order they were tapped.
     */
    private List<Integer> deletePositions = new ArrayList<>();
    /**
     * Class IDs built from deletePositions when cancel is pressed; cleared by notifyUI or when
     * manage mode ends.
     */
    private List<Integer> ids = new ArrayList<>();

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("我的收藏");
        textButton = topBar.addRightTextButton("管理", R.id.item_msg_tv_date);
        textButton.setTextColor(mController.getResources().getColor(R.color.vest_main));
        textButton.setOnClickListener(v -> {
            // The button text is the mode flag: while it reads 管理 a tap enters manage mode, while
            // it reads 完成 a tap leaves it.
            setListStatus(textButton.getText().toString().equals("管理"));
        });

        mAdapter = new CourseCollectAdapter(datas);

        View view = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ImageView imageView = view.findViewById(R.id.iv_empty);
        TextView textView = view.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.vest_no_watch_record);
        textView.setText("暂无记录");
        mAdapter.setEmptyView(view);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mController);
        mListView.setLayoutManager(layoutManager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        // The button text decides whether a tap opens the course or toggles the row's chosen
        // state.
        mAdapter.setOnItemClickListener((adapter, view1, position) -> {
            if (textButton.getText().toString().equals("管理")) {
                mController.clickOneMessage(datas.get(position));
            } else {
                if (datas.get(position).isManagerChoose()) {
                    // The cast makes remove match the value instead of dropping the element at
                    // that index; once nothing is chosen the cancel button goes back to
                    // color_bdbebd.
                    deletePositions.remove((Integer) position);
                    if (deletePositions.isEmpty()) {
                        tvCancelCollect.setBackgroundColor(mController.getResources().getColor(R.color.color_bdbebd));
                    }
                } else {
                    deletePositions.add(position);
                    tvCancelCollect.setBackgroundColor(mController.getResources().getColor(R.color.vest_main));
                }
                // The flag is flipped after the list update, so the branch above reads the state
                // from before the tap.
                datas.get(position).setManagerChoose(!datas.get(position).isManagerChoose());
                adapter.notifyItemChanged(position);
            }
        });
        mRefresh.setEnableRefresh(false);
        // Pre-increment asks for the next page, for example 2 after the first page;
        // pull-to-refresh is off, so load-more is the only way to fetch.
        mRefresh.setOnLoadMoreListener(refreshLayout -> mController.loadData(++pageNum));
        ClassicsFooter classicsFooter = new ClassicsFooter(mController);
        // A finish duration of 0 lets the footer finish at once when a page arrives.
        classicsFooter.setFinishDuration(0);
        mRefresh.setRefreshFooter(classicsFooter);
        //加载/刷新完成后滚动列表内容
        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableScrollContentWhenRefreshed(true);


    }

    /*
     * 设置列表状态
     * */
    private void setListStatus(boolean status) {
        // Leaving manage mode clears every chosen flag and both pending lists, so no selection
        // carries over to the next time manage mode is entered.
        if (!status) {
            for (CourseBean courseBean : datas) {
                courseBean.setManagerChoose(false);
            }
            deletePositions.clear();
            ids.clear();
            tvCancelCollect.setBackgroundColor(mController.getResources().getColor(R.color.color_bdbebd));
        }
        for (CourseBean courseBean : datas) {
            courseBean.setManagerStatus(status);
        }
        tvCancelCollect.setVisibility(status ? View.VISIBLE : View.GONE);
        textButton.setText(status ? "完成" : "管理");
        mAdapter.notifyDataSetChanged();
    }


    /*
     * 设置数据
     * */

    public void setData(boolean isLoadMore, CourseTotalBean courseTotalBean) {
        // A null page means the request failed; a failed load-more rolls pageNum back, for example
        // from 3 to 2, so the next pull asks for page 3 again.
        if (courseTotalBean == null) {
            if (isLoadMore) {
                pageNum--;
            }
            mRefresh.finishLoadMore();
            return;
        }
        if (isLoadMore) {
            // With 3 pages in total, receiving page 3 finishes with no more data and the footer
            // stops offering more.
            if (courseTotalBean.getPageNum() >= courseTotalBean.getPages()) {
                mRefresh.finishLoadMoreWithNoMoreData();
            } else {
                mRefresh.finishLoadMore();
            }
            // New rows join in manage mode while the screen is in it, so they show check marks
            // like the rest.
            if (textButton.getText().toString().equals("完成")) {
                for (CourseBean courseBean : courseTotalBean.getList()) {
                    courseBean.setManagerStatus(true);
                }
            }
            datas.addAll(courseTotalBean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            // Page 1 replaces the whole list, so rows from earlier pages are dropped.
            datas.clear();
            datas.addAll(courseTotalBean.getList());
            mAdapter.replaceData(courseTotalBean.getList());
        }
    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_collect;
    }


    @OnClick(R.id.tv_cancel_collect)
    public void onViewClicked() {
        // Does nothing while no row is chosen.
        if (deletePositions.isEmpty()) return;
        for (Integer integer : deletePositions) {
            // Each chosen position maps to its course's class ID, so positions 0 and 2 become the
            // IDs of those two rows.
            ids.add(datas.get(integer).getClassId());
        }
        mController.cancelCollectCourse(ids);

    }

    public void notifyUI() {
        // Runs after a successful uncollect: the cancel button goes back to color_bdbebd and the
        // chosen rows leave the list.
        tvCancelCollect.setBackgroundColor(mController.getResources().getColor(R.color.color_bdbebd));
        ids.clear();
        // 从大到小删除，避免前面的删除使后面的下标错位
        Collections.sort(deletePositions, Collections.reverseOrder());
        // With positions [0, 2] sorted to [2, 0], the row at 2 goes first and index 0 still points
        // at the chosen course.
        for (Integer integer : deletePositions) {
            datas.remove(integer.intValue());
        }
        mAdapter.notifyDataSetChanged();
        // Clearing last keeps the positions available to the removal loop above.
        deletePositions.clear();
    }
}
