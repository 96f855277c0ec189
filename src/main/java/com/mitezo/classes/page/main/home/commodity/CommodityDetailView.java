/*
 * Shows a two-column staggered grid of commodities inside a SmartRefreshLayout that only loads
 * more, and forwards load-more gestures and item clicks to CommodityDetailFragment. The controller
 * calls setCommodityList with each page: page 1 replaces the items, later pages are appended, and
 * the layout's no-more-data state follows the page number against the page count.
 */
package com.mitezo.classes.page.main.home.commodity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.CommodityBean;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class CommodityDetailView extends BaseFragmentView<CommodityDetailFragment> {
    @BindView(R.id.srl_load_more)
    SmartRefreshLayout loadMore;
    @BindView(R.id.rv_content_list)
    RecyclerView contentView;
    private CommodityNewAdapter commodityAdapter;
    /**
     * Handed to the adapter in initView; load-more appends to this list directly and then notifies
     * the adapter.
     */
    private List<CommodityBean.CommodityDetailBean> commodityDetails = new ArrayList<>();

    @Override
    protected View setContentLayout(LayoutInflater layoutInflater, @Nullable ViewGroup container) {
        return layoutInflater.inflate(R.layout.fragment_commoditydetail_layout,container, false);
    }

    @Override
    protected void initView() {
        commodityAdapter = new CommodityNewAdapter(commodityDetails);
        StaggeredGridLayoutManager manager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        contentView.setLayoutManager(manager);
        contentView.setHasFixedSize(true);
        contentView.setItemAnimator(new DefaultItemAnimator());
        commodityAdapter.setOnItemClickListener((adapter, view, position) -> {
            // The item is read from the adapter's data at the clicked position.
            CommodityBean.CommodityDetailBean commodityDetailBean = (CommodityBean.CommodityDetailBean) adapter.getData().get(position);
            ((CommodityDetailFragment) mController).jump(commodityDetailBean);
        });
        contentView.setAdapter(commodityAdapter);
        // Pull-down refresh is off; a reload happens only when refresh is called on the
        // controller.
        loadMore.setEnableRefresh(false);
        loadMore.setOnLoadMoreListener(refreshLayout -> ((CommodityDetailFragment) mController).loadMore());
        initEmptyView();
    }

    public void initEmptyView() {
        // Inflated with no parent and given to the adapter, which shows it while it has no items.
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ImageView imageView = (ImageView) emptyView.findViewById(R.id.iv_empty);
        TextView textView = (TextView) emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.no_commodity);
        textView.setText("暂无商品");
        commodityAdapter.setEmptyView(emptyView);
    }


    public void setCommodityList(boolean isLoadMore, CommodityBean commodityListResult) {
        if (isLoadMore) {
            // Example: pageNum 3 with pages 3 ends load-more with no more data; pageNum 2 with
            // pages 3 just finishes this load so another can start.
            if (commodityListResult.getPageNum() >= commodityListResult.getPages()) {
                loadMore.finishLoadMoreWithNoMoreData();
            } else {
                loadMore.finishLoadMore();
            }
            commodityDetails.addAll(commodityListResult.getList());
            commodityAdapter.notifyDataSetChanged();
        } else {
            commodityDetails.clear();
            commodityDetails.addAll(commodityListResult.getList());
            commodityAdapter.replaceData(commodityListResult.getList());
            // Clears a no-more-data state left from an earlier list, so load-more works again
            // after a reload.
            loadMore.setNoMoreData(false);
            // A first page that is also the last one, such as pageNum 1 of pages 1, marks no more
            // data at once.
            if (commodityListResult.getPageNum() >= commodityListResult.getPages()) {
                loadMore.finishRefreshWithNoMoreData();
            }
        }
    }


}
