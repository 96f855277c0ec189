/*
 * Drives one category's paged resource list. newInstance stores the category id in the fragment
 * arguments, and initData reads it back and loads the first page. Each successful load adds rows
 * to contentCourseList, which the view's adapter displays, and then advances pageNum. Tapping a
 * row requires login, then VIP, before WeChatCustomerActivity opens.
 */
package com.mitezo.classes.page.main.home.resource;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.ResourceBean;
import com.mitezo.classes.entity.ResourceTotalBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

public class ResourceSubFragment extends BaseFragmentController<ResourceSubFragmentView> {

    public int tagId;
    private int pageSize = 10;
    public int pageNum = 1;
    public List<ResourceBean> contentCourseList = new ArrayList<>();


    public static ResourceSubFragment newInstance(int tagId) {
        ResourceSubFragment fragment = new ResourceSubFragment();
        Bundle bundle = new Bundle();
        // Keeping the id in the arguments bundle rather than a field lets it survive when the
        // system recreates the fragment.
        bundle.putInt("tagId", tagId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData() {
        // With no arguments, tagId stays 0 and the load still runs with that value.
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
        }
        loadData();
    }

    public void loadData() {
        Model.getResourceList(pageNum, pageSize, tagId).subscribe(new ApiCallback<ResourceTotalBean>() {
            @Override
            public void onResult(ResourceTotalBean result) {
                // Both the refresh and the load-more indicators are stopped, because the same
                // callback serves pull-to-refresh and load-more.
                view.srlLoadMore.finishRefresh();
                view.srlLoadMore.finishLoadMore();
                // A page shorter than pageSize means nothing further is available. For example, 7
                // rows with pageSize 10 ends the refresh with no more data on page 1, and ends
                // load-more that way on page 3.
                if (result.getList().size() < pageSize) {
                    if (pageNum == 1) {
                        view.srlLoadMore.finishRefreshWithNoMoreData();
                    } else {
                        view.srlLoadMore.finishLoadMoreWithNoMoreData();
                    }
                }
                // Page 1 means a fresh load. Earlier rows are dropped only when it arrives, so they
                // stay listed if it fails.
                if (pageNum == 1) {
                    contentCourseList.clear();
                }
                contentCourseList.addAll(result.getList());
                view.notifyContentDataChanged();
                // pageNum advances only on success, so a failed load asks for the same page next
                // time.
                pageNum++;
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable e) {
                super.onResultError(responseInfo, e);
                // Only the indicators are stopped here; pageNum and the listed rows stay as they
                // were.
                view.srlLoadMore.finishRefresh();
                view.srlLoadMore.finishLoadMore();
            }
        });
    }


    public void itemClick(int position) {
        if (!UserUtils.isLogin()) {
            UserUtils.go2Login();
            return;
        }
        if (!UserUtils.isVip()) {
            VipActivity.jumpTo2Me();
            return;
        }
        Intent intent = new Intent(getContext(), WeChatCustomerActivity.class);
        intent.putExtra("page",1);
        intent.putExtra("isResource",true);
        startActivity(intent);
    }
}
