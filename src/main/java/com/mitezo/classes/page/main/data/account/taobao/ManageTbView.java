/*
 * Builds the account list screen: a top bar with a confirm button, and a RecyclerView filled
 * through ManageDyAdapter. Accounts arrive through setTbAccountList, which refills the one list
 * the adapter was given, so the adapter sees new contents without being rebuilt. Pressing confirm
 * reads the controller's douYinScreenBean, which is set through setSelect, and hands it to the
 * controller's setListener. That call forwards it to the registered listener.
 */
package com.mitezo.classes.page.main.data.account.taobao;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.page.main.data.account.douyin.ManageDyAdapter;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yanzhenjie.recyclerview.widget.DefaultItemDecoration;
import com.yzk.lightweightmvc.base.BaseFragmentView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ManageTbView extends BaseFragmentView<ManageTbFragment> {
    @BindView(R.id.tb_bar)
    QMUITopBarLayout appBar;
    @BindView(R.id.rv_data)
    RecyclerView rvData;
    /**
     * One instance for the view's whole life: setTbAccountList changes its contents instead of
     * replacing it, because the adapter holds a reference to this same list.
     */
    private List<DouYinScreenBean> tbAccounts = new ArrayList<>();
    private ManageDyAdapter manageDyAdapter;
    private Map<Integer, CheckBox> checkBoxs = new HashMap<>();
    private Button rightButton;

    @Override
    protected View setContentLayout(LayoutInflater inflater, @Nullable ViewGroup container) {
        return inflater.inflate(R.layout.fragment_manage_tb_account, container, false);
    }

    @Override
    protected void initView() {

        appBar.setTitle("淘宝联盟账号列表");
        // The button reuses the R.id.tv_dy_id id. The margins below are converted from dp: left 0,
        // top 14, right 10, bottom 17.
        rightButton = appBar.addRightTextButton("确定", R.id.tv_dy_id);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rightButton.getLayoutParams();
        layoutParams.setMargins(0,
                QMUIDisplayHelper.dp2px(mController.getActivity().getApplicationContext(), 14),
                QMUIDisplayHelper.dp2px(mController.getActivity().getApplicationContext(), 10),
                QMUIDisplayHelper.dp2px(mController.getActivity().getApplicationContext(), 17));

        rightButton.setLayoutParams(layoutParams);
        rightButton.setGravity(Gravity.CENTER);
        rightButton.setTextColor(mController.getResources().getColor(R.color.color_white));
        rightButton.setTextSize(13);
        rightButton.setBackground(mController.getResources().getDrawable(R.drawable.selector_f7474a_fa9192));
        // Reset here and set again from the current selection once the click handling is in place.
        rightButton.setSelected(false);
        // A press with no bean selected returns early, so null is never forwarded.
        rightButton.setOnClickListener(v -> {
            if (mController.douYinScreenBean == null) {
                return;
            }
            mController.setListener(mController.douYinScreenBean);
        });
        // The button stays clickable and the listener checks the selection. Selected state comes
        // from the selection at the time initView runs, and later setSelect calls do not refresh it.
        rightButton.setClickable(true);
        rightButton.setSelected(mController.douYinScreenBean != null);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mController.getActivity());
        DefaultItemDecoration defaultItemDecoration = new DefaultItemDecoration(ContextCompat.getColor(mController.getActivity(), R.color.color_faf9f9), 0, 5);
        rvData.setLayoutManager(linearLayoutManager);
        rvData.addItemDecoration(defaultItemDecoration);
        // One group: the list that setTbAccountList fills.
        manageDyAdapter = new ManageDyAdapter(Collections.singletonList(tbAccounts), 0);
        rvData.setAdapter(manageDyAdapter);
    }

    /**
     * Replaces the previous contents with a copy of the given items. The argument must not be
     * null, because addAll would throw.
     */
    public void setTbAccountList(List<DouYinScreenBean> tbAccountList) {
        tbAccounts.clear();
        tbAccounts.addAll(tbAccountList);
        // The adapter is null until initView has run. A call before that only fills the list, and
        // the adapter picks it up when it is created.
        if (manageDyAdapter != null) {
            manageDyAdapter.notifyDataSetChanged();
        }
    }
}
