/*
 * Builds the video list screen: a RecyclerView whose adapter has its own header sort bar, plus a
 * pinned copy of that bar that appears once the adapter's bar scrolls up to it. Three pickers for
 * category, time and sort each store the choice in the controller, update the bar titles through
 * TitleControlHelper and start an auto refresh. The refresh listener resets the page to 1 and
 * fetches, and load-more moves to the next page. Results come back through setListData, and
 * setFoot then adds or removes the VIP footer and turns load-more on or off. Tapping a row copies
 * its share URL and opens the external app.
 */
package com.mitezo.classes.page.main.list.video;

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
import com.mitezo.classes.entity.VideoEntry;
import com.mitezo.classes.page.main.list.ClassifyPopWindow;
import com.mitezo.classes.page.main.list.ListFragmentUniversalAdpater;
import com.mitezo.classes.page.main.list.TimeClassifyDialog;
import com.mitezo.classes.page.main.list.TitleControlHelper;
import com.mitezo.classes.page.main.list.VideoClassifyPopWindow;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.VipFootView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class VideoListFragementView extends BaseFragmentView<VideoListFragement> {

    @BindView(R.id.smart_refresh)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.list)
    RecyclerView list;
    /**
     * The pinned sort bar outside the list; it shows and hides depending on the adapter's own
     * header_sort_layout.
     */
    @BindView(R.id.header_sort_layout)
    View header_sort_layout;

    private ClassifyPopWindow videoClassifyPopWindow;
    private TimeClassifyDialog timeClassifyDialog;
    private VideoClassifyPopWindow selectSortDialog;

    private TitleControlHelper titleControlHelper;
    private VipFootView vipFootView;
    private ListFragmentUniversalAdpater listFragmentUniversalAdpater;

    /**
     * Held so initView can fill the category picker when the list arrived before the picker
     * existed.
     */
    private List<ClassifyEntity> classifyEntities;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_video_list_layout, container, false);
    }

    /**
     * Called through EventBus for the "update_header" tag; the registration comes from initView
     * and is removed in the controller's onDestroy.
     */
    @Subscriber(tag = "update_header")
    private void update(VideoEntry bean) {
        listFragmentUniversalAdpater.tipsView.setVisibility(View.GONE);

    }
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        list.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        listFragmentUniversalAdpater = new ListFragmentUniversalAdpater(mController.getLayoutInflater());
        list.setAdapter(listFragmentUniversalAdpater);
        list.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // getLocationInWindow writes window coordinates, so index 1 is the header's top y.
                int[] loaction = new int[2];
                listFragmentUniversalAdpater.header_sort_layout.getLocationInWindow(loaction);
                // With a pinned bar 120 px tall, an adapter header at y 100 makes the pinned bar
                // visible and one at y 300 hides it.
                if (loaction[1]<= header_sort_layout.getHeight()) {
                    header_sort_layout.setVisibility(View.VISIBLE);
                } else {
                    header_sort_layout.setVisibility(View.GONE);
                }
            }
        });


        // 选择排序规则
        selectSortDialog = new VideoClassifyPopWindow(mController.getActivity());
        selectSortDialog.name.setText("选择排序");
        selectSortDialog.setData();
        selectSortDialog.setCallBack(new VideoClassifyPopWindow.CallBack() {
            @Override
            public void selectClassify(ClassifyEntity classify) {
                // These callbacks use titleControlHelper, which is created further down; they run
                // only after a user picks, by which time the field is set.
                titleControlHelper.setSelectSort(classify.getClassifyName());
                mController.setListDataForSort(classify);
                smartRefreshLayout.autoRefresh();
            }
        });

        timeClassifyDialog = new TimeClassifyDialog(mController.getActivity(), 0);
        timeClassifyDialog.setCallback(new TimeClassifyDialog.Callback() {
            @Override
            public void callback(TimeClassifyDialog.AdpaterRight.Mode time) {
                mController.setListData(time);
                titleControlHelper.setSelectTime(time);
                smartRefreshLayout.autoRefresh();
            }
        });

        videoClassifyPopWindow = new ClassifyPopWindow(mController.getActivity());
        videoClassifyPopWindow.name.setText("视频分类");
        videoClassifyPopWindow.setCallBack(new VideoClassifyPopWindow.CallBack() {
            @Override
            public void selectClassify(ClassifyEntity classify) {
                titleControlHelper.setSelectAllClassify(classify);
                mController.setListData(classify);
                smartRefreshLayout.autoRefresh();
            }
        });

        titleControlHelper = new TitleControlHelper();
        // Both bars get the same starting day, and the click listener passed to sync is shared, so
        // either bar opens the same three pickers.
        titleControlHelper.setListTitleRoot(listFragmentUniversalAdpater.header_sort_layout, timeClassifyDialog.getCurrentDay());
        titleControlHelper.setTitleRoot(header_sort_layout, timeClassifyDialog.getCurrentDay());

        titleControlHelper.sync(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                switch (v.getId()) {
                    case R.id.classify_text:
                        videoClassifyPopWindow.show();
                        break;
                    case R.id.data_text:
                        timeClassifyDialog.show();
                        break;
                    case R.id.sort_name:
                        selectSortDialog.show();
                        break;
                }
            }
        });
        // The first entry is the id "0" entry the controller puts at the front, so it becomes the
        // starting category and the first load is triggered here.
        if (classifyEntities != null) {
            videoClassifyPopWindow.setDatas(classifyEntities);
            if (!classifyEntities.isEmpty()) {
                ClassifyEntity classify = classifyEntities.get(0);
                mController.setListData(classify);
                titleControlHelper.setSelectAllClassify(classify);
                smartRefreshLayout.autoRefresh();
            }
        }
        listFragmentUniversalAdpater.setOnItemClickListener((adapter, view, position) -> {
            VideoEntry item = (VideoEntry) adapter.getData().get(position);
            CommonUtils.copy2cliped(item.getShareUrl());
            mController.go2DouYin();
        });
        smartRefreshLayout.setOnRefreshListener(r -> {
            // A refresh always restarts from page 1; setListData uses this to replace rows instead
            // of appending.
            mController.pageNum = 1;
            // The picker's current choice is written to the controller again before each fetch, so
            // the request matches what the picker shows.
            ClassifyEntity selectData = videoClassifyPopWindow.getSelectData();
            if (selectData != null) {
                mController.setListData(selectData);
            }
            mController.doGetListData();

        });
        smartRefreshLayout.setOnLoadMoreListener(r -> {
            mController.pageNum++;
            ClassifyEntity selectData = videoClassifyPopWindow.getSelectData();
            if (selectData != null) {
                mController.setListData(selectData);
            }
            mController.doGetListData();
        });
        // Load-more stays off until setFoot finds a VIP user.
        smartRefreshLayout.setEnableLoadMore(false);
        initEmptyView();
        // The sort title starts from the sort picker's current selection.
        titleControlHelper.setSelectSort(selectSortDialog.getSelectData().getClassifyName());
    }

    private void initEmptyView() {
        // The empty-state layout hides both of its buttons and keeps only the image and text as
        // the adapter's empty view.
        View inflate = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data, null);
        ImageView ivEmpty = inflate.findViewById(R.id.iv_empty);
        TextView tvEmpty = inflate.findViewById(R.id.tv_empty_data);
        ivEmpty.setImageResource(R.mipmap.no_bangdan_list);
        inflate.findViewById(R.id.bt_buy_vip).setVisibility(View.GONE);
        inflate.findViewById(R.id.bt_reClick).setVisibility(View.GONE);
        listFragmentUniversalAdpater.setEmptyView(inflate);
    }

    private void setFoot() {
        // Non-VIP users get the footer and no load-more, so they see only the first page of ten
        // rows.
        if (!UserUtils.isVip()) {
            if (vipFootView == null) {
                vipFootView = new VipFootView(mController.getActivity());
            }
            listFragmentUniversalAdpater.setFooterView(vipFootView);
            SmartRefreshLayout smartRefreshLayout = VideoListFragementView.this.smartRefreshLayout;
            if (smartRefreshLayout != null) {
                smartRefreshLayout.setEnableLoadMore(false);
            }
            List<VideoEntry> data = listFragmentUniversalAdpater.getData();
            // With no rows, the footer is taken off again so only the empty view shows.
            if (data.isEmpty()) {
                listFragmentUniversalAdpater.removeFooterView(vipFootView);
            }
        } else {
            listFragmentUniversalAdpater.removeFooterView(vipFootView);
            SmartRefreshLayout smartRefreshLayout = VideoListFragementView.this.smartRefreshLayout;
            if (smartRefreshLayout != null) {
                // Only VIP users can page past the first page.
                smartRefreshLayout.setEnableLoadMore(true);
            }
        }
    }


    public void setAllClassifyList(List<ClassifyEntity> classifyEntities) {
        this.classifyEntities = classifyEntities;
        if (videoClassifyPopWindow != null) {
            videoClassifyPopWindow.setDatas(classifyEntities);
        }
        // Starts a refresh right away; the refresh listener then fetches page 1 with the current
        // picker choice.
        smartRefreshLayout.autoRefresh();
    }

    public void setListData(List<VideoEntry> tyDataTotalBean) {
        // On an empty or null result, page 1 clears the rows and ends the refresh with no more
        // data, and a later page keeps its rows and ends load-more, so page 3 with 0 items stops
        // further loading.
        if (tyDataTotalBean == null || tyDataTotalBean.size() == 0) {
            if (smartRefreshLayout != null) {
                if (mController.pageNum == 1) {
                    listFragmentUniversalAdpater.replaceData(new ArrayList<>());
                    smartRefreshLayout.finishRefreshWithNoMoreData();
                } else {
                    smartRefreshLayout.finishLoadMoreWithNoMoreData();
                }
            }
        } else {
            // On page 1 the new rows replace the list, and on later pages they are appended.
            if (mController.pageNum == 1) {
                listFragmentUniversalAdpater.setNewData(tyDataTotalBean);
                smartRefreshLayout.finishRefresh();
            } else {
                listFragmentUniversalAdpater.addData(tyDataTotalBean);
                smartRefreshLayout.finishLoadMore();
            }
        }
        // Runs after every result, so the footer and load-more state follow the current VIP
        // status.
        setFoot();
    }
}
