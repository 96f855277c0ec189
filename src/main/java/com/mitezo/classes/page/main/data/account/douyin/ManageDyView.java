/*
 * Builds the screen that lists the user's authorized accounts and starts new authorizations. The
 * listed group and the title depend on the controller's type: 1 and 2 use the Douyin flow, and any
 * other value uses the Taobao flow. setAccountData flattens the account groups into header and
 * account rows for the adapter, and keeps the raw groups in accountList. The VIP check and the row
 * click listener both read accountList. The add button runs the per-type limit check, then either
 * opens Taobao web authorization or goes through showPoPub. showPoPub picks app authorization, web
 * authorization, or a popup offering both, based on the controller's settings.
 */
package com.mitezo.classes.page.main.data.account.douyin;

import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bytedance.sdk.open.aweme.authorize.model.Authorization;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;
import com.mitezo.classes.R;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.DouYinScreenMultiBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.page.authdy.DyAuthActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseFragmentView;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

public class ManageDyView extends BaseFragmentView<ManageDyFragment> {
    @BindView(R.id.dy_bar)
    QMUITopBarLayout appBar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    @BindView(R.id.tv_request_video_tips)
    TextView tv_request_video_tips;
    /**
     * Flattened rows shown by the adapter: each non-empty group adds one header row followed by
     * its account rows. The adapter receives this same list object when it is built.
     */
    private List<DouYinScreenMultiBean> douYinScreenMultiBeans = new ArrayList<>();
    private ManageDyMultiAdapter manageDyMultiAdapter;
    private PopupWindow authorizationPopupWindow;
    private TextView authorizationQr;
    private TextView authorizationApp;
    /**
     * Raw account groups from the last setAccountData call. Index 0 holds the user's own bindings
     * and index 1, when present, the second group. Only index 0 counts toward the VIP limit.
     */
    private List<List<DouYinScreenBean>> accountList=new ArrayList<>();


    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_manage_dy_account, container, false);
    }

    @Override
    protected void initView() {
        QMUIStatusBarHelper.setStatusBarLightMode(mController.getActivity());
        Timber.e(String.valueOf(mController.getType()));
        // Type 1 and type 2 get different titles but share the Douyin behaviour below; every other
        // value is treated as Taobao.
        if (mController.getType() == 1) {
            appBar.setTitle("抖音账号列表");
        } else if (mController.getType() == 2) {
            appBar.setTitle("帐号选择");
        } else {
            appBar.setTitle("淘宝账号列表");
        }
        QMUIAlphaImageButton more = appBar.addRightImageButton(R.mipmap.vest_add_attention, R.id.popLayoutId);
        more.setOnClickListener(v -> {
            if (mController.getType() == 1 || mController.getType() == 2) {
                UserBean userBean = UserUtils.getUserBean();
                if (userBean == null) return;
                // Blocks adding once group 0 reaches the limit for the user's VIP level: level 0
                // with any account, level 1 at 3, level 2 at 10, level 3 at 50. For example, a
                // level 1 user with 3 own bindings gets the dialog. Levels outside 0 to 3 are
                // never blocked.
                if (
                        (userBean.getUser().getVipLevel() == 0 && accountList != null && accountList.size() > 0 && accountList.get(0) != null && accountList.get(0).size() > 0)
                                || (userBean.getUser().getVipLevel() == 1 && accountList != null && accountList.size() > 0 && accountList.get(0) != null && accountList.get(0).size() >= 3)
                                || (userBean.getUser().getVipLevel() == 2 && accountList != null && accountList.size() > 0 && accountList.get(0) != null && accountList.get(0).size() >= 10)
                                || (userBean.getUser().getVipLevel() == 3 && accountList != null && accountList.size() > 0 && accountList.get(0) != null && accountList.get(0).size() >= 50)
                ) {
                    // One dialog callback only dismisses; the other opens the VIP page and
                    // finishes the host activity.
                    AlertDialogUtils.showDialogCommonCenter(
                            mController.getActivity(), true,
                            "权限不足",
                            mController.getResources().getString(R.string.permission_denied),
                            mController.getResources().getString(R.string.permission_denied_desc),
                            "前往VIP", "取消", (dialog, which) -> dialog.dismiss(), (dialog, which) -> {
                                VipActivity.jumpTo2Me();
                                mController.getActivity().finish();
                            }
                    );
                    return;
                }
            } else {
                // The Taobao path needs a logged-in user because the user id goes into the web
                // authorization.
                if (UserUtils.getUserBean() == null) {
                    UserUtils.go2Login();
                    return;
                }
                WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
                return;
            }

            // Reached only for types 1 and 2 when the account limit is not hit.
            showPoPub(more);
        });
        initPopWindow();
        manageDyMultiAdapter = new ManageDyMultiAdapter(douYinScreenMultiBeans, mController.getType());
        rvData.setLayoutManager(new LinearLayoutManager(mController.getActivity()));
        rvData.setHasFixedSize(true);
        View inflate = mController.getLayoutInflater().inflate(R.layout.empty_view_no_commoditity, null);
        ((ImageView) inflate.findViewById(R.id.iv_empty)).setImageResource(R.mipmap.empty_douyin_bind_list);
        TextView tvEmpty = inflate.findViewById(R.id.tv_empty);
        String title = (mController.getType() == 1 || mController.getType() == 2) ? "抖音" : "淘宝";
        SpannableString spannableString = new SpannableString("您暂未授权" + title + "账号\n点击右上角  进行授权");
        ImageSpan imageSpan = new ImageSpan(mController.getActivity(), R.mipmap.vest_add_attention, ImageSpan.ALIGN_BOTTOM);
        // The span indices rely on the title being two characters, which holds for both branches.
        // The prefix is 5 characters, the title 2, the next word 2, the newline 1 and the
        // following phrase 5, so indices 15 and 16 are the two spaces. The icon replaces index 16
        // and leaves one space before it.
        spannableString.setSpan(imageSpan, 16, 17, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvEmpty.setText(spannableString);
        manageDyMultiAdapter.setEmptyView(inflate);
        manageDyMultiAdapter.setOnItemClickListener((adapter, view, position) -> {
            // Positions index the adapter's list, which includes header rows, so headers must be
            // skipped before reading a bean; the listener gets the account's group index.
            if (!douYinScreenMultiBeans.get(position).isHeader) {
                DouYinScreenBean douYinScreenBean = douYinScreenMultiBeans.get(position).getDouYinScreenBean();
                mController.selectAccountBean=douYinScreenBean;
                // The listener receives group index 0 when the bean is one of the user's own
                // bindings, and 1 otherwise.
                mController.setListener(douYinScreenBean, accountList.get(0).contains(douYinScreenBean) ? 0 : 1);
            }
        });

        rvData.setAdapter(manageDyMultiAdapter);
    }

    /**
     * Precondition: listAll must contain at least one list, because index 0 is read
     * unconditionally. The second group is optional.
     */
    public void setAccountData(List<List<DouYinScreenBean>> listAll) {
        douYinScreenMultiBeans.clear();
        if (listAll.get(0).size() != 0) {
            douYinScreenMultiBeans.add(new DouYinScreenMultiBean(true, "我的绑定"));
            for (DouYinScreenBean douYinScreenBean :
                    listAll.get(0)) {
                douYinScreenMultiBeans.add(new DouYinScreenMultiBean(douYinScreenBean));
            }
        }

        if (listAll.size() > 1 && listAll.get(1).size() != 0) {
            douYinScreenMultiBeans.add(new DouYinScreenMultiBean(true, "团长授权"));
            for (DouYinScreenBean douYinScreenBean :
                    listAll.get(1)) {
                douYinScreenMultiBeans.add(new DouYinScreenMultiBean(douYinScreenBean));
            }
        }
        // Index 0 is always a header whenever any row exists, so index 1 is the first account. For
        // example, with an empty group 0 and two accounts in group 1, the rows are header, a, b,
        // and a gets selected. An existing selection is kept.
        if (douYinScreenMultiBeans.size() > 1&&mController.selectAccountBean==null) {
            mController.setSelect(douYinScreenMultiBeans.get(1).getDouYinScreenBean());
        }
        accountList.clear();
        accountList.addAll(listAll);
        // The selection is passed to the adapter before replaceData, so the refreshed rows can
        // show it.
        manageDyMultiAdapter.setSelectAccount(mController.selectAccountBean);
        manageDyMultiAdapter.replaceData(douYinScreenMultiBeans);
    }

    public void showRequestVideoTips() {
        tv_request_video_tips.setVisibility(View.VISIBLE);
    }


    //点击右上角+号显示popupWindow
    private void showPoPub(QMUIAlphaImageButton more) {
        // Each option depends on settings loaded by the controller, so the flow stops while they
        // are absent.
        if (mController.settingBean == null) {
            showErrorMessage(mController.getString(R.string.setting_missing));
            return;
        }
        // A value of "0" sends the user to a separate authorization screen instead of offering app
        // or web options.
        if (mController.settingBean.getDouyinAuth().equals("0")) {
            mController.startActivity(new Intent(mController.getContext(), DyAuthActivity.class));
            return;
        }

        if (!TextUtils.equals(mController.settingBean.getDouyinAuthApp(), "1") &&
                !TextUtils.equals(mController.settingBean.getDouyinAuthScan(), "1")
        ) {
            showMessage("此功能暂时不可用~");
            return;
        }

        // With both options enabled the user chooses from the popup. With only one enabled, that
        // flow starts directly without the popup.
        if (TextUtils.equals(mController.settingBean.getDouyinAuthApp(), "1")) {
            authorizationApp.setVisibility(View.VISIBLE);
            if (TextUtils.equals(mController.settingBean.getDouyinAuthScan(), "1")) {
                authorizationQr.setVisibility(View.VISIBLE);
                // The popup is 137dp wide, so placing its left edge 155dp from the screen's right
                // edge leaves an 18dp margin. The top edge sits 18dp below the top bar.
                int x = QMUIDisplayHelper.getScreenWidth(mController.getContext()) - QMUIDisplayHelper.dpToPx(155);
                int y = appBar.getHeight() + QMUIDisplayHelper.dpToPx(18);
                // Dims the activity while the popup is open; the dismiss listener set in
                // initPopWindow restores the alpha to 1.0.
                bgAlpha(0.3f);
                authorizationPopupWindow.showAtLocation(more, Gravity.START | Gravity.TOP, x, y);
            } else {
                authorizationQr.setVisibility(View.GONE);
                app();
            }
        } else {
            authorizationApp.setVisibility(View.GONE);
            web();
        }
    }

    private void initPopWindow() {
        View authorizationView = LayoutInflater.from(mController.getContext()).inflate(R.layout.pop_dou_yin, null);
        authorizationQr = authorizationView.findViewById(R.id.tv_qr_code);
        authorizationApp = authorizationView.findViewById(R.id.tv_app_code);
        authorizationQr.setOnClickListener((v) -> {
            authorizationPopupWindow.dismiss();
            web();
        });
        authorizationApp.setOnClickListener((v) -> {
            authorizationPopupWindow.dismiss();
            app();
        });
        // Outside touches dismiss the popup, and every dismissal, including one from an option
        // click, undims the window.
        authorizationPopupWindow = new PopupWindow(authorizationView, QMUIDisplayHelper.dpToPx(137), LinearLayout.LayoutParams.WRAP_CONTENT);
        authorizationPopupWindow.setOutsideTouchable(true);
        authorizationPopupWindow.setOnDismissListener(() -> bgAlpha(1.0f));
    }

    /**
     * Sets the alpha of the whole activity window and adds FLAG_DIM_BEHIND each time it is called.
     */
    private void bgAlpha(float alpha) {
        WindowManager.LayoutParams layoutParams;
        Window window = mController.getActivity().getWindow();
        layoutParams = window.getAttributes();
        layoutParams.alpha = alpha;
        window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        window.setAttributes(layoutParams);
    }

    //网页授权
    private void web() {
        WebViewActivity.DouyinAuthorization();
    }

    //app授权
    private void app() {
        // The host activity must be an AccountManagerActivity, or this cast throws.
        DouYinEntryActivity.authorize((AccountManagerActivity) mController.getActivity(), new DouYinEntryActivity.FixDouYinCallback() {
            @Override
            public void callback(BaseResp baseResp) {
                // 2: authorization response
                if (baseResp.getType() == 2) {
                    Authorization.Response response = (Authorization.Response) baseResp;
                    if (baseResp.isSuccess()) {
                        // 授权成功
                        Timber.e("response.authCode = %s", response.authCode);
                        // The auth code is exchanged by the server call, which is bound to the
                        // controller's lifecycle. On success it refreshes the user, reloads the
                        // account list, and posts an empty bean under the "event_update_authorize"
                        // tag for other subscribers.
                        Model.douyinSdk(response.authCode)
                                .compose(mController.bindToLifecycle())
                                .subscribe(new ApiCallback<Boolean>() {
                                    @Override
                                    public void onResult(Boolean bool) {
                                        showToastShort("授权成功~");
                                        UserUtils.doGetUser().subscribe();
                                        mController.getAccountList();
                                        EventBus.getDefault().post(new DouYinScreenBean(), "event_update_authorize");
                                    }
                                });
                    } else {
                        // Only -2 and -1 show a message; any other failure code is silently
                        // ignored.
                        int errorCode = baseResp.errorCode;
                        switch (errorCode) {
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


}
