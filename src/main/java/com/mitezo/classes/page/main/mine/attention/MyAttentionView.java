/*
 * View half of the Douyin-authorisation list screen. It owns the swipe list, the pull-to-refresh
 * and a top-bar add button. The controller fills the list through setBindList and loadError. A
 * delayed load runs on every resume. The add button checks the user's VIP quota against the list
 * size. It then chooses between in-app authorisation, web authorisation or a popup offering both,
 * based on flags in the controller's settingBean. The local list is shared with the adapter, the
 * swipe-delete menu, drag reordering and row clicks, so its positions must match what is
 * displayed.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.content.Intent;
import android.os.Handler;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.mitezo.classes.R;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.authdy.DyAuthActivity;
import com.mitezo.classes.page.main.mine.binddy.BindDYPlusActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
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

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class MyAttentionView extends BaseView<MyAttentionActivity> {


    @BindView(R.id.attention_appbar_layout)
    QMUITopBarLayout appBarLayout;

    /**
     * Created in onCreated. It stays unclickable until the first setBindList, so the quota check
     * never runs against an unloaded list.
     */
    private QMUIAlphaImageButton qmuiAlphaImageButton;
    private PopupWindow authorizationPopupWindow;
    private TextView authorizationQr, authorizationApp;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;
    @BindView(R.id.rv_my_attention)
    SwipeRecyclerView rvAttention;
    private MyAttentionAdapter myAttentionAdapter;

    /**
     * Backing list handed to the adapter. Menu and click callbacks index into it by position, and
     * setBindList refills it in place.
     */
    private List<DouYinScreenBean> list = new ArrayList<>();
    /**
     * True until the first delayed load after a resume, which lets that load skip the user
     * refresh.
     */
    private boolean isFirst = true;

    /**
     * 侧滑菜单创建器
     */
    private SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        // 菜单高度会和RecyclerItemView的高度一样。
        int width = QMUIDisplayHelper.dpToPx(70);// 70dp
        SwipeMenuItem addItem = new SwipeMenuItem(mController)
                .setBackground(R.color.color_f7474a)
                .setTextColor(mController.getResources().getColor(R.color.alivc_white))
                .setText("删除")
                .setWidth(width)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(addItem);// 添加一个按钮到右侧
    };


    /**
     * 菜单点击监听。
     */
    private OnItemMenuClickListener mItemMenuClickListener = (menuBridge, position) -> {
        // 先关闭菜单
        menuBridge.closeMenu();
        // 左侧还是右侧菜单：
        int direction = menuBridge.getDirection();
        // 菜单在RecyclerView的Item中的Position：
        int menuPosition = menuBridge.getPosition();
        if (direction == SwipeRecyclerView.RIGHT_DIRECTION) {
            // position is the row's index in list. Only the right-side menu deletes, and the
            // request goes through the controller, which reloads the list afterwards.
            DouYinScreenBean douYinAuthorizationBean = list.get(position);
            ((MyAttentionActivity)mController).delDouYin(douYinAuthorizationBean);
        }
    };

    @Override
    public int setContentLayout() {
        return R.layout.activity_my_attention;
    }

    /**
     * The first resume calls initData1(false). Later resumes, for example after returning from
     * BindDYPlusActivity or an authorisation page, call initData1(true) so user data is refreshed
     * too.
     */
    @Override
    public void onResume() {
        // 延迟加载列表
        new Handler().postDelayed(() -> {
            ((MyAttentionActivity)mController).initData1(!isFirst);
            isFirst = false;
        }, 500);
    }

    @Override
    public void onCreated() {
        super.onCreated();

        appBarLayout.setTitle(mController.getResources().getString(R.string.bind_dou_yin));
        // The button reuses the id R.id.item_msg_tv_date as its view id.
        qmuiAlphaImageButton = appBarLayout.addRightImageButton(R.mipmap.vest_add_attention, R.id.item_msg_tv_date);
        qmuiAlphaImageButton.setOnClickListener(view -> {
            UserBean userBean = UserUtils.getUserBean();
            if (userBean == null)
                return;

            // Quota per VIP level: level 0 allows 1 account, 1 allows 3, 2 allows 10 and 3 allows
            // 50. Any other level has no limit here. For example, a level 1 user with 3 accounts
            // gets the dialog instead of the popup.
            if ((userBean.getUser().getVipLevel() == 0 && list.size() >= 1)
                    || (userBean.getUser().getVipLevel() == 1 && list.size() >= 3)
                    || (userBean.getUser().getVipLevel() == 2 && list.size() >= 10)
                    || (userBean.getUser().getVipLevel() == 3 && list.size() >= 50)) {
                AlertDialogUtils.showDialogCommonCenter(mController, true, "权限不足"
                        , mController.getResources().getString(R.string.permission_denied)
                        , mController.getResources().getString(R.string.permission_denied_desc), "前往VIP", "取消", (dialog, which) -> {
                            dialog.dismiss();
                        }, (dialog, which) -> {
                            dialog.dismiss();
                            // Confirming goes to the VIP page and closes this screen.
                            VipActivity.jumpTo2Me();
                            ((MyAttentionActivity)mController).finish();
                        });
            } else {
                showPoPub(qmuiAlphaImageButton);
            }
        });
        qmuiAlphaImageButton.setClickable(false);

        initPopWindow();

        initContent();
        // Only pull-down refresh is used. It reloads without refreshing the user.
        refresh.setEnableLoadMore(false);
        refresh.setOnRefreshListener(refreshLayout -> {
            ((MyAttentionActivity)mController).initData1(false);

        });

        View empty = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ImageView iv = empty.findViewById(R.id.iv_empty);
        iv.setImageResource(R.mipmap.empty_douyin_bind_list);
        TextView tv = empty.findViewById(R.id.tv_empty);
        // In this text, index 16 is the second of the two spaces after "右上角". The span at 16 to 17
        // draws the add icon in that place.
        SpannableString spannableString = new SpannableString("您暂未授权抖音账号\n点击右上角  进行授权");
        spannableString.setSpan(new ImageSpan(mController, R.mipmap.vest_add_attention, ImageSpan.ALIGN_BOTTOM), 16, 17, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
        // Shown by the adapter whenever the list is empty.
        myAttentionAdapter.setEmptyView(empty);
    }

    private void showPoPub(QMUIAlphaImageButton qmuiAlphaImageButton) {
        // Settings may still be loading or may have failed. Without them no authorisation path can
        // be chosen.
        if (((MyAttentionActivity)mController).settingBean == null) {
            showErrorMessage(((MyAttentionActivity)mController).getString(R.string.setting_missing));
            return;
        }
        //抖音授权
        if (((MyAttentionActivity)mController).settingBean.getDouyinAuth().equals("0")) {
            mController.startActivity(new Intent(mController.getBaseContext(), DyAuthActivity.class));
            return;
        }
        //授权分类
        if (TextUtils.equals(((MyAttentionActivity)mController).settingBean.getDouyinAuthApp(), "1") || TextUtils.equals(((MyAttentionActivity)mController).settingBean.getDouyinAuthScan(), "1")) {
            if (TextUtils.equals(((MyAttentionActivity)mController).settingBean.getDouyinAuthApp(), "1")) {
                authorizationApp.setVisibility(View.VISIBLE);
                //有两种方式  展示弹框
                if (TextUtils.equals(((MyAttentionActivity)mController).settingBean.getDouyinAuthScan(), "1")) {
                    authorizationQr.setVisibility(View.VISIBLE);
                    // The popup is 137dp wide, so an x of screen width minus 155dp leaves its
                    // right edge 18dp from the screen's right side. The y offset places it 18dp
                    // above the bottom of the top bar.
                    int xOffset = QMUIDisplayHelper.getScreenWidth(mController.getApplicationContext()) - QMUIDisplayHelper.dpToPx(155);
                    int yOffset = appBarLayout.getHeight() - QMUIDisplayHelper.dpToPx(18);//topBar高度-距离
                    // Dims the window while the popup is open. The popup's dismiss listener sets
                    // alpha back to 1.
                    bgAlpha(0.3f);
                    authorizationPopupWindow.showAtLocation(qmuiAlphaImageButton, Gravity.TOP | Gravity.START, xOffset, yOffset);
                } else {
                    authorizationQr.setVisibility(View.GONE);
                    app();
                }
            } else {
                authorizationApp.setVisibility(View.GONE);
                //网页授权
                web();
            }
        } else {
            showMessage("此功能暂时不可用~");
        }
    }

    /**
     * Built once in onCreated. showPoPub only toggles which of the two options are visible before
     * showing it.
     */
    private void initPopWindow() {
        View contentView = LayoutInflater.from(mController).inflate(R.layout.pop_dou_yin, null);
        authorizationQr = contentView.findViewById(R.id.tv_qr_code);
        authorizationApp = contentView.findViewById(R.id.tv_app_code);
        authorizationQr.setOnClickListener(view -> {
            authorizationPopupWindow.dismiss();
            web();
        });
        authorizationApp.setOnClickListener(view -> {
            authorizationPopupWindow.dismiss();
            app();
        });
        authorizationPopupWindow = new PopupWindow(contentView, QMUIDisplayHelper.dpToPx(137), ViewGroup.LayoutParams.WRAP_CONTENT);
        // Touches outside close the popup, which fires the dismiss listener and restores full
        // brightness.
        authorizationPopupWindow.setOutsideTouchable(true);
        authorizationPopupWindow.setOnDismissListener(() -> bgAlpha(1f));
    }


    private void bgAlpha(float alpha) {
        Window window = mController.getWindow();
        WindowManager.LayoutParams windowParams = window.getAttributes();
        windowParams.alpha = alpha;
        // FLAG_DIM_BEHIND is added on every call and never cleared. Brightness is controlled only
        // through the alpha value.
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(windowParams);
    }

    private void web() {
        WebViewActivity.DouyinAuthorization();
    }

    private void app() {
        // Starts the Douyin SDK authorisation. The response arrives through this callback.
        DouYinEntryActivity.authorize(mController, new DouYinEntryActivity.FixDouYinCallback() {
            @Override
            public void callback(BaseResp baseResp) {
                // 2: 授权类型的回调
                if (baseResp.getType() == 2) {
                    Authorization.Response response = (Authorization.Response) baseResp;
                    // On success the auth code is sent to the server. The list is not reloaded
                    // here; the next onResume reloads it.
                    if (baseResp.isSuccess()) {
                        Timber.e("response.authCode received");

                        Model.douyinSdk(response.authCode)
                                .compose(((MyAttentionActivity)mController).bindToLifecycle())
                                .subscribe(new ApiCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean data) {
                                        // An empty DouYinScreenBean is posted under the same tag
                                        // delDouYin uses, so subscribers can refresh.
                                        EventBus.getDefault().post(new DouYinScreenBean(), "event_update_authorize");
                                        showToastMessage("授权成功~");
                                    }
                                });
                    } else {
                        // Error codes other than -2 and -1 are ignored without a message.
                        switch (baseResp.errorCode) {
                            //用户取消
                            case -2:
                                showErrorMessage("取消授权~");
                                break;
                            case -1:
                                showErrorMessage("未知错误~");
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
        });
    }

    private void initContent() {
        myAttentionAdapter = new MyAttentionAdapter(list);
        rvAttention.setLayoutManager(new LinearLayoutManager(mController));
        // The size is declared fixed so that content changes do not trigger a relayout of the
        // RecyclerView itself.
        rvAttention.setHasFixedSize(true);
        rvAttention.setOnItemMenuClickListener(mItemMenuClickListener);
        rvAttention.setSwipeMenuCreator(mSwipeMenuCreator);// 初始化菜单创建器。
        //长按拖动
        rvAttention.setOnItemMoveListener(mOnItemMoveListener);
        // A long press starts a drag, which mOnItemMoveListener handles. The new order only
        // changes list and is not sent to the server.
        rvAttention.setLongPressDragEnabled(true);
        myAttentionAdapter.setOnItemClickListener((baseQuickAdapter, view, i) -> {
            //修改
            Intent intent = new Intent(mController, BindDYPlusActivity.class);
            // The clicked bean is passed so BindDYPlusActivity can edit that account.
            intent.putExtra("intent_bind_plus", list.get(i));
            ((MyAttentionActivity)mController).startActivity(intent);
        });
        rvAttention.setAdapter(myAttentionAdapter);
    }

    /**
     * 拖动换位与侧滑删除
     */
    private OnItemMoveListener mOnItemMoveListener = new OnItemMoveListener() {

        @Override
        public boolean onItemMove(RecyclerView.ViewHolder srcHolder, RecyclerView.ViewHolder targetHolder) {
            // Rows of different view types, such as the adapter's empty view, cannot swap.
            if (srcHolder.getItemViewType() != targetHolder.getItemViewType()) {
                return false;
            }
            // Header rows are subtracted so positions index into list.
            int fromPosition = srcHolder.getAdapterPosition() - rvAttention.getHeaderCount();
            int toPosition = targetHolder.getAdapterPosition() - rvAttention.getHeaderCount();

            if (fromPosition < toPosition) {
                // Adjacent swaps move one item and shift the rest. For example, moving from 0 to 2
                // on [a,b,c] swaps (0,1) then (1,2), giving [b,c,a].
                for (int i = fromPosition; i < toPosition; i++) {
                    Collections.swap(list, i, i + 1);
                }
            } else {
                for (int i = fromPosition; i > toPosition; i--) {
                    Collections.swap(list, i, i - 1);
                }
            }

            // A single move notification matches the net effect of the swaps.
            myAttentionAdapter.notifyItemMoved(fromPosition, toPosition);
            return true;// 返回true表示处理了并可以换位置，返回false表示你没有处理并不能换位置。
        }

        @Override
        public void onItemDismiss(RecyclerView.ViewHolder srcHolder) {// 此方法在Item在侧滑删除完成后被调用。
            int position = srcHolder.getAdapterPosition();
            int realPosition = position - rvAttention.getHeaderCount();
            // Dismissing a header row is ignored. Other rows are removed from list, which the
            // adapter also displays.
            if (rvAttention.getHeaderCount() > 0 && position == 0) {
                return;
            }
            list.remove(realPosition);
            myAttentionAdapter.notifyItemRemoved(realPosition);
        }
    };

    public void setBindList(List<DouYinScreenBean> data) {
        // The first successful load enables the add button and ends any pull-to-refresh.
        qmuiAlphaImageButton.setClickable(true);
        refresh.finishRefresh();
        list.clear();
        // list is refilled as well as the adapter, so position-based callbacks see the same rows
        // as the screen.
        list.addAll(data);
        myAttentionAdapter.replaceData(data);

        // The swipe menu is enabled only when rows exist.
        if (data != null && data.size() > 0) {
            //允许侧滑
            rvAttention.setSwipeItemMenuEnabled(true);
        } else {
            rvAttention.setSwipeItemMenuEnabled(false);
        }
    }

    public void loadError(){
        refresh.finishRefresh();
    }
}
