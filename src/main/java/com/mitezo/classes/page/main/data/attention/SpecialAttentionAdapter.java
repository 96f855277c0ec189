/*
 * Fills each row of the followed-video list from one VideoKeepBean. The cover is loaded with 2dp
 * rounded corners, and the follow button is styled by the item's keep state. The title, time and
 * counts are set as text. The follow and copy-link children are registered so that the host's
 * child-click listener receives their taps. The adapter keeps no state beyond the rows it is
 * given.
 */
package com.mitezo.classes.page.main.data.attention;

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
import com.mitezo.classes.entity.VideoKeepBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class SpecialAttentionAdapter extends BaseQuickAdapter<VideoKeepBean, BaseViewHolder> {



    public SpecialAttentionAdapter(@Nullable List<VideoKeepBean> data) {
        super(R.layout.item_commodity_video_keep, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, VideoKeepBean item) {
        ImageView coverIv = helper.getView(R.id.iv_video_cover);
        ImageUtils.getDefaultImageLoader().load(item.getCover()).apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(), 2)))).into(coverIv);
        TextView attentionView = helper.getView(R.id.tv_video_attention_status);
        // Both branches set the text, color and background because a recycled row still carries
        // the previous item's look, and a partial branch would leave a stale style on screen.
        if (item.isKeep()) {
            //已关注，要取消关注了
            attentionView.setText("已关注");
            attentionView.setTextColor(App.getAppContext().getResources().getColor(R.color.color_bfbfbf));
            attentionView.setBackground(App.getAppContext().getDrawable(R.drawable.bg_bfbfbf_stroke_radius14));
        } else {
            attentionView.setText("关注");
            attentionView.setTextColor(App.getAppContext().getResources().getColor(R.color.vest_main));
            attentionView.setBackground(App.getAppContext().getDrawable(R.drawable.bg_vest_main_stroke_radius14));
        }
        helper.addOnClickListener(R.id.tv_video_attention_status);
        helper.addOnClickListener(R.id.tv_video_copy_link);
        helper.setText(R.id.tv_video_title, item.getTitle());
        // The stored time is multiplied by 1000 to get milliseconds. The long literal makes the
        // product a long, so a value such as 1,600,000,000 becomes 1,600,000,000,000 without int
        // overflow.
        helper.setText(R.id.tv_video_time, CommonUtils.getTimeString(item.getCreateTime() * 1000L));
        helper.setText(R.id.tv_dig_count, CommonUtils.numInt2String(item.getStatistics().getDigg_count()));
        helper.setText(R.id.tv_comment_count, CommonUtils.numInt2String(item.getStatistics().getComment_count()));
        helper.setText(R.id.tv_forward_count, CommonUtils.numInt2String(item.getStatistics().getForward_count()));
    }
}
