/*
 * Screen for keyword search over the market list. The keyboard's search action calls the
 * controller's search, and the load-more gesture calls loadMore. Results appear in a
 * CommodityDataAdapter list that has an empty view. The controller calls setListData, addListData,
 * setNoMore, setEmptyText and hideKeyboud to replace or append data and to end loading on the
 * SmartRefreshLayout. Tapping an item opens ShopDataDetailActivity with that item attached. Cancel
 * clears the list, the text and the controller's keyword, and back closes the screen.
 */
package com.mitezo.classes.page.main.data.search;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.page.main.data.market.CommodityDataAdapter;
import com.mitezo.classes.page.main.data.shop_data_detail.ShopDataDetailActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yzk.lightweightmvc.base.BaseView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewSearchView extends BaseView<NewSearchActivity> implements OnLoadMoreListener, OnRefreshListener {

    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.edittext)
    EditText edittext;
    @BindView(R.id.cancle)
    TextView cancle;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.list)
    RecyclerView list;
    private CommodityDataAdapter commodityDataAdapter;
    /**
     * Text of the empty view; it stays blank until a search returns nothing, so before that an
     * empty list shows only the image.
     */
    private TextView tvEmpty;

    @Override
    public void onCreated() {
        edittext.setOnEditorActionListener((v, actionId, event) -> {
            // Empty input never searches, and returning false leaves the action unhandled.
            if (!TextUtils.isEmpty(edittext.getText().toString())) {
                // Only the search IME action triggers a query; other actions return false even
                // when there is text.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    mController.search(edittext.getText().toString());
                    return true;
                }
                return false;
            }
            return false;
        });
        // Only load-more is wired: refresh is disabled below, which is why onRefresh has an empty
        // body.
        refresh.setOnLoadMoreListener(this);
        list.setLayoutManager(new LinearLayoutManager(mController));
        commodityDataAdapter = new CommodityDataAdapter();
        list.setAdapter(commodityDataAdapter);
        // Inflated without a parent, because the adapter takes it as its empty view.
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        tvEmpty.setText("");
        ImageView imgEmpty = emptyView.findViewById(R.id.iv_empty);
        imgEmpty.setImageResource(R.mipmap.search_empty_icon);
        commodityDataAdapter.setEmptyView(emptyView);
        refresh.setEnableRefresh(false);
        cancle.setOnClickListener(v -> {
            commodityDataAdapter.setNewData(new ArrayList<>());
            edittext.setText("");
            // Resetting the controller stops a later loadMore from sending the cleared keyword.
            mController.reset();
        });
        commodityDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mController, ShopDataDetailActivity.class);
            // The item is sent under "shop_detail", the key ShopDataDetailActivity reads back as a
            // MarketBean.MarketListBean.
            intent.putExtra("shop_detail", (Serializable) adapter.getData().get(position));
            mController.startActivity(intent);
        });
        back.setOnClickListener(view -> mController.finish());
    }

    @Override
    public int setContentLayout() {
        return R.layout.new_search_activity;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        mController.loadMore();
    }

    public void setEmptyText() {
        commodityDataAdapter.setNewData(new ArrayList<>());
        tvEmpty.setText("无搜索结果，换个关键词试试!");
    }

    public void setListData(List<MarketBean.MarketListBean> list) {
        commodityDataAdapter.setNewData(list);
        // A new first page clears any no-more flag left by an earlier search, so load-more works
        // again.
        refresh.setNoMoreData(false);
    }

    /**
     * Ends a running load and marks refresh and load-more as exhausted; the footer stops
     * requesting pages until setListData clears the flag.
     */
    public void setNoMore() {
        refresh.finishLoadMore();
        refresh.finishRefreshWithNoMoreData();
        refresh.finishLoadMoreWithNoMoreData();
    }

    public void addListData(List<MarketBean.MarketListBean> list) {
        commodityDataAdapter.addData(list);
        // Appending ends the load-more animation but leaves the no-more flag as it was.
        refresh.finishLoadMore();
    }

    public void hideKeyboud() {
        hideInput();
    }
}
