/*
 * Fills one course card in a recommendation grid. It loads the cover without any corner transform
 * and sets a tier label from the class type. The watch count and teacher name are shown, along
 * with the title. When the update reminder is 1, the title gets a transparent two-character prefix
 * and the tv_update view is made visible.
 */
package com.mitezo.classes.page.main.home;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

public class CourseClassifyAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseClassifyAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course_recommend, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        ImageView imageView = helper.getView(R.id.iv_course_recommend);
        // Unlike the home-list adapter, the cover here is loaded without rounded corners, and the
        // row background is never changed.
        ImageUtils.getDefaultImageLoader().load(item.getClassCover()).into(imageView);
        TextView tvVideoType = (TextView) helper.getView(R.id.tv_video_type);
        String videoType = "";
        int radius_color_shape = R.drawable.bg_home_course_corner_free;
        int color = R.color.color_white;
        // The mapping matches the home-list adapter. Unknown types fall back to an empty label on
        // the free background with white text.
        switch (item.getClassType()) {
            case 0:
                videoType = "免费";
                break;
            case 1:
                videoType = "黄金";
                radius_color_shape = R.drawable.bg_home_course_corner_gold;
                break;
            case 2:
                videoType = "钻石";
                radius_color_shape = R.drawable.bg_home_course_corner_diamon;
                color = R.color.color_f7dab3;
                break;
            case 3:
                videoType = "王者";
                radius_color_shape = R.drawable.bg_home_course_corner_king;
                color = R.color.color_ffe7c7;
                break;
        }
        tvVideoType.setText(videoType);
        tvVideoType.setTextColor(mContext.getResources().getColor(color));
        tvVideoType.setBackground(mContext.getResources().getDrawable(radius_color_shape));

        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(item.getWatchNum()))
                .setText(R.id.tv_course_recommend_teacher, item.getTeacherName());

        if (item.getUpdateRemind() == 1) {
            // Two spaces follow the prefix here, against one in the home-list adapter. The
            // transparent span still covers only indices 0 to 2, so the extra space adds one more
            // blank width before the name.
            SpannableString spannableString = new SpannableString("缩进  " + item.getClassName());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_recommend_title, spannableString);
            helper.setVisible(R.id.tv_update, true);
        } else {
            // Both branches set tv_update's visibility, so a recycled card never keeps the badge
            // from an earlier item.
            helper.setVisible(R.id.tv_update, false);
            helper.setText(R.id.tv_course_recommend_title, item.getClassName());
        }
    }
}
