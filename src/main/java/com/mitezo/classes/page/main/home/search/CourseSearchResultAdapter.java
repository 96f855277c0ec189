/*
 * Binds each CourseBean to a search result row: a cover image with 8dp rounded corners, a
 * membership badge, the watch count, the teacher name and the title. The badge's text, text color
 * and background are chosen from getClassType(). They start from the free style, so any type the
 * switch doesn't list keeps the free background and white text with an empty label. When
 * getUpdateRemind() is 1, tv_update is shown and the title is indented with invisible leading
 * characters.
 */
package com.mitezo.classes.page.main.home.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class CourseSearchResultAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {


    public CourseSearchResultAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course_search_result, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {

        //圆角
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8)));
        ImageUtils.getDefaultImageLoader().load(item.getClassCover())
                .apply(options)
                .into((ImageView) helper.getView(R.id.iv_course));

        // These defaults apply to case 0 and to any value the switch does not list.
        String type = "";
        int colorId = R.color.color_white;
        int bgId = R.drawable.bg_home_course_corner_free;
        //1 - 黄金 2- 钻石 3王者
        TextView tvType = helper.getView(R.id.tv_video_type);
        switch (item.getClassType()) {
            case 0:
                type = "免费";
                break;
            case 1://黄金
                bgId = R.drawable.bg_home_course_corner_gold;
                type = "黄金";
                break;
            case 2://钻石
                bgId = R.drawable.bg_home_course_corner_diamon;
                type = "钻石";
                colorId = R.color.color_f7dab3;
                break;
            case 3://王者
                bgId = R.drawable.bg_home_course_corner_king;
                type = "王者";
                colorId = R.color.color_ffe7c7;
                break;
        }
        tvType.setText(type);
        // Text, color and background are all set on every bind, so a recycled row never keeps the
        // previous item's badge style.
        tvType.setTextColor(mContext.getResources().getColor(colorId));
        tvType.setBackground(mContext.getResources().getDrawable(bgId));

        helper.setText(R.id.tv_watch_num, item.getWatchNum() + "人")
                .setText(R.id.tv_course_time, item.getTeacherName());
        if (item.getUpdateRemind() == 1) {
            // The two prefix characters plus the space take up width in the title, and the span
            // over 0..2 makes the two characters transparent, so the visible title starts after a
            // gap while tv_update is shown.
            SpannableString spannableStr = new SpannableString("缩进 " + item.getClassName());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableStr.setSpan(colorSpan, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_title, spannableStr);
            helper.setVisible(R.id.tv_update, true);
        } else {
            // Both branches set tv_update's visibility and the title, so a recycled row does not
            // keep the previous item's indent or update marker.
            helper.setVisible(R.id.tv_update, false);
            helper.setText(R.id.tv_course_title, item.getClassName());
        }
    }
}
