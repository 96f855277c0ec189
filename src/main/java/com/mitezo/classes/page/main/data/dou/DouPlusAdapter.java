/*
 * Binds each DOU+ list entry into its row: a cover image with slightly rounded corners, the title,
 * account name, start time, role, amount, play count and warning amount, plus a coloured status
 * badge. The badge is styled through setWarningStatus, and status 3 also adds a left-hand icon.
 */
package com.mitezo.classes.page.main.data.dou;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

import java.util.List;

public class DouPlusAdapter extends BaseQuickAdapter<DouPlusBean.DouPlusListBean, BaseViewHolder> {
    public DouPlusAdapter(@Nullable List<DouPlusBean.DouPlusListBean> data) {
        super(R.layout.item_dou_plus, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DouPlusBean.DouPlusListBean item) {
        ImageView video_cover = helper.getView(R.id.iv_dou_cover);
        // The corner radius is 2dp turned into pixels with the application context, so the
        // rounding looks the same across screen densities.
        ImageUtils.getDefaultImageLoader().load(item.getCover())
                .apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(), 2))))
                .into(video_cover);
        helper.setText(R.id.tv_dou_title, item.getTitle());
        helper.setText(R.id.tv_dy_id, "抖音名：" + item.getDyName());
        helper.setText(R.id.tv_dou_time, item.getStartTime());
        // An identity of 0 shows the first label, and every other value shows the second.
        helper.setText(R.id.tv_dou_author, item.getIdentity() == 0 ? "用户" : "粉丝");
        helper.setText(R.id.tv_dou_money, item.getMoney() + "元");
        helper.setText(R.id.tv_dou_play_count, CommonUtils.numInt2String(item.getPlayCount()));
        helper.setText(R.id.tv_dou_warn, item.getWarnMoney() + "元");

        TextView tv_warn_status = helper.getView(R.id.tv_dou_attention_status);

        // Only status values 0 to 3 restyle the badge. Any other value leaves whatever text,
        // colour and icon a previous bind put on this recycled view.
        switch (item.getWarnStatus()) {
            case 0:
                setWarningStatus(tv_warn_status, "未开始", R.color.color_68a296, R.drawable.bg_70bdf4e0_radius2);
                break;
            case 1:
                setWarningStatus(tv_warn_status, "监控中", R.color.color_ff9641, R.drawable.bg_70ffe4b0_radius2);
                break;
            case 2:
                setWarningStatus(tv_warn_status, "已结束", R.color.color_4184ff, R.drawable.bg_70c8e8ff_radius2);
                break;
            case 3:
                setWarningStatus(tv_warn_status, "监控警告", R.color.color_f7474a, R.drawable.bg_70ffd1d1_radius2);
                // This has to run after setWarningStatus, because that call clears the compound
                // drawables. setBounds is needed because setCompoundDrawables draws with the
                // bounds it is given, and a drawable with zero bounds would not show.
                Drawable drawable = ContextCompat.getDrawable(mContext, R.mipmap.bound_dy);
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                tv_warn_status.setCompoundDrawables(drawable, null, null, null);
                break;
        }
    }

    /**
     * Sets text, text colour and background from resource ids, then removes any compound drawable.
     * This stops a recycled row that once showed status 3 from keeping its icon.
     */
    private void setWarningStatus(TextView tv_warn_status, String status, int color, int background) {
        tv_warn_status.setText(status);
        tv_warn_status.setTextColor(mContext.getResources().getColor(color));
        tv_warn_status.setBackground(mContext.getResources().getDrawable(background));
        tv_warn_status.setCompoundDrawables(null, null, null, null);
    }
}
