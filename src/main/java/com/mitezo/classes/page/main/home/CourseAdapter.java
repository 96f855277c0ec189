/*
 * Fills one course row in a list. It loads the cover with 8dp rounded corners and gives the row at
 * adapter position 1 a special top-rounded background, while every other row restores the
 * background it was inflated with. The row also gets a tier label whose text, colour and
 * background depend on the class type. A watch count, the teacher name and the title are shown
 * too, and when an update reminder is set, a transparent text prefix opens a gap at the start of
 * the title.
 */
package com.mitezo.classes.page.main.home;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class CourseAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        //设置圆角角度
        RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8)));
        // The 8dp radius is converted to pixels for the current display before Glide applies the
        // transform.
        ImageUtils.getDefaultImageLoader().load(item.getClassCover()).apply(requestOptions).into((ImageView) helper.getView(R.id.iv_course));
        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        // Row views are recycled, so the original background is saved in a tag the first time this
        // view is bound. Wrapping it in an array lets a null background be stored too, since a
        // non-null tag still marks the view as already saved.
        if (rlRoot.getTag(R.id.rl_root) == null) {
            rlRoot.setTag(R.id.rl_root, new Drawable[]{rlRoot.getBackground()});
        }
        // Only position 1 gets the top-rounded white background. For example, a view that showed
        // position 1 and is reused for position 5 gets its saved original background back in the
        // else branch.
        if (helper.getAdapterPosition() == 1) {
            rlRoot.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_top));
        } else {
            rlRoot.setBackground(((Drawable[]) rlRoot.getTag(R.id.rl_root))[0]);
        }
        TextView tvVideoType = (TextView) helper.getView(R.id.tv_video_type);
        String videoType = "";
        int radius_color_shape = R.drawable.bg_home_course_corner_free;
        int color = R.color.color_white;
        // Types 0 to 3 each set their own label. Type 0 and type 1 keep the default white text,
        // and type 1 swaps only the background. Any other value leaves an empty label on the free
        // background with white text.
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

        // The tv_course_time view receives the teacher name, not a time.
        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(item.getWatchNum())).
                setText(R.id.tv_course_time, item.getTeacherName());
        // When the reminder is 1, the title is prefixed with two characters and a space. The span
        // from 0 to 2 paints those two characters transparent, so they take up width without
        // showing while tv_update is visible. In the else branch the plain name is set and
        // tv_update is hidden, which also resets recycled rows.
        if (item.getUpdateRemind() == 1) {
            SpannableString spannableString = new SpannableString("缩进 " + item.getClassName());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_title, spannableString);
            helper.setVisible(R.id.tv_update, true);
        } else {
            helper.setVisible(R.id.tv_update, false)
                    .setText(R.id.tv_course_title, item.getClassName());
        }
    }
}
