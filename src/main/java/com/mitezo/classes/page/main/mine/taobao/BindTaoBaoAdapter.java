/*
 * Fills each item_bind_tao_bao row from a DouYinScreenBean. The avatar is circle-cropped, and the
 * unlogin image is used when the avatar URL is null. The row also shows the Taobao name. The
 * "authorized" label and button are visible only while isTbOauth() is false. Tapping the button
 * opens the Taobao authorization page for the logged-in user's id, which is the same call the list
 * screen's add and empty-view buttons make.
 */
package com.mitezo.classes.page.main.mine.taobao;

import android.widget.Button;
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
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;

import java.util.List;

public class BindTaoBaoAdapter extends BaseQuickAdapter<DouYinScreenBean, BaseViewHolder> {

    public BindTaoBaoAdapter(@Nullable List<DouYinScreenBean> list) {
        super(R.layout.item_bind_tao_bao, list);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, DouYinScreenBean taoBaoLookLiveBean) {
        ImageView ivUserCover = baseViewHolder.getView(R.id.iv_user_cover);
        Button btAuthorized = baseViewHolder.getView(R.id.bt_authorized);
        ImageUtils.getDefaultImageLoader().load(taoBaoLookLiveBean.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop()).fallback(R.mipmap.unlogin)).into(ivUserCover);
        baseViewHolder.setText(R.id.tv_user_name, taoBaoLookLiveBean.getTbName());
        baseViewHolder.setVisible(R.id.tv_authorized, !taoBaoLookLiveBean.isTbOauth());
        baseViewHolder.setVisible(R.id.bt_authorized, !taoBaoLookLiveBean.isTbOauth());
        // The listener is reattached each time a recycled row is bound. It uses only the logged-in
        // user, never this row's bean.
        btAuthorized.setOnClickListener(view -> {
            WebViewActivity.taoBaoAuthorization(UserUtils.getUserBean().getUser().getUserId());
        });
    }
}
