/*
 * Binds each DouYinScreenBean to one row of item_my_attention. Each row gets a circular avatar
 * loaded through Glide, the nickname, and a label with a left icon. The label and icon depend on
 * whether getTbUid holds a value.
 */
package com.mitezo.classes.page.main.mine.attention;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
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
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

public class MyAttentionAdapter extends BaseQuickAdapter<DouYinScreenBean, BaseViewHolder>{
    public MyAttentionAdapter(@Nullable List<DouYinScreenBean> data) {
        super(R.layout.item_my_attention, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DouYinScreenBean bindDYListBean) {
        ImageView iv = baseViewHolder.getView(R.id.iv_user_cover);
        TextView tv = baseViewHolder.getView(R.id.tv_user_tb_type);

        // CircleCrop rounds the avatar. The fallback shows the unlogin image when the avatar
        // address is null.
        ImageUtils.getDefaultImageLoader()
                .load(bindDYListBean.getAvatar())
                .apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.mipmap.unlogin))
                .into(iv);

        baseViewHolder.setText(R.id.tv_user_name, bindDYListBean.getNickname());
        // An empty or "0" tbUid counts as unbound. For example, "0" shows "未绑联盟" with
        // vest_unbind_tb, and "123" shows "已绑联盟" with vest_bound_tb.
        tv.setText(TextUtils.isEmpty(bindDYListBean.getTbUid()) || "0".equals(bindDYListBean.getTbUid()) ? "未绑联盟" : "已绑联盟");

        Drawable drawable = ContextCompat.getDrawable(mContext, TextUtils.isEmpty(bindDYListBean.getTbUid()) || "0".equals(bindDYListBean.getTbUid()) ? R.mipmap.vest_unbind_tb : R.mipmap.vest_bound_tb);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so its minimum size
        // is set first.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(drawable,null,null,null);
    }
}
