/*
 * Loads pages of commodities for one tag and hands each page to CommodityDetailView, which
 * replaces its list for page 1 and appends later pages. Each request uses one of three Model
 * endpoints: by type when applyType is non-zero, by the filter bean when one is set, and otherwise
 * the default list. pageNum is advanced before every request, so the first call after creation or
 * refresh asks for page 1.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.content.Intent;
import android.os.Bundle;

import com.mitezo.classes.entity.CommodityBean;
import com.mitezo.classes.entity.CommodityRequestBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.main.home.commodity_detail.CommodityDetailActivity;
import com.yzk.lightweightmvc.base.BaseFragmentController;

public class CommodityDetailFragment extends BaseFragmentController<CommodityDetailView> {

    private int applyType;
    private int tagId;
    private int pageNum;
    /**
     * Advanced on every refresh so that responses to requests made before it are ignored.
     */
    private int requestGeneration;
    private CommodityRequestBean mCommodityRequestBean;

    /**
     * A null filter bean is allowed; initData then falls back to the default or type endpoint.
     */
    public static CommodityDetailFragment newInstance(int tagId, int applyType, CommodityRequestBean commodityRequestBean) {

        CommodityDetailFragment fragment = new CommodityDetailFragment();
        Bundle args = new Bundle();
        args.putInt("tagId", tagId);
        args.putInt("applyType", applyType);
        args.putSerializable("commodityRequestBean", commodityRequestBean);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData() {
        // Without arguments, tagId and applyType stay 0, so the default list is loaded.
        if (getArguments() != null) {
            tagId = getArguments().getInt("tagId");
            applyType = getArguments().getInt("applyType");
            mCommodityRequestBean = (CommodityRequestBean) getArguments().getSerializable("commodityRequestBean");
        }
        // A non-zero applyType always takes the type endpoint, so the filter bean is not sent on
        // that path.
        if (applyType != 0) {
            getDataByType(++pageNum);
        } else {
            loadData();
        }
    }

    /**
     * 获取默认数据
     */
    private void getData(final int page) {
        // Captured before the call so the callback can tell whether a refresh happened while the
        // request was in flight.
        final int generation = requestGeneration;
        Model.getCommodityList(page, tagId)
                .subscribe(new ApiCallback<CommodityBean>() {
                    @Override
                    public void onResult(CommodityBean commodityBean) {
                        // This uses the page that was requested. Page 1 replaces the list and any
                        // later page appends.
                        if (generation != requestGeneration) {
                            return;
                        }
                        view.setCommodityList(page != 1, commodityBean);
                    }
                });
    }

    /**
     * 根据类型获取数据
     */
    private void getDataByType(final int page) {
        final int generation = requestGeneration;
        Model.getCommodityListType(page, tagId, applyType)
                .subscribe(new ApiCallback<CommodityBean>() {
                    @Override
                    public void onResult(CommodityBean commodityBean) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        view.setCommodityList(page != 1, commodityBean);
                    }
                });
    }

    /**
     * 根据筛选条件获取数据
     */
    private void getDataByRequestParams(final int page) {
        final int generation = requestGeneration;
        Model.getCommodityListScreen(page, tagId, applyType, mCommodityRequestBean)
                .subscribe(new ApiCallback<CommodityBean>() {
                    @Override
                    public void onResult(CommodityBean commodityBean) {
                        if (generation != requestGeneration) {
                            return;
                        }
                        view.setCommodityList(page != 1, commodityBean);
                    }
                });
    }

    /**
     * 设置筛选条件并刷新
     *
     * @param requestBean 筛选条件
     */
    public void setRequestParams(CommodityRequestBean requestBean) {
        // The new filters take effect only when applyType is 0, because otherwise refresh goes to
        // the type endpoint.
        mCommodityRequestBean = requestBean;
        refresh();
    }

    /**
     * @param commodityDetailBean 跳转详情
     */
    public void jump(CommodityBean.CommodityDetailBean commodityDetailBean) {
        Intent intent = new Intent(getActivity(), CommodityDetailActivity.class);
        intent.putExtra("id", String.valueOf(commodityDetailBean.getCommodityId()));
        startActivity(intent);
    }

    /**
     * refresh 刷新数据
     */
    public void refresh() {
        // Resetting to 0 makes the next ++pageNum request page 1, which the callbacks treat as a
        // replacement rather than an append.
        pageNum = 0;
        // Example: a page-3 request started at generation 2; after this step the generation is 3,
        // so its response returns early and cannot append to the reloaded list.
        requestGeneration++;
        if (applyType != 0) {
            getDataByType(++pageNum);
        } else {
            loadData();
        }
    }

    /**
     * 加载更多
     */
    public void loadMore() {
        // Unlike refresh, this keeps requestGeneration, so page requests still in flight deliver
        // their results.
        if (applyType != 0) {
            getDataByType(++pageNum);
        } else {
            loadData();
        }
    }

    private void loadData() {
        // The filter bean decides between the default and filtered endpoints; it can be set by
        // newInstance or by setRequestParams.
        if (mCommodityRequestBean == null) {
            getData(++pageNum);
        } else {
            getDataByRequestParams(++pageNum);
        }

    }

}
