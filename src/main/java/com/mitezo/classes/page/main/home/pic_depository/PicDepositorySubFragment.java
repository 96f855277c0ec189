/*
 * Shows one paged list of picture-library items for a single category id. loadData fetches page
 * pageNum in pages of ten, ends the pull-to-refresh state, fills contentCourseList (which the
 * view's adapter displays) and advances pageNum. A tap opens PicDepositoryActivity on that item.
 * The fragment is registered on the event bus from initData to onDestroy and marks an item
 * downloaded when the activity reports a download.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.PicDepositoryBean;
import com.mitezo.classes.entity.PicDepositoryTotalBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.yzk.lightweightmvc.base.BaseFragmentController;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

public class PicDepositorySubFragment extends BaseFragmentController<PicDepositorySubFragmentView> {
    /**
     * A page shorter than this marks the end of the data.
     */
    private int pageSize = 10;

    public int pageNum = 1;
    public List<PicDepositoryBean> contentCourseList = new ArrayList<>();
    public int tagId;

    /**
     * The category id travels in the arguments bundle, so it is still there when the system
     * recreates the fragment.
     */
    public static PicDepositorySubFragment newInstance(int tag) {
        PicDepositorySubFragment fragment = new PicDepositorySubFragment();
        Bundle args = new Bundle();
        args.putInt("tagId", tag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData() {
        EventBus.getDefault().register(this);
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
        }
        loadData();
    }

    public void loadData() {
        Model.getPicDepositoryImageList(pageNum, pageSize, tagId).subscribe(new ApiCallback<PicDepositoryTotalBean>() {
            @Override
            public void onResult(PicDepositoryTotalBean responseData) {
                // Both finishers are called because a response may end either a pull-to-refresh or
                // a load-more, and the code does not track which one started the request.
                view.srlLoadMore.finishRefresh();
                view.srlLoadMore.finishLoadMore();
                // With pageSize 10, a first page of 4 items ends the refresh with no more data,
                // and a third page of 7 ends load-more the same way; a page of exactly 10 leaves
                // loading open.
                if (responseData.getList().size() < pageSize) {
                    if (pageNum == 1) {
                        view.srlLoadMore.finishRefreshWithNoMoreData();
                    } else {
                        view.srlLoadMore.finishLoadMoreWithNoMoreData();
                    }
                }
                // Page 1 means a refresh. The old items are replaced only when it arrives, so they
                // stay listed if it fails.
                if (pageNum == 1) {
                    contentCourseList.clear();
                }
                contentCourseList.addAll(responseData.getList());
                view.notifyContentDataChanged();
                // pageNum advances only on success, so after an error the next load asks for the
                // same page again.
                pageNum++;
            }

            @Override
            public void onResultError(ResponseInfo responseInfo, Throwable e) {
                super.onResultError(responseInfo, e);
                view.srlLoadMore.finishRefresh();
                view.srlLoadMore.finishLoadMore();
            }
        });
    }

    public void itemClick(int position) {
        PicDepositoryBean item = contentCourseList.get(position);
        Intent intent = new Intent(getContext(), PicDepositoryActivity.class);
        // Tells PicDepositoryActivity whether the tapped item was first in this list.
        intent.putExtra("isFirst", position == 0);
        intent.putExtra("bean", item);
        startActivity(intent);
    }

    @Subscriber(tag = "event_update_pic_download_flag")
    private void updateUI(int id) {
        for (PicDepositoryBean bean : contentCourseList) {
            if (bean.getImageId() == id) {
                bean.setDownload(1);
                view.notifyContentDataChanged();
                break;
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initData; without it the bus would go on holding and
        // delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }
}
