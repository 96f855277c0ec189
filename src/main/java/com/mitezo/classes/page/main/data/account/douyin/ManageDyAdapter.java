/*
 * Outer list whose items are sections of accounts. Each row is titled by position ("我的绑定" for
 * index 0, "团长授权" after that), hides itself when its list is empty and hosts a nested
 * AccountAdapter. The selected account goes only to the section whose index equals the bean's
 * position. A tap in a nested row flips its checkbox and reports the account and section index to
 * OnScreenAccountListener.
 */
package com.mitezo.classes.page.main.data.account.douyin;

import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.page.main.data.account.AccountAdapter;

import java.util.Collection;
import java.util.List;

public class ManageDyAdapter extends BaseQuickAdapter<List<DouYinScreenBean>, BaseViewHolder> {

    /**
     * Passed unchanged to each nested AccountAdapter.
     */
    private int type;
    /**
     * Set by replaceData; its getPosition() selects the one section allowed to show it as checked.
     */
    private DouYinScreenBean selectAccountBean;
    private OnScreenAccountListener mOnScreenAccountListener;

    public ManageDyAdapter(@Nullable List<List<DouYinScreenBean>> data, int type) {
        super(R.layout.item_manage_dy, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, List<DouYinScreenBean> item) {
        helper.setText(R.id.tv_title, helper.getAdapterPosition() == 0 ? "我的绑定" : "团长授权");

        // mData at the adapter position is the same list as item, so an empty section collapses
        // its root view.
        helper.setVisible(R.id.rl_root, mData.get(helper.getAdapterPosition()).size() > 0);
        RecyclerView rv_type = helper.getView(R.id.rv_type);
        // A new layout manager and nested adapter are built on every bind, so nothing in the
        // nested list survives a rebind.
        rv_type.setLayoutManager(new LinearLayoutManager(mContext));
        AccountAdapter adapter1 = new AccountAdapter(item, type);
        // Example: a bean with position 1 is checked only in the second section, and section 0
        // gets null, so an account listed in both is not checked twice.
        if (null != selectAccountBean && selectAccountBean.getPosition() == helper.getAdapterPosition()) {
            adapter1.setSelectAccount(selectAccountBean);
        } else {
            adapter1.setSelectAccount(null);
        }
        rv_type.setAdapter(adapter1);
        adapter1.setOnItemClickListener((adapter, view, position) -> {
            CheckBox checkBox = view.findViewById(R.id.cb_check);

            // The flip is visual only; the next rebind recomputes the check from
            // selectAccountBean.
            checkBox.setChecked(!checkBox.isChecked());
            if (mOnScreenAccountListener != null) {
                mOnScreenAccountListener.onSelectItem(item.get(position), helper.getAdapterPosition());
            }
        });
    }

    /**
     * Same contract as AccountAdapter.replaceData: the selection is stored first, and the copy is
     * skipped when newData is mData.
     */
    public void replaceData(@NonNull Collection<? extends List<DouYinScreenBean>> newData, DouYinScreenBean selectAccountBean) {
        this.selectAccountBean = selectAccountBean;
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }

    public void setOnScreenAccountListener(OnScreenAccountListener listener) {
        this.mOnScreenAccountListener = listener;
    }

    public interface OnScreenAccountListener {
        /**
         * @param accountBean 账号信息
         * @param pos         绑定还是授权（0，1）
         */
        void onSelectItem(DouYinScreenBean accountBean, int pos);
    }
}
