/*
 * Builds the tab's UI in code as a SmartRefreshLayout wrapping a vertical RecyclerView with the
 * shared Adapter. Pulling down reruns the controller's initData, and each load ends in
 * setDataSource or loadError, which stop the spinner. Row button taps are routed by view id and by
 * the type stored from the last setDataSource. In the request tab, button_1 rejects (status 2) and
 * button_2 accepts (status 1). In other tabs, button_1 asks for confirmation before expelling, and
 * in the member tab button_2 opens the permission screen.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.TeamMember;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.io.Serializable;
import java.util.List;

import timber.log.Timber;

public class TeamManageListFragmentView extends BaseFragmentView<TeamManageListFragment> {

    private RecyclerView recyclerView;

    private SmartRefreshLayout smartRefreshLayout;
    Adapter adapter;
    /**
     * Stays 0 until the first setDataSource, so clicks before then are treated as request actions.
     */
    private int type;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup parent) {
        Timber.e("setContentLayout");
        smartRefreshLayout = new SmartRefreshLayout(parent.getContext());
        recyclerView = new RecyclerView(parent.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(parent.getContext(), RecyclerView.VERTICAL, false));
        adapter = new Adapter();
        recyclerView.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        recyclerView.setLayoutParams(new SmartRefreshLayout.LayoutParams(SmartRefreshLayout.LayoutParams.MATCH_PARENT, SmartRefreshLayout.LayoutParams.MATCH_PARENT));
        smartRefreshLayout.addView(recyclerView);
        // Only pull-to-refresh is enabled; the list is loaded in a single request.
        smartRefreshLayout.setEnableLoadMore(false);
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The spinner keeps running until the reload reaches setDataSource or loadError.
                mController.initData();
            }
        });
        return smartRefreshLayout;
    }

    @Override
    protected void initView() {
        // Receives taps on the ids that Adapter.convert registered with addOnClickListener.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast holds because both request and member rows are TeamMember.
                TeamMember item = (TeamMember) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.button_1:
                        if (type == 0) {
                            // Status 2 matches button_1's reject label in the request mode.
                            mController.requestPass(item, 2);
                        } else {
                            // The warning dialog explains what the expelled member loses, and the
                            // expel runs from the dialog's click callback.
                            AlertDialogUtils.showDialogLogout(mController.getActivity(), "踢出后该团队成员将无法查看团队关注的抖音账号数据，同时团队也无法监控该团员抖音账号及其关注的抖音账号数据", ((dialog, which) -> {
                                mController.getOut(item);
                            }));

                        }

                        break;
                    case R.id.button_2:
                        if (type == 0) {
                            mController.requestPass(item, 1);
                        } else if (type == 1) {
                            mController.gotoManageInfo(item);
                        }
                        break;

                    default:
                        break;
                }
            }
        });

    }


    public void setDataSource(List<Serializable> teamMembers, int type) {
        this.type = type;
        // The new list replaces the adapter's data before the mode is updated.
        adapter.setNewData(teamMembers);
        adapter.setType(type);
        smartRefreshLayout.finishRefresh();
    }

    public void loadError() {
        // Guards against a failure reported before setContentLayout has created the layout.
        if (smartRefreshLayout != null)
            smartRefreshLayout.finishRefresh();
    }
}
