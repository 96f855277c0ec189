/*
 * Binds each video entry to an item_commodity_video row: a rounded cover image, a follow button
 * whose text and colours follow the entry's keep flag, the title, a formatted creation time and
 * four formatted statistics. The follow and copy-link views are registered as child click targets,
 * so the hosting screen handles those taps through the adapter's child-click listener.
 */
package com.mitezo.classes.page.main.data.video;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class CommodityVideoAdapter extends BaseQuickAdapter<VideoBean.VideoListBean, BaseViewHolder> {

    /**
     * The list may be null; the base adapter receives the row layout together with the initial
     * data.
     */
    public CommodityVideoAdapter(@Nullable List<VideoBean.VideoListBean> data) {
        super(R.layout.item_commodity_video, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoBean.VideoListBean item) {
        ImageView ivCover = helper.getView(R.id.iv_video_cover);
        // The corner radius is 2dp converted to pixels for the current screen density, and it is
        // applied as a bitmap transformation on the loaded cover.
        RequestOptions requestOptions = RequestOptions
                .bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(), 2)));

        ImageUtils.getDefaultImageLoader()
                .load(item.getCover())
                .apply(requestOptions)
                .into(ivCover);

        TextView tvAttention = helper.getView(R.id.tv_video_attention_status);

        // Kept entries show the followed label in grey with a grey outline, while others show the
        // follow label in the main colour. Both branches set text, colour and background, so a
        // reused row never keeps the previous entry's state.
        if (item.isKeep()) {
            tvAttention.setText("已关注");
            tvAttention.setTextColor(App.getAppContext().getResources().getColor(R.color.color_bfbfbf));
            tvAttention.setBackground(App.getAppContext().getDrawable(R.drawable.bg_bfbfbf_stroke_radius14));
        } else {
            tvAttention.setText("关注");
            tvAttention.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
            tvAttention.setBackground(App.getAppContext().getDrawable(R.drawable.bg_vest_main_stroke_radius14));
        }

        helper.addOnClickListener(R.id.tv_video_attention_status);
        helper.addOnClickListener(R.id.tv_video_copy_link);
        helper.setText(R.id.tv_video_title, item.getTitle());
        // create_time is in seconds; the long literal keeps the product in long milliseconds, so
        // large timestamps cannot overflow int arithmetic.
        helper.setText(R.id.tv_video_time, CommonUtils.getTimeString(item.getCreate_time() * 1000L));
        helper.setText(R.id.tv_play_count, CommonUtils.numInt2String(item.getStatistics().getPlay_count()));
        helper.setText(R.id.tv_dig_count, CommonUtils.numInt2String(item.getStatistics().getDigg_count()));
        helper.setText(R.id.tv_comment_count, CommonUtils.numInt2String(item.getStatistics().getComment_count()));
        helper.setText(R.id.tv_forward_count, CommonUtils.numInt2String(item.getStatistics().getForward_count()));
    }

}
