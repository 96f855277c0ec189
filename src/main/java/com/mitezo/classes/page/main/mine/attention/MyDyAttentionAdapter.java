/*
 * Binds each followed-account entry into a row of item_dy_attention: a circular avatar loaded
 * through the project image loader, the name, the id text and a follow-status button whose style
 * and label depend on the entry's status. Click handling is not done here. The four child views
 * are registered for child clicks, so the owning list's item-child listener receives the taps.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.AttentionListBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

public class MyDyAttentionAdapter extends BaseQuickAdapter<AttentionListBean.AttentionBean, BaseViewHolder> {
    /**
     * The list passed in becomes the adapter's row data, so callers that index by adapter position
     * expect the same list.
     */
    public MyDyAttentionAdapter(@Nullable List<AttentionListBean.AttentionBean> datas) {
        super(R.layout.item_dy_attention, datas);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, AttentionListBean.AttentionBean item) {
        ImageView iv_user_cover = helper.getView(R.id.iv_user_cover);
        // Glide applies the fallback drawable when the avatar value is null. The circle crop
        // shapes whatever image is loaded.
        ImageUtils.getDefaultImageLoader()
                .load(item.getAvatar())
                .apply(RequestOptions
                        .bitmapTransform(new CircleCrop())
                        .fallback(R.mipmap.unlogin))
                .into(iv_user_cover);
        helper.setText(R.id.tv_user_name, item.getName());
        // The view named for a time shows the entry's id string instead.
        helper.setText(R.id.tv_user_vip_time, item.getDouyinId());
        // These registrations only make the taps reach setOnItemChildClickListener on the adapter.
        // Without them the listener in the view would not fire for these views.
        helper.addOnClickListener(R.id.tv_status);
        helper.addOnClickListener(R.id.iv_user_cover);
        helper.addOnClickListener(R.id.tv_user_name);
        helper.addOnClickListener(R.id.tv_user_vip_time);
        TextView tv_status = helper.getView(R.id.tv_status);
        // Status 0 gets the grey style with the "已关注" label. Any other value, for example 1, gets
        // the main-colour style with the "关注" label.
        tv_status.setBackground(ContextCompat.getDrawable(mContext, item.getStatus() == 0 ? R.drawable.bg_bfbfbf_stroke_radius30 : R.drawable.bg_vest_main_stroke_radius30));
        tv_status.setText(item.getStatus() == 0 ? "已关注" : "关注");
        tv_status.setTextColor(item.getStatus() == 0 ? mContext.getResources().getColor(R.color.color_bfbfbf) : mContext.getResources().getColor(R.color.vest_main));

    }
}
