/*
 * Binds one account per row: a circle-cropped avatar, a title, a disabled checkbox ticked when the
 * row matches the selected account and, for types 1 and 2, a label and icon showing whether the
 * row has a usable tbUid. The selection is set through setSelectAccount or replaceData, and each
 * bind reads it again. A row click goes to the adapter's item click listener, so the checkbox
 * itself never handles input.
 */
package com.mitezo.classes.page.main.data.account;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.Collection;
import java.util.List;

public class AccountAdapter extends BaseQuickAdapter<DouYinScreenBean, BaseViewHolder> {

    /**
     * Account drawn as checked; null leaves every row unchecked. It is matched by dyId on rows
     * with a nickname and by tbUid on the others.
     */
    private DouYinScreenBean selectAccountBean;
    /**
     * Only 1 or 2 shows the binding label and icon; 0, the default, and any other value hide them.
     */
    private int type = 0;

    public AccountAdapter(@Nullable List<DouYinScreenBean> data) {
        super(R.layout.item_account, data);
    }

    public AccountAdapter(@Nullable List<DouYinScreenBean> data, int type) {
        super(R.layout.item_account, data);
        this.type = type;
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DouYinScreenBean item) {
        ImageView iv_icon = helper.getView(R.id.iv_tb_icon);
        // Glide's fallback image is used when getAvatar() returns null.
        ImageUtils.getDefaultImageLoader()
                .load(item.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .fallback(R.mipmap.unlogin))
                .into(iv_icon);
        CheckBox is_select = helper.getView(R.id.cb_check);
        // Disabled so a tap cannot toggle it; its state comes only from selectAccountBean on each
        // bind.
        is_select.setEnabled(false);
        // A row with a nickname is compared by dyId and titled by nickname; otherwise tbUid, which
        // may be null, and tbName are used.
        if (item.getNickname() != null) {
            is_select.setChecked(selectAccountBean != null && item.getDyId().equals(selectAccountBean.getDyId()));
            helper.setText(R.id.tv_title, item.getNickname());
        } else {
            is_select.setChecked(selectAccountBean != null && item.getTbUid() != null && item.getTbUid().equals(selectAccountBean.getTbUid()));
            helper.setText(R.id.tv_title, item.getTbName());
        }
        helper.itemView.setOnClickListener(v -> {
            // The listener is called without a null check, so setOnItemClickListener must run
            // before any row is clicked.
            getOnItemClickListener().onItemClick(AccountAdapter.this, helper.itemView, helper.getAdapterPosition());
        });

        // true when no Taobao account is bound
        boolean isBinding = false;
        // Examples: tbUid null, "" or "0" gives isBinding true and the unbound text and icon;
        // "123" gives false and the bound pair.
        if (!TextUtils.isEmpty(item.getTbUid()) && !TextUtils.equals(item.getTbUid(), "0")) {
            isBinding = false;
        } else {
            isBinding = true;
        }
        if (type == 1 || type == 2) {
            helper.setVisible(R.id.tv_bintaobao, true);
            helper.setVisible(R.id.iv_bintaobao, true);
            helper.setText(R.id.tv_bintaobao, isBinding ? "未绑淘宝联盟" : "已绑淘宝联盟");
            helper.setImageResource(R.id.iv_bintaobao, isBinding ? R.mipmap.un_bind_taobao_account : R.mipmap.bind_taobao_account);
        } else {
            helper.setVisible(R.id.tv_bintaobao, false);
            helper.setVisible(R.id.iv_bintaobao, false);
        }
    }

    public void setSelectAccount(DouYinScreenBean bean) {
        this.selectAccountBean = bean;
    }

    /**
     * The selection is stored before notifyDataSetChanged so the rebind uses it. When newData is
     * mData itself the copy is skipped, because clear() would empty the source before addAll.
     */
    public void replaceData(@NonNull Collection<? extends DouYinScreenBean> newData, DouYinScreenBean selectAccountBean) {
        this.selectAccountBean = selectAccountBean;
        if (newData != mData) {
            mData.clear();
            mData.addAll(newData);
        }
        notifyDataSetChanged();
    }
}
