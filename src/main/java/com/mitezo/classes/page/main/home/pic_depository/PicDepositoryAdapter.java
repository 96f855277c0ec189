/*
 * Binds each PicDepositoryBean to one item_pic_depository row: its background picture, loaded with
 * 10dp rounded corners, and a download badge that shows only while the item is not yet downloaded.
 */
package com.mitezo.classes.page.main.home.pic_depository;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.PicDepositoryBean;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class PicDepositoryAdapter extends BaseQuickAdapter<PicDepositoryBean, BaseViewHolder> {

    public PicDepositoryAdapter(@Nullable List<PicDepositoryBean> data) {
        super(R.layout.item_pic_depository, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, PicDepositoryBean item) {
        // dp2px converts the 10dp radius for this screen's density, so the corners look the same
        // size on every device.
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 10)));
        ImageUtils.getDefaultImageLoader().load(item.getBackground()).apply(options).into((ImageView) helper.getView(R.id.iv_bg));
        // setGone hides fl_download for any nonzero download value; only 0 shows it.
        helper.setGone(R.id.fl_download, item.getDownload() != 0);
    }

}
