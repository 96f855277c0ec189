/*
 * Builds the message list screen and keeps its paging state: datas backs the adapter, and pageNum
 * holds the last page asked for. Pull-to-refresh is turned off, so new rows come only from
 * load-more. Load-more raises pageNum and asks MessageActivity for that page, and the reply comes
 * back through setMessageData, which appends or replaces rows and settles the footer. The top
 * bar's right button and row clicks go to the controller, whose read requests end in readAll or
 * readOne.
 */
package com.mitezo.classes.page.main.mine.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.Msg;
import com.mitezo.classes.entity.MsgBean;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.List;

public class MessageView extends BaseView<MessageActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.msg_lv)
    RecyclerView mListView;
    @BindView(R.id.msg_refresh)
    RefreshLayout mRefresh;


    private MessageAdapter mAdapter;
    /**
     * Starts at 1 to match the first request made in MessageActivity.initData.
     */
    private int pageNum = 1;
    /**
     * The adapter's backing list; click positions index into it, so it must stay in step with the
     * rows shown.
     */
    private List<Msg> datas = new ArrayList<>();

    @Override
    public void onCreated() {
        super.onCreated();

        topBar.setTitle("我的消息");
        // The button gets R.id.index as its view id.
        Button button = topBar.addRightTextButton("已读全部", R.id.index);
        button.setTextColor(mController.getResources().getColor(R.color.color_2e2e2e));
        button.setTextSize(16);
        button.setOnClickListener(v -> mController.clickMessage());

        // 自定义数据
        mAdapter = new MessageAdapter(datas);
        // Inflated with a null parent, so layout params on its root element are not applied. The
        // adapter shows it while there are no rows.
        View inflate = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ImageView ivEmpty = inflate.findViewById(R.id.iv_empty);
        TextView tvEmpty = inflate.findViewById(R.id.tv_empty);
        ivEmpty.setImageResource(R.mipmap.no_message);
        tvEmpty.setText("暂无消息");
        mAdapter.setEmptyView(inflate);
        LinearLayoutManager manager = new LinearLayoutManager(mController);
        mListView.setLayoutManager(manager);
        mListView.setHasFixedSize(true);
        mListView.setItemAnimator(new DefaultItemAnimator());
        mListView.setAdapter(mAdapter);

        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The Msg object itself is passed on, so status changes the controller makes on it
            // show up in this list.
            mController.clickOneMessage(datas.get(position));
        });

        mRefresh.setEnableRefresh(false);
        mRefresh.setOnLoadMoreListener(refreshLayout -> {
            // Pre-increment, so the first load-more asks for page 2.
            mController.getMessage(++pageNum);
        });
        ClassicsFooter classicsFooter = new ClassicsFooter(mController);
        // A zero finish duration lets the footer close as soon as loading ends.
        classicsFooter.setFinishDuration(0);
        mRefresh.setRefreshFooter(classicsFooter);
        mRefresh.setEnableScrollContentWhenLoaded(true);
        mRefresh.setEnableScrollContentWhenRefreshed(true);

    }


    @Override
    public int setContentLayout() {
        return R.layout.activity_message;
    }

    /**
     * isLoad is true for pages after the first. A null msgBean means the request failed, and a
     * failed load-more undoes the increment: pageNum 3 goes back to 2, so the next pull asks for 3
     * again.
     */
    public void setMessageData(boolean isLoad, MsgBean msgBean) {
        if (msgBean==null){
            if (isLoad) {
                pageNum--;
            }
            mRefresh.finishLoadMore();
            return;
        }
        // With 5 pages in all, a reply for page 5 turns load-more off, while page 4 leaves it on.
        if (isLoad) {
            //如果起始页大于等于总页数，刷新完成，没有更多数据了
            if (msgBean.getPageNum() >= msgBean.getPages()) {
                mRefresh.finishLoadMoreWithNoMoreData();
            }else {
                mRefresh.finishLoadMore();
            }
            // Rows are appended and the whole list is redrawn; the footer state is already settled
            // above.
            datas.addAll(msgBean.getList());
            mAdapter.notifyDataSetChanged();
        } else {
            // The first page refills datas, and replaceData redraws the adapter with those rows.
            datas.clear();
            datas.addAll(msgBean.getList());
            mAdapter.replaceData(msgBean.getList());
        }
    }

    /**
     * Runs only after the server confirmed; every loaded row gets status 1.
     */
    public void readAll() {
        for (Msg msg : datas) {
            msg.setMsgStatus(1);
        }
        mAdapter.notifyDataSetChanged();
    }

    /**
     * The controller has already changed the status on the Msg object, so only a redraw is needed.
     */
    public void readOne() {
        mAdapter.notifyDataSetChanged();
    }

}
