/*
 * Binds each collected course to a row of item_course_collect. The check mark shows in manage mode
 * and shows whether the course is chosen, an off-line marker shows for class statuses other than 1
 * and 3, and the cover loads with 8 dp rounded corners. A tier label, its text colour and its
 * background come from the class type, and an update badge with an indented title appears when
 * updateRemind is 1. CourseCollectView owns the list and the manage flags this adapter reads.
 */
package com.mitezo.classes.page.main.home.collect;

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

public class CourseCollectAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {
    public CourseCollectAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course_collect, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        // setGone shows the view when the flag is true and sets it to GONE otherwise, so the check
        // mark appears only in manage mode.
        helper.setGone(R.id.iv_check, item.isManagerStatus());
        // Status 1 or 3 hides both off-line views; any other value, for example 2, shows them.
        helper.setGone(R.id.fl_downline, item.getClassStatus() != 1 && item.getClassStatus() != 3);
        helper.setGone(R.id.iv_downline, item.getClassStatus() != 1 && item.getClassStatus() != 3);
        helper.getView(R.id.iv_check).setSelected(item.isManagerChoose());
        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8)));
        ImageUtils.getDefaultImageLoader().load(item.getClassCover()).apply(options).into((ImageView) helper.getView(R.id.iv_course));
        RelativeLayout relativeLayout = (RelativeLayout) helper.getView(R.id.rl_root);
        // The row's layout background is saved once in a view tag before it is ever replaced,
        // because views are recycled and a row restyled for position 1 would otherwise lose it.
        if (relativeLayout.getTag(R.id.rl_root) == null) {
            relativeLayout.setTag(R.id.rl_root, new Drawable[]{relativeLayout.getBackground()});
        }

        // Only the row at adapter position 1 gets the top-rounded background; every other row gets
        // back the background saved in the tag.
        if (helper.getAdapterPosition() == 1) {
            relativeLayout.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_top));
        } else {
            relativeLayout.setBackground(((Drawable[]) relativeLayout.getTag(R.id.rl_root))[0]);
        }
        TextView tvVideoType = (TextView) helper.getView(R.id.tv_video_type);

        // A class type outside 0 to 3 leaves an empty label with the free background and white
        // text.
        String type = "";
        int typeBg = R.drawable.bg_home_course_corner_free;
        int typeColor = R.color.color_white;
        switch (item.getClassType()) {
            case 0:
                type = "免费";
                break;
            case 1:
                type = "黄金";
                typeBg = R.drawable.bg_home_course_corner_gold;
                break;
            case 2:
                type = "钻石";
                typeColor = R.color.color_f7dab3;
                typeBg = R.drawable.bg_home_course_corner_diamon;
                break;
            case 3:
                type = "王者";
                typeColor = R.color.color_ffe7c7;
                typeBg = R.drawable.bg_home_course_corner_king;
                break;
        }
        tvVideoType.setText(type);
        tvVideoType.setTextColor(mContext.getResources().getColor(typeColor));
        tvVideoType.setBackground(mContext.getResources().getDrawable(typeBg));
        // The tv_course_time view is given the teacher name.
        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(item.getWatchNum()))
                .setText(R.id.tv_course_time, item.getTeacherName());
        if (item.getUpdateRemind() == 1) {
            // The two leading characters are painted transparent, so they keep their width but
            // stay invisible, leaving blank room at the start of the title while tv_update is
            // visible.
            SpannableString spannableString = new SpannableString("缩进 " + item.getClassName());
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_title, spannableString);
            helper.setVisible(R.id.tv_update, true);
        } else {
            helper.setVisible(R.id.tv_update, false);
            helper.setText(R.id.tv_course_title, item.getClassName());
        }


    }
}
