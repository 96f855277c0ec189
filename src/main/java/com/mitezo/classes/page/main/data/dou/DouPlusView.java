/*
 * Screen view for the DOU+ list. It wires a RecyclerView and a pull-to-refresh layout to
 * DouPlusFragment, which does the fetching and calls back into setDouPlusData and setItemStatus.
 * Refresh asks for page 1 and load-more asks for pageNum + 1, while pageNum itself only moves
 * forward when a load-more result with a list arrives. A single empty view is inflated once and
 * switches between two texts: one for a null result and one for a non-null result without data.
 */
package com.mitezo.classes.page.main.data.dou;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.data.dou_plus_data_detail.DouPlusDetailActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class DouPlusView extends BaseFragmentView<DouPlusFragment> {
    @BindView(R.id.rv_dou_plus)
    RecyclerView rvDPlus;
    @BindView(R.id.refresh_dou)
    SmartRefreshLayout refreshDou;

    private DouPlusAdapter douPlusAdapter;
    /**
     * The view's own copy of the entries. It is used for click lookup and status updates, and is
     * kept in step with the adapter on every load.
     */
    private List<DouPlusBean.DouPlusListBean> list = new ArrayList<>();

    private TextView emptyTitle, emptyData;
    private ImageView emptyIcon;
    private Button emptyClick, btBuyVip;

    /**
     * This is the last page loaded. Refresh resets it to 1, and load-more increments it once the
     * next page arrives.
     */
    private int pageNum = 1;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup group) {
        return inflater.inflate(R.layout.fragment_dou_plus, group, false);
    }

    @Override
    protected void initView() {
        douPlusAdapter = new DouPlusAdapter(list);
        initEmptyView();
        rvDPlus.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        rvDPlus.setHasFixedSize(true);
        rvDPlus.setAdapter(douPlusAdapter);

        douPlusAdapter.setOnItemClickListener(((adapter, view, position) -> {
            Intent intent = new Intent(mController.getActivity(), DouPlusDetailActivity.class);
            // The bean at the clicked position is sent to the detail screen as an Intent extra, so
            // it must be a type putExtra accepts.
            intent.putExtra("dou_plus_detail_bean", list.get(position));
            mController.startActivity(intent);
        }));

        refreshDou.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;
            mController.getDouPlus(pageNum);
        });
        refreshDou.setOnLoadMoreListener(refreshLayout -> {
            // This requests the next page. pageNum advances only when that page arrives.
            mController.getDouPlus(pageNum + 1);
        });
    }

    /**
     * Inflated with no parent and handed to the adapter as its empty view. The VIP button sends
     * logged-out users to login and logged-in users to the VIP page, and the other button opens
     * the invitation page.
     */
    private void initEmptyView() {
        View empty = mController.getLayoutInflater().inflate(R.layout.empty_view_no_video_data, null);
        emptyIcon = empty.findViewById(R.id.iv_empty);
        emptyTitle = empty.findViewById(R.id.tv_empty);
        emptyData = empty.findViewById(R.id.tv_empty_data);
        btBuyVip = empty.findViewById(R.id.bt_buy_vip);
        btBuyVip.setOnClickListener(v -> {
            if (!UserUtils.isLogin())
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
            else
                VipActivity.jumpTo2Me();
        });
        emptyClick = empty.findViewById(R.id.bt_reClick);
        emptyClick.setOnClickListener(v -> WebViewActivity.inviteInvitation());
        douPlusAdapter.setEmptyView(empty);
    }

    public void setDouPlusData(boolean isLoadMore, DouPlusBean data) {
        // Refresh is always finished first, whatever the outcome, so the pull indicator never
        // stays stuck.
        refreshDou.finishRefresh();
        if (data == null) {
            emptyData.setVisibility(View.VISIBLE);
            // For a null result the VIP button is shown only to users who are not VIP.
            btBuyVip.setVisibility(UserUtils.isVip() ? View.GONE : View.VISIBLE);
            emptyIcon.setImageResource(R.mipmap.no_commodity);
            emptyTitle.setText("参与分享好友活动可免费获得监控卡，实时监控数据。VIP用户可直接监控数据！");
            emptyClick.setVisibility(View.VISIBLE);
        } else {
            emptyData.setVisibility(View.GONE);
            emptyIcon.setImageResource(R.mipmap.vest_no_dou_setting);
            emptyTitle.setText("还未设置过DOU+数据，赶紧视频详情\n页中去设置吧！");
            emptyClick.setVisibility(View.GONE);
            btBuyVip.setVisibility(View.GONE);
        }

        // With a list present, load-more advances pageNum and appends. For example, with pages =
        // 3, when page 3 arrives 3 >= 3 holds, so further load-more is turned off. A refresh
        // instead replaces both the local list and the adapter data.
        if (data != null && data.getList() != null) {
            if (isLoadMore) {
                pageNum++;
                if (data.getPageNum() >= data.getPages()) {
                    refreshDou.finishLoadMoreWithNoMoreData();
                } else {
                    refreshDou.finishLoadMore();
                }
                list.addAll(data.getList());
                douPlusAdapter.notifyDataSetChanged();
            } else {
                list.clear();
                list.addAll(data.getList());
                douPlusAdapter.replaceData(data.getList());
            }
        } else {
            // No list means the load-more indicator is closed and pageNum stays unchanged, so the
            // next attempt asks for the same page.
            refreshDou.finishLoadMore();
        }
    }

    /**
     * Id -1 empties the adapter data. Any entry in the local list whose id matches is set to
     * status 1 and only its row is redrawn.
     */
    public void setItemStatus(int id) {
        // -1 means the user logged out: clear the list
        if (id == -1) {
            douPlusAdapter.getData().clear();
            douPlusAdapter.notifyDataSetChanged();
        }
        for (DouPlusBean.DouPlusListBean bean : list) {
            if (id == bean.getId()) {
                bean.setWarnStatus(1);
                douPlusAdapter.notifyItemChanged(list.indexOf(bean));
            }
        }
    }
}
