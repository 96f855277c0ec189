/*
 * Builds the account ranking screen: a pull-to-refresh list using AccountListAdpater, a pinned
 * sort bar, and three pickers for sort order, time and category. Each picker stores its choice in
 * the controller, updates the bar labels through TitleControlHelper and starts an auto refresh.
 * The refresh and load-more listeners set pageNum and ask the controller to fetch. Results come
 * back through setListData, which replaces or appends rows by page and then updates the VIP footer
 * and the load-more state.
 */
package com.mitezo.classes.page.main.list.account;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.ClassifyEntity;
import com.mitezo.classes.entity.DarenEntry;
import com.mitezo.classes.entity.VideoEntry;
import com.mitezo.classes.page.main.list.ClassifyPopWindow;
import com.mitezo.classes.page.main.list.TimeClassifyDialog;
import com.mitezo.classes.page.main.list.TitleControlHelper;
import com.mitezo.classes.page.main.list.VideoClassifyPopWindow;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.VipFootView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class AccountListFragmentView extends BaseFragmentView<AccountListFragment> {
    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.header_sort_layout)
    View header_sort_layout;


    /**
     * Holds the category list from the controller; initView feeds it to the category picker and
     * selects its first entry.
     */
    private List<ClassifyEntity> classifyEntities;
    private AccountListAdpater listFragmentUniversalAdpater;
    private VideoClassifyPopWindow selectSortDialog;
    private TimeClassifyDialog timeClassifyDialog;
    private ClassifyPopWindow videoClassifyPopWindow;
    private TitleControlHelper titleControlHelper;
    private VipFootView vipFootView;


    @Override
    protected View setContentLayout(LayoutInflater mInflater, @Nullable ViewGroup container) {
        return mInflater.inflate(R.layout.fragment_video_list_layout, container, false);
    }

    /**
     * Runs on an EventBus post tagged update_header and hides the tips block in the adapter's
     * header. It can only fire between the registration in initView and the unregistration in the
     * controller's onDestroy.
     */
    @Subscriber(tag = "update_header")
    private void update(VideoEntry entry) {

        listFragmentUniversalAdpater.tipsView.setVisibility(View.GONE);
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        list.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        listFragmentUniversalAdpater = new AccountListAdpater(mController.getLayoutInflater());
        list.setAdapter(listFragmentUniversalAdpater);
        // Shows the pinned sort bar once the header's own sort bar has scrolled up to within the
        // pinned bar's height of the window top, and hides it otherwise.
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                View header = listFragmentUniversalAdpater.header_sort_layout;
                int[] location = new int[2];
                header.getLocationInWindow(location);
                if (location[1] <= AccountListFragmentView.this.header_sort_layout.getHeight()) {
                    AccountListFragmentView.this.header_sort_layout.setVisibility(View.VISIBLE);
                } else {
                    AccountListFragmentView.this.header_sort_layout.setVisibility(View.GONE);
                }
            }
        });
        selectSortDialog = new VideoClassifyPopWindow(mController.getActivity());
        selectSortDialog.name.setText("选择排序");
        selectSortDialog.setDataAccount();
        selectSortDialog.setCallBack(new VideoClassifyPopWindow.CallBack() {
            @Override
            public void selectClassify(ClassifyEntity entity) {
                titleControlHelper.setSelectSort(entity.getClassifyName());
                mController.setListDataForSort(entity);
                smartRefreshLayout.autoRefresh();
            }
        });
        timeClassifyDialog = new TimeClassifyDialog(mController.getActivity(), 1);
        timeClassifyDialog.setCallback(new TimeClassifyDialog.Callback() {
            @Override
            public void callback(TimeClassifyDialog.AdpaterRight.Mode mode) {
                mController.getListData(mode);
                titleControlHelper.setSelectTime(mode);
                smartRefreshLayout.autoRefresh();
            }
        });
        videoClassifyPopWindow = new ClassifyPopWindow(mController.getActivity());
        videoClassifyPopWindow.name.setText("账户分类");
        videoClassifyPopWindow.setCallBack(new VideoClassifyPopWindow.CallBack() {
            @Override
            public void selectClassify(ClassifyEntity entity) {

                titleControlHelper.setSelectAllClassify(entity);
                mController.setListData(entity);
                smartRefreshLayout.autoRefresh();
            }
        });
        // The picker callbacks above read titleControlHelper only when a choice is made, which
        // happens after this assignment.
        titleControlHelper = new TitleControlHelper();
        // Both sort bars, the one in the list header and the pinned one, are handed to the same
        // helper, each starting with the time picker's current day.
        titleControlHelper.setListTitleRoot(listFragmentUniversalAdpater.header_sort_layout, timeClassifyDialog.getCurrentDay());
        titleControlHelper.setTitleRoot(header_sort_layout, timeClassifyDialog.getCurrentDay());
        titleControlHelper.sync(v -> {
            switch (v.getId()) {
                case R.id.data_text:
                    timeClassifyDialog.show();
                    break;
                case R.id.classify_text:
                    videoClassifyPopWindow.show();
                    break;
                case R.id.sort_name:
                    selectSortDialog.show();
                    break;
            }
        });
        // A category list that arrived before initView fills the picker, and its first entry
        // becomes the default category in the controller and on the bar label.
        if (classifyEntities != null) {
            videoClassifyPopWindow.setDatas(classifyEntities);
            if (!classifyEntities.isEmpty()) {
                ClassifyEntity defaultEntity = classifyEntities.get(0);
                mController.setListData(defaultEntity);
                titleControlHelper.setSelectAllClassify(defaultEntity);
            }
        }
        listFragmentUniversalAdpater.setOnItemClickListener((adapter, view, position) -> {
            // The position indexes the adapter's data list. The detail screen gets the account's
            // uid and is opened for a result with request code 201.
            DarenEntry entry = ((List<DarenEntry>) (adapter.getData())).get(position);
            Intent intent = new Intent(mController.getActivity(), ListAccountDetailActivity.class);
            intent.putExtra("douyinUid", entry.getDouyinUid());
            mController.startActivityForResult(intent, 201);
        });
        smartRefreshLayout.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts at page 1, and a category picked in the popup overrides the
            // stored one before fetching.
            mController.pageNum = 1;
            ClassifyEntity selectData = videoClassifyPopWindow.getSelectData();
            if (selectData != null) {
                mController.setListData(selectData);
            }
            mController.doGetListData();
        });
        smartRefreshLayout.setOnLoadMoreListener(refreshLayout -> {
            // Load more fetches the next page with the same filters.
            mController.pageNum +=1;
            ClassifyEntity selectData = videoClassifyPopWindow.getSelectData();
            if (selectData != null) {
                mController.setListData(selectData);
            }
            mController.doGetListData();
        });
        // Load more starts off, and setFoot turns it on only for VIP users.
        smartRefreshLayout.setEnableLoadMore(false);
        initEmptyView();
        // Shows the sort picker's current choice on the bar from the start.
        titleControlHelper.setSelectSort(selectSortDialog.getSelectData().getClassifyName());
    }

    /**
     * The empty view hides its buy-VIP and retry buttons, leaving only the image and the text.
     */
    private void initEmptyView() {
        View noDataView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data, null);
        ImageView iv = noDataView.findViewById(R.id.iv_empty);
        TextView content = noDataView.findViewById(R.id.tv_empty_data);
        iv.setImageResource(R.mipmap.no_bangdan_list);
        noDataView.findViewById(R.id.bt_buy_vip).setVisibility(View.GONE);
        noDataView.findViewById(R.id.bt_reClick).setVisibility(View.GONE);
        listFragmentUniversalAdpater.setEmptyView(noDataView);
    }

    /**
     * Non-VIP users get the VIP footer and no load more, but the footer is taken off again when
     * the list is empty, so only the empty view shows. VIP users lose the footer and can load
     * more.
     */
    private void setFoot() {
        if (!UserUtils.isVip()) {
            if (vipFootView == null) {
                vipFootView = new VipFootView(mController.getActivity());
            }
            listFragmentUniversalAdpater.setFooterView(vipFootView);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            if (listFragmentUniversalAdpater.getData().isEmpty()) {
                listFragmentUniversalAdpater.removeFooterView(vipFootView);
            }
        } else {
            listFragmentUniversalAdpater.removeFooterView(vipFootView);
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }

    public void setAllClassifyList(List<ClassifyEntity> classifyEntities) {
        this.classifyEntities = classifyEntities;
        if (videoClassifyPopWindow != null) {
            videoClassifyPopWindow.setDatas(classifyEntities);
        }
        // Setting categories starts an auto refresh, which runs the refresh listener and fetches
        // page 1.
        smartRefreshLayout.autoRefresh();
    }


    /**
     * A null or empty result on page 1 clears the list and ends the refresh with no more data; on
     * a later page only load more is ended. Data on page 1 replaces the rows, and data on later
     * pages is appended, so page 2 with ten rows adds them after the first ten.
     */
    public void setListData(List<DarenEntry> entry) {
        if (entry == null || entry.size() == 0) {
            if (mController.pageNum == 1) {
                listFragmentUniversalAdpater.replaceData(new ArrayList<>());
                listFragmentUniversalAdpater.notifyDataSetChanged();
                smartRefreshLayout.finishRefreshWithNoMoreData();
            } else {
                smartRefreshLayout.finishLoadMoreWithNoMoreData();
            }
        } else {
            if (mController.pageNum == 1) {
                listFragmentUniversalAdpater.setNewData(entry);
                smartRefreshLayout.finishRefresh();
            } else {
                listFragmentUniversalAdpater.addData(entry);
                smartRefreshLayout.finishLoadMore();
            }
        }

        setFoot();

    }
}
