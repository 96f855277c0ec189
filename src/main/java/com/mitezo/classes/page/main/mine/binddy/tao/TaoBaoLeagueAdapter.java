/*
 * Renders each DouYinScreenBean as an item_account row with a circle-cropped avatar, a name and a
 * checkbox that marks the single selected account.
 */
package com.mitezo.classes.page.main.mine.binddy.tao;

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

import java.util.List;

public class TaoBaoLeagueAdapter extends BaseQuickAdapter<DouYinScreenBean, BaseViewHolder> {

    /**
     * The selection lives here and is compared by TbUid, so a row shows checked when its TbUid
     * equals this bean's; null means no row is checked.
     */
    private DouYinScreenBean selectAccountBean;

    public TaoBaoLeagueAdapter(@Nullable List<DouYinScreenBean> data) {
        super(R.layout.item_account, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DouYinScreenBean item) {
        ImageView tbIcon = (ImageView) helper.getView(R.id.iv_tb_icon);
        // fallback shows the unlogin image when the avatar is null.
        ImageUtils.getDefaultImageLoader().load(item.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.mipmap.unlogin)).into(tbIcon);
        helper.setText(R.id.tv_title, item.getTbName());
        CheckBox cbAccount = helper.getView(R.id.cb_check);
        // Disabled so the user cannot toggle it directly; its state only mirrors selectAccountBean
        // and is redrawn when the list is notified.
        cbAccount.setEnabled(false);
        cbAccount.setChecked(selectAccountBean != null && item.getTbUid().equals(selectAccountBean.getTbUid()));
    }

    public void setSelectAccount(DouYinScreenBean selectBean) {
        this.selectAccountBean = selectBean;
    }
}
