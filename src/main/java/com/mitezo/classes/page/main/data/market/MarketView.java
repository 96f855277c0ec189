/*
 * Shows market order data as a paged list with a summary header, filtered by a date range and an
 * order status that the user picks from two drop-down popups. The filter state (dayDiff, tkStatus,
 * mTbUid) and the page counter live in fields. Each filter change or pull-to-refresh resets
 * pageNum to 1 and asks the controller for both the summary and the first page, while load-more
 * asks for the next page. Results arrive through the public methods: setMarketList appends or
 * replaces rows, setMarketCollectBean updates the header, and setErrorData, setUnBindDy and
 * setNoMonitorCard switch between the list and the flMonitor prompt panel. initView must have run
 * first, because it creates the adapter and the empty view those methods touch.
 */
package com.mitezo.classes.page.main.data.market;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.entity.MarketCollectBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.main.data.shop_data_detail.ShopDataDetailActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.List;

public class MarketView extends BaseFragmentView<MarketFragment> {


    /**
     * Backing rows for the list. The same instance is handed to the adapter at construction, so
     * clearing or adding here followed by a notify changes what is shown. The item click handler
     * also indexes into it by adapter position.
     */
    private List<MarketBean.MarketListBean> list = new ArrayList<>();

    @BindView(R.id.fl_monitor)
    FrameLayout flMonitor;
    @BindView(R.id.tv_empty)
    TextView emptyContent;
    @BindView(R.id.iv_empty)
    ImageView emptyIcon;
    @BindView(R.id.tv_empty_data)
    TextView emptyData;
    @BindView(R.id.bt_reClick)
    Button reClick;
    @BindView(R.id.refresh_market)
    SmartRefreshLayout refreshMarket;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.bt_buy_vip)
    Button btBuyVip;
    @BindView(R.id.rl_screen_head)
    RelativeLayout screenHead;
    @BindView(R.id.tv_screen_today)
    TextView screenToday;
    @BindView(R.id.tv_order_status)
    TextView screenOrderStatus;

    private PopupWindow screenDateWindow;
    /**
     * Day offset passed through CommonUtils.getTimeDay on every request. The date menu sets it to
     * 0, 1, 7 or 30, and it starts at 0.
     */
    private int dayDiff;
    /**
     * Order status filter sent with each request. It starts at -1, the value the order menu pairs
     * with the "comprehensive" label.
     */
    private int tkStatus = -1;
    /**
     * Written only by the date menu handlers; the other request paths recompute the date string
     * from dayDiff.
     */
    private String time;
    private String mTbUid;//淘宝uid
    /**
     * Page requested from the controller. It is reset to 1 on any filter change or refresh, and
     * pre-incremented on load-more.
     */
    private int pageNum = 1;
    private CommodityDataAdapter commodityDataAdapter;
    private TextView tvEmpty;
    private ImageView ivEmptyIma;
    private Button btTaoBao;
    /**
     * Starts null, so the header receives null in initView until setMarketCollectBean supplies
     * data.
     */
    private MarketCollectBean marketCollectBean;
    /**
     * Kept so the account screen opened from tv_screen receives the current selection as the
     * "tagId" extra.
     */
    private DouYinScreenBean douYinScreenBean;
    private PopupWindow screenOrderWindow;

    @Override
    protected View setContentLayout(LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup) {

        return layoutInflater.inflate(R.layout.fragment_market, viewGroup, false);

    }

    @Override
    protected void initView() {
        // The adapter is created before initEmptyView runs, because that method attaches the empty
        // view to it.
        commodityDataAdapter = new CommodityDataAdapter(mController.getActivity(), list);
        initEmptyView();
        rvData.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        rvData.setHasFixedSize(true);
        rvData.setAdapter(commodityDataAdapter);
        commodityDataAdapter.setHeadData(marketCollectBean);

        // Opens the detail screen with the clicked row's bean. putExtra only accepts it if the
        // bean is Serializable or Parcelable.
        commodityDataAdapter.setOnItemClickListener((adapter, view, position) -> {
            Intent intent = new Intent(mController.getActivity(), ShopDataDetailActivity.class);
            intent.putExtra("shop_detail", list.get(position));
            mController.startActivity(intent);
        });
        // Any child click flips one shared stored flag and redraws every row. The flag is global
        // rather than per row, so a click on one item affects all of them.
        commodityDataAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            SPUtils.putBooleanValue("is_see_privacy", !SPUtils.getBooleanValue("is_see_privacy"));
            commodityDataAdapter.notifyDataSetChanged();
        });
        initScreenDate();
        initStatusScreen();
        // Reloads both the header summary and page 1 with the current status, date and account
        // filters.
        refreshMarket.setOnRefreshListener(refreshLayout -> {
            pageNum = 1;

            mController.getMarketCollect(tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
            mController.getMarketList(pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
        });
        // Pre-increment means that after page 1 this requests page 2. setMarketList then appends
        // the result instead of replacing the rows.
        refreshMarket.setOnLoadMoreListener(refreshLayout -> mController.getMarketList(++pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid));
    }


    /**
     * Builds the view the adapter shows when the list has no rows. Its text and button depend on
     * whether Taobao is bound at creation time, and setMarketList and setErrorData rewrite them
     * later.
     */
    private void initEmptyView() {
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ivEmptyIma = emptyView.findViewById(R.id.iv_empty);
        tvEmpty = emptyView.findViewById(R.id.tv_empty);
        btTaoBao = emptyView.findViewById(R.id.bt_tao_bao);
        if (UserUtils.isBindTaoBao()) {
            btTaoBao.setVisibility(View.GONE);
            tvEmpty.setText("暂无商品");
        } else {
            ivEmptyIma.setImageDrawable(mController.getResources().getDrawable(R.mipmap.no_record));
            btTaoBao.setVisibility(View.VISIBLE);
            tvEmpty.setText("还未授权淘宝联盟，无法查看数据\n");
        }
        btTaoBao.setVisibility(UserUtils.isBindTaoBao() ? View.GONE : View.VISIBLE);
        // Binding Taobao needs a logged-in user, because the authorization page is opened with
        // that user's id.
        btTaoBao.setOnClickListener(view -> {
            if (!UserUtils.isLogin()) {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                return;
            }
            WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
        });
        commodityDataAdapter.setEmptyView(emptyView);
        // The retry button in the flMonitor panel picks its action from its own label. The label
        // set by setUnBindDy leads to the attention screen, and any other label (such as the one
        // set by setNoMonitorCard) opens the invitation page, so these strings must stay in sync.
        reClick.setOnClickListener(v -> {
            if (!UserUtils.isLogin()) {
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                return;
            }
            if ("去绑定抖音".contentEquals(reClick.getText())) {
                mController.startActivity(new Intent(mController.getActivity(), MyAttentionActivity.class));
            } else {
                WebViewActivity.inviteInvitation();
            }
        });
        // Opening the VIP page requires a logged-in user; otherwise the login screen is shown
        // instead.
        btBuyVip.setOnClickListener(view -> {
            if (!UserUtils.isLogin()){
                mController.startActivity(new Intent(mController.getActivity(), LoginActivity.class));
                return;
            }
            MainActivity activity = (MainActivity) mController.getActivity();
            VipActivity.jumpTo2Me();
        });

    }

    /**
     * Date popup (menu type 1). Only the first four callbacks do anything; clickFive and clickSix
     * are empty.
     */
    private void initScreenDate() {
        screenDateWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenMenuPopWindow dateScreenMenuPopWindow = new ScreenMenuPopWindow(mController.getActivity());
        dateScreenMenuPopWindow.setMenuType(1);
        dateScreenMenuPopWindow.setOnScreenMenuClickListener(new ScreenMenuPopWindow.OnScreenMenuClickListener() {
            @Override
            public void clickToDay() {
                // Each date handler follows the same order: relabel, set dayDiff, reset to page 1,
                // request summary and list, then dismiss. For example, "this week" sets dayDiff to
                // 7 and requests page 1 with getTimeDay(7).
                screenToday.setText(mController.getActivity().getResources().getString(R.string.today));
                dayDiff = 0;
                pageNum = 1;
                time = CommonUtils.getTimeDay(dayDiff);
                mController.getMarketCollect(tkStatus, time, mTbUid);
                mController.getMarketList(pageNum, tkStatus, time, mTbUid);
                screenDateWindow.dismiss();
            }

            @Override
            public void clickYesterday() {
                screenToday.setText(mController.getActivity().getResources().getString(R.string.yesterday));
                dayDiff = 1;
                pageNum = 1;
                time = CommonUtils.getTimeDay(dayDiff);
                mController.getMarketCollect(tkStatus, time, mTbUid);
                mController.getMarketList(pageNum, tkStatus, time, mTbUid);
                screenDateWindow.dismiss();
            }

            @Override
            public void clickThisWeek() {
                screenToday.setText(mController.getActivity().getResources().getString(R.string.this_week));
                dayDiff = 7;
                pageNum = 1;
                time = CommonUtils.getTimeDay(dayDiff);
                mController.getMarketCollect(tkStatus, time, mTbUid);
                mController.getMarketList(pageNum, tkStatus, time, mTbUid);
                screenDateWindow.dismiss();
            }

            @Override
            public void clickThisMonth() {
                screenToday.setText(mController.getActivity().getResources().getString(R.string.this_month));
                dayDiff = 30;
                pageNum = 1;
                time = CommonUtils.getTimeDay(dayDiff);
                mController.getMarketCollect(tkStatus, time, mTbUid);
                mController.getMarketList(pageNum, tkStatus, time, mTbUid);
                screenDateWindow.dismiss();
            }

            @Override
            public void clickFive() {

            }

            @Override
            public void clickSix() {

            }
        });
        // Outside touches dismiss the popup, which fires the dismiss listener below.
        screenDateWindow.setOutsideTouchable(true);
        screenDateWindow.setContentView(dateScreenMenuPopWindow);
        // Restores the collapsed arrow and clears the selected flag. onViewClicked checks that
        // flag, so without this reset the popup could not be reopened.
        screenDateWindow.setOnDismissListener(() -> {
            Drawable drawable = ContextCompat.getDrawable(mController.getActivity(), R.mipmap.data_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenToday.setCompoundDrawables(null, null, drawable, null);
            screenToday.setSelected(false);
        });
    }


    /**
     * Order status popup (menu type 0). It reuses the date callback names: clickToDay is
     * comprehensive (-1), clickYesterday is paid (12), clickThisWeek is unpaid (0) and
     * clickThisMonth is settled (3).
     */
    private void initStatusScreen() {
        screenOrderWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        ScreenMenuPopWindow orderScreenMenuPopWindow = new ScreenMenuPopWindow(mController.getActivity());
        orderScreenMenuPopWindow.setMenuType(0);
        orderScreenMenuPopWindow.setOnScreenMenuClickListener(new ScreenMenuPopWindow.OnScreenMenuClickListener() {
            @Override
            public void clickToDay() {
                screenOrderStatus.setText(mController.getActivity().getResources().getString(R.string.comprehensive));
                tkStatus = -1;
                pageNum = 1;
                // Keeps the current date range and only swaps the status, restarting from page 1.
                mController.getMarketCollect(tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                mController.getMarketList(pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                screenOrderWindow.dismiss();
            }

            @Override
            public void clickYesterday() {
                screenOrderStatus.setText(mController.getActivity().getResources().getString(R.string.paid));
                tkStatus = 12;
                pageNum = 1;
                mController.getMarketCollect(tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                mController.getMarketList(pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                screenOrderWindow.dismiss();
            }

            @Override
            public void clickThisWeek() {
                screenOrderStatus.setText(mController.getActivity().getResources().getString(R.string.unpaid));
                tkStatus = 0;
                pageNum = 1;
                mController.getMarketCollect(tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                mController.getMarketList(pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                screenOrderWindow.dismiss();
            }

            @Override
            public void clickThisMonth() {
                screenOrderStatus.setText(mController.getActivity().getResources().getString(R.string.settled));
                tkStatus = 3;
                pageNum = 1;
                mController.getMarketCollect(tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                mController.getMarketList(pageNum, tkStatus, CommonUtils.getTimeDay(dayDiff), mTbUid);
                screenOrderWindow.dismiss();
            }

            @Override
            public void clickFive() {

            }

            @Override
            public void clickSix() {

            }
        });
        screenOrderWindow.setOutsideTouchable(true);
        screenOrderWindow.setContentView(orderScreenMenuPopWindow);
        screenOrderWindow.setOnDismissListener(() -> {
            Drawable drawable = ContextCompat.getDrawable(mController.getActivity(), R.mipmap.data_more);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            screenOrderStatus.setCompoundDrawables(null, null, drawable, null);
            screenOrderStatus.setSelected(false);
        });
    }

    /**
     * Handles the two popup triggers and the account picker in the header bar.
     */
    @OnClick({R.id.tv_screen_today, R.id.tv_screen, R.id.tv_order_status})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_screen_today:
                // The selected flag prevents showing an already open popup a second time. It is
                // set here and cleared only by the dismiss listener.
                if (!screenToday.isSelected()) {
                    screenDateWindow.showAsDropDown(screenHead);
                    // setCompoundDrawables draws using the drawable's existing bounds, so the
                    // bounds must be set to its size first or the icon would not appear.
                    Drawable drawable = ContextCompat.getDrawable(mController.getActivity(), R.mipmap.data_dismiss);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    screenToday.setCompoundDrawables(null, null, drawable, null);
                    screenToday.setSelected(true);
                }
                break;
            case R.id.tv_screen:
                // Opens account management with accountType 0 and the currently held
                // DouYinScreenBean, which may be null before setTaoBaoId is called.
                Intent intent = new Intent(mController.getActivity(), AccountManagerActivity.class);
                intent.putExtra("accountType", 0);
                intent.putExtra("tagId", douYinScreenBean);
                mController.startActivity(intent);
                break;
            case R.id.tv_order_status:
                if (!screenOrderStatus.isSelected()) {
                    screenOrderWindow.showAsDropDown(screenHead);
                    Drawable drawable = ContextCompat.getDrawable(mController.getActivity(), R.mipmap.data_dismiss);
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    screenOrderStatus.setCompoundDrawables(null, null, drawable, null);
                    screenOrderStatus.setSelected(true);
                }
                break;

        }
    }


    /**
     * Any successful result first switches from the prompt panel to the list, resets the empty
     * text and hides both the Taobao and VIP buttons.
     */
    public void setMarketList(boolean isLoadMore, MarketBean marketBean) {
        tvEmpty.setText("暂无商品");
        setEmptyStatus();
        btTaoBao.setVisibility(View.GONE);
        btBuyVip.setVisibility(View.GONE);
        refreshMarket.finishRefresh();
        if (isLoadMore) {
            // When the current page has reached the page count, load-more is disabled. For
            // example, pageNum 3 with pages 3 ends paging, and so does pageNum 1 with pages 0.
            if (marketBean.getPageNum() >= marketBean.getPages()) {
                refreshMarket.finishLoadMoreWithNoMoreData();
            } else {
                refreshMarket.finishLoadMore();
            }
            // Load-more appends to the shared list and redraws.
            list.addAll(marketBean.getList());
            commodityDataAdapter.notifyDataSetChanged();
        } else {
            // A first page replaces the rows: the local list is cleared and refilled, and the
            // adapter is given the bean's list through replaceData.
            list.clear();
            list.addAll(marketBean.getList());
            commodityDataAdapter.replaceData(marketBean.getList());
        }
    }

    /**
     * 隐藏监控提示，显示筛选栏和列表
     */
    private void setEmptyStatus() {
        // Each view is only changed when it is not already in the target state.
        if (flMonitor.getVisibility() != View.GONE) {
            flMonitor.setVisibility(View.GONE);
        }
        if (refreshMarket.getVisibility() == View.GONE) {
            refreshMarket.setVisibility(View.VISIBLE);
        }
        if (screenHead.getVisibility() == View.GONE) {
            screenHead.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Stores the summary and pushes it to the adapter's header.
     */
    public void setMarketCollectBean(MarketCollectBean marketCollectBean) {
        this.marketCollectBean = marketCollectBean;
        commodityDataAdapter.setHeadData(marketCollectBean);
    }

    /**
     * Returns the account id currently sent with requests, which is null until setTaoBaoId is
     * called.
     */
    public String getTbUid() {
        return mTbUid;
    }

    /**
     * A null bean clears the account id to an empty string, so later requests send "" rather than
     * null.
     */
    public void setTaoBaoId(DouYinScreenBean douYinScreenBean) {
        this.douYinScreenBean = douYinScreenBean;
        if (douYinScreenBean != null) {
            mTbUid = douYinScreenBean.getTbUid();
        } else {
            mTbUid = "";
        }


    }

    /**
     * Clears all rows, ends any refresh or load in progress and marks no more data. The list and
     * filter bar stay visible, and the empty-view text then reflects the current Taobao binding
     * state.
     */
    public void setErrorData() {
        list.clear();
        commodityDataAdapter.notifyDataSetChanged();
        refreshMarket.finishRefresh();
        refreshMarket.finishLoadMore();
        refreshMarket.finishLoadMoreWithNoMoreData();
        btBuyVip.setVisibility(View.GONE);
        btTaoBao.setVisibility(View.VISIBLE);
        setEmptyStatus();
        if (UserUtils.isBindTaoBao()) {
            tvEmpty.setText("暂无商品");

        } else {
            tvEmpty.setText("还未授权淘宝联盟，无法查看数据\n");
        }
    }

    /**
     * Hides the list and filter bar and shows the flMonitor panel with the Douyin binding prompt.
     * The button label set here is the one the retry handler compares against to open the
     * attention screen.
     */
    public void setUnBindDy() {
        refreshMarket.finishRefresh();
        refreshMarket.finishLoadMore();
        refreshMarket.finishLoadMoreWithNoMoreData();
        btBuyVip.setVisibility(View.GONE);
        if (flMonitor.getVisibility() == View.GONE) {
            flMonitor.setVisibility(View.VISIBLE);
        }
        if (refreshMarket.getVisibility() != View.GONE) {
            refreshMarket.setVisibility(View.GONE);
        }
        if (screenHead.getVisibility() != View.GONE) {
            screenHead.setVisibility(View.GONE);
        }
        emptyIcon.setImageResource(R.mipmap.vest_no_bind_dy_bg);
        emptyData.setVisibility(View.GONE);
        emptyContent.setText("还未绑定抖音号，无法查看数据");
        reClick.setText("去绑定抖音");

    }
    /**
     * Same panel as setUnBindDy, but with the monitor-card prompt. The buy-VIP button shows only
     * for non-VIP users, and the different label sends the retry button to the invitation page.
     */
    public void setNoMonitorCard() {
        refreshMarket.finishRefresh();
        refreshMarket.finishLoadMore();
        refreshMarket.finishLoadMoreWithNoMoreData();
        btBuyVip.setVisibility(UserUtils.isVip()?View.GONE:View.VISIBLE);
        if (flMonitor.getVisibility() == View.GONE) {
            flMonitor.setVisibility(View.VISIBLE);
        }
        if (refreshMarket.getVisibility() != View.GONE) {
            refreshMarket.setVisibility(View.GONE);
        }
        if (screenHead.getVisibility() != View.GONE) {
            screenHead.setVisibility(View.GONE);
        }
        emptyIcon.setImageResource(R.mipmap.no_commodity);
        emptyData.setVisibility(View.VISIBLE);
        emptyContent.setText("参与分享好友活动可免费获得监控卡，实时监控数据。VIP用户可直接监控数据！");
        reClick.setText("获得监控卡");

    }

    /**
     * Shows the VIP-expired dialog on the last activity in App.getActivities(), so that list must
     * not be empty. The confirm button dismisses the dialog and opens the VIP page, and the other
     * button only dismisses it.
     */
    public void showVipTimeOut() {
        List<Activity> activities = App.getActivities();
        AlertDialogUtils.showDialogVipTimeout(activities.get(activities.size()-1),
                (dialog,which)-> dialog.dismiss(),
                (dialog, which) -> {
                    dialog.dismiss();
                    VipActivity.jumpTo2Me();
        });

    }
}
