/*
 * Builds the Taobao alliance account screen for BindTaoBaoActivity. It has a top bar with an add
 * button, a pull-to-refresh SwipeRecyclerView backed by BindTaoBaoAdapter, and an empty view with
 * its own authorize button. Each resume triggers autoRefresh, whose listener calls the
 * controller's initData1. The controller then calls back setBindList or loadError, and both end
 * the refresh. Deleting goes from the swipe menu to a confirm dialog, then to the controller's
 * delTaoBao, and then to a reload.
 */
package com.mitezo.classes.page.main.mine.taobao;

import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.OnItemMoveListener;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BindTaoBaoView extends BaseView<BindTaoBaoActivity> {

    @BindView(R.id.attention_appbar_layout)
    QMUITopBarLayout appBarLayout;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_my_attention)
    SwipeRecyclerView rvAttention;

    private BindTaoBaoAdapter bindTaoBaoAdapter;
    /**
     * Holds the same items as the adapter and is refilled by setBindList. The VIP limit check, the
     * swipe delete and the drag reordering all read from this list.
     */
    private List<DouYinScreenBean> list = new ArrayList<>();

    @Override
    public void onResume() {
        if (refresh != null) {
            // Fires the refresh listener set in onCreated, so the list is reloaded on every
            // resume.
            refresh.autoRefresh();
        }
    }

    @Override
    public void onCreated() {
        super.onCreated();
        appBarLayout.setTitle("联盟管理");
        Button button = appBarLayout.addRightTextButton("添加", R.id.item_msg_tv_date);
        button.setTextColor(mController.getResources().getColor(R.color.color_black));
        button.setOnClickListener((view) -> {
            // Without a cached user the tap does nothing. Otherwise list.size() is checked against
            // the cap for the user's VIP level.
            UserBean userBean = UserUtils.getUserBean();
            if (userBean == null) {
                return;
            }
            // Each VIP level allows only a limited number of authorized accounts
            if ((userBean.getUser().getVipLevel() == 0 && list.size() >= 1)
                    || (userBean.getUser().getVipLevel() == 1 && list.size() >= 3)
                    || (userBean.getUser().getVipLevel() == 2 && list.size() >= 10)
                    || (userBean.getUser().getVipLevel() == 3 && list.size() >= 50)) {
                // Shown once the count reaches the level's cap, for example level 1 with 3
                // accounts. A level outside 0 to 3 matches no branch and goes straight to
                // authorization. One listener only dismisses the dialog; the other dismisses it
                // and opens the VIP page.
                AlertDialogUtils.showDialogCommonCenter(mController, true, "权限不足", mController.getResources().getString(R.string.tao_bao_permission_denied), mController.getResources().getString(R.string.tao_bao_permission_denied_desc), "前往VIP", "取消", (dialog, which) -> {
                    dialog.dismiss();
                }, (dialog, which) -> {
                    dialog.dismiss();
                    VipActivity.jumpTo2Me();
                });
            } else {
                WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
            }

        });
        // Must run before the empty view is attached below, because it creates bindTaoBaoAdapter.
        initContent();
        // Load-more is off because one request returns the whole list.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            ((BindTaoBaoActivity) mController).initData1();
        });

        // Attached to the adapter as its empty view, so this authorize prompt replaces the list
        // when there are no rows.
        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ImageView ivEmpty = emptyView.findViewById(R.id.iv_empty);
        ivEmpty.setImageResource(R.mipmap.empty_douyin_bind_list);
        TextView tvEmpty = emptyView.findViewById(R.id.tv_empty);
        Button button1 = emptyView.findViewById(R.id.bt_tao_bao);
        button1.setVisibility(View.VISIBLE);
        tvEmpty.setText("您暂无授权淘宝联盟\n快去授权淘宝联盟账号吧");
        button1.setText("授权淘宝联盟");
        button1.setOnClickListener((view) -> {
            WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
        });
        bindTaoBaoAdapter.setEmptyView(emptyView);
    }

    private SwipeMenuCreator mSwipeMenuCreator = (leftMenu, rightMenu, viewType) -> {

        // Every row gets a single 70dp delete item on the right, as tall as the row.
        int width = QMUIDisplayHelper.dpToPx(70);
        SwipeMenuItem closeItem = new SwipeMenuItem(mController)
                .setBackground(R.color.color_f7474a)
                .setTextColor(((BindTaoBaoActivity) mController).getResources().getColor(R.color.alivc_white))
                .setText("删除")
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        rightMenu.addMenuItem(closeItem);
    };

    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        menuBridge.closeMenu();
        int direction = menuBridge.getDirection();
        // The only menu item sits on the right, which this library reports as direction -1.
        if (direction == -1) {
            if (list.size() <= 0) {
                return;
            }
            // The bean is captured now, so confirming deletes this account even if list is
            // refilled before the tap.
            DouYinScreenBean douYinScreenBean = list.get(position);
            AlertDialog alertDialog = AlertDialogUtils.showDialogCancelWarning(mController, (dialog, which) -> {
                ((BindTaoBaoActivity) mController).delTaoBao(douYinScreenBean);
                dialog.dismiss();
            });
            // The title, message and button labels of the returned dialog are set here. Confirming
            // calls delTaoBao, which reloads the list when it succeeds.
            TextView tvTitle = alertDialog.findViewById(R.id.tv_alert_title);
            TextView tvContent = alertDialog.findViewById(R.id.tv_alert_content);
            Button btnCancel = alertDialog.findViewById(R.id.btn_alert_cancel);
            Button btnSure = alertDialog.findViewById(R.id.btn_alert_ok);
            tvTitle.setText("取消授权");
            tvContent.setText("取消淘宝联盟授权后将无法查看对应抖音号数据，确定要取消授权该账号吗？");
            btnCancel.setText("取消");
            btnSure.setText("确定");
            return;
        }
    };

    @Override
    public int setContentLayout() {
        return R.layout.activity_my_attention;
    }

    private OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {
        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Rows of different view types are never swapped with each other.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }

            // Header rows are subtracted so the positions index list. For example, with no header,
            // dragging row 1 to row 3 swaps (1,2) and then (2,3), which moves that item to 3 and
            // shifts rows 2 and 3 up by one.
            int fromPosition = srcHolder.getAdapterPosition() - rvAttention.getHeaderCount();
            int toPosition = targetHolder.getAdapterPosition() - rvAttention.getHeaderCount();
            if (fromPosition < toPosition) {
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }
            // The adapter is told about the move in list positions, matching the swaps above.
            bindTaoBaoAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {
            int position = srcHolder.getAdapterPosition();
            int adapterPosition = position - rvAttention.getHeaderCount();
            // When a header exists, adapter position 0 is the header and is never removed.
            if (rvAttention.getHeaderCount() > 0 && position == 0) return;
            list.remove(adapterPosition);
            bindTaoBaoAdapter.notifyItemRemoved(adapterPosition);

        }
    };

    private void initContent() {
        bindTaoBaoAdapter = new BindTaoBaoAdapter(list);
        rvAttention.setLayoutManager(new LinearLayoutManager(mController));
        rvAttention.setHasFixedSize(true);
        rvAttention.setOnItemMenuClickListener(mItemMenuClickListener);
        rvAttention.setSwipeMenuCreator(mSwipeMenuCreator);
        rvAttention.setOnItemMoveListener(mOnItemMoveListener);
        bindTaoBaoAdapter.setOnItemClickListener((adapter, view, position) -> {

        });
        rvAttention.setAdapter(bindTaoBaoAdapter);
    }

    public void setBindList(List<DouYinScreenBean> ls) {
        // Ends any running refresh before the data changes.
        refresh.finishRefresh();
        list.clear();
        // The list is refilled from ls and the same ls is passed to replaceData, so both the list
        // and the adapter hold the same items.
        list.addAll(ls);
        bindTaoBaoAdapter.replaceData(ls);
        // Swipe menus are enabled only when there is at least one row to delete.
        if (ls != null && ls.size() > 0) {
            rvAttention.setSwipeItemMenuEnabled(true);
        } else {
            rvAttention.setSwipeItemMenuEnabled(false);
        }
    }

    private void bgAlpha(float bgAlpha) {
        Window window = mController.getWindow();
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.alpha = bgAlpha;
        // Sets the window's alpha and turns on dimming of whatever lies behind the window.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(lp);
    }

    public void loadError() {
        // Stops the refresh animation and leaves list and the adapter unchanged.
        refresh.finishRefresh();

    }
}
