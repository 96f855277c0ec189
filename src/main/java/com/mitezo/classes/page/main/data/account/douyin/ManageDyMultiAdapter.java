/*
 * Section variant of AccountAdapter over DouYinScreenMultiBean items. Header rows use
 * item_account_head and show the item's header text. Content rows unwrap the DouYinScreenBean and
 * bind it as AccountAdapter does: round avatar, title, selection check, and binding label for
 * types 1 and 2. Clicks go to the item click listener with the adapter position, which counts
 * header rows too.
 */
package com.mitezo.classes.page.main.data.account.douyin;

import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.DouYinScreenMultiBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

public class ManageDyMultiAdapter extends BaseSectionQuickAdapter<DouYinScreenMultiBean, BaseViewHolder> {

    /**
     * Null leaves every row unchecked; matched by dyId when a nickname exists, otherwise by tbUid.
     */
    private DouYinScreenBean selectAccountBean;
    /**
     * Only 1 or 2 shows the binding label and icon.
     */
    private int type = 0;

    public ManageDyMultiAdapter(List<DouYinScreenMultiBean> data, int type) {
        // The first layout is used for content rows and the second for section headers.
        super(R.layout.item_account, R.layout.item_account_head, data);
        this.type = type;
    }

    @Override
    protected void convertHead(BaseViewHolder helper, DouYinScreenMultiBean item) {
        helper.setText(R.id.tv_title, item.header);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DouYinScreenMultiBean item) {
        // Content items must carry a DouYinScreenBean; its fields drive everything below.
        DouYinScreenBean itemBean = item.getDouYinScreenBean();
        ImageView iv_icon = helper.getView(R.id.iv_tb_icon);
        ImageUtils.getDefaultImageLoader()
                .load(itemBean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop())
                        .fallback(R.mipmap.unlogin))
                .into(iv_icon);
        CheckBox is_select = helper.getView(R.id.cb_check);
        // Disabled so the checkbox reflects only selectAccountBean, never a direct tap.
        is_select.setEnabled(false);
        if (itemBean.getNickname() != null) {
            is_select.setChecked(selectAccountBean != null && itemBean.getDyId().equals(selectAccountBean.getDyId()));
            helper.setText(R.id.tv_title, itemBean.getNickname());
        } else {
            is_select.setChecked(selectAccountBean != null && itemBean.getTbUid() != null && itemBean.getTbUid().equals(selectAccountBean.getTbUid()));
            helper.setText(R.id.tv_title, itemBean.getTbName());
        }
        helper.itemView.setOnClickListener(v -> {
            // Called without a null check, so an item click listener must be set beforehand; the
            // position includes header rows.
            getOnItemClickListener().onItemClick(ManageDyMultiAdapter.this, helper.itemView, helper.getAdapterPosition());
        });

        // true when no Taobao account is bound
        boolean isBinding = false;
        // Example: tbUid "0" gives isBinding true and the unbound label; "55" gives false and the
        // bound one.
        if (!TextUtils.isEmpty(itemBean.getTbUid()) && !TextUtils.equals(itemBean.getTbUid(), "0")) {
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

    /**
     * Takes effect on the next bind; this method does not notify the adapter itself.
     */
    public void setSelectAccount(DouYinScreenBean bean) {
        this.selectAccountBean = bean;
    }
}
