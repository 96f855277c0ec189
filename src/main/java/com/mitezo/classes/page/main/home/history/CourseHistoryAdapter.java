/*
 * Binds one watch-history CourseBean to an item_course_collect row. The row shows a cover with 8dp
 * rounded corners, a type label styled by class type, the watch count, the teacher name, the
 * title, the downline markers and an update badge. convert runs for every row it binds, and each
 * view it touches is set in both branches. This undoes whatever a recycled holder showed for an
 * earlier course.
 */
package com.mitezo.classes.page.main.home.history;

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

public class CourseHistoryAdapter extends BaseQuickAdapter<CourseBean, BaseViewHolder> {

    public CourseHistoryAdapter(@Nullable List<CourseBean> data) {
        super(R.layout.item_course_collect, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseBean item) {
        // Both downline views are gone only when getClassStatus is neither 1 nor 3. For example,
        // status 2 hides them and status 1 shows them.
        helper.setGone(R.id.fl_downline, item.getClassStatus() != 1 && item.getClassStatus() != 3);
        helper.setGone(R.id.iv_downline, item.getClassStatus() != 1 && item.getClassStatus() != 3);

        RequestOptions options = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8)));
        ImageUtils.getDefaultImageLoader().load(item.getClassCover()).apply(options).into((ImageView) helper.getView(R.id.iv_course));

        RelativeLayout rlRoot = helper.getView(R.id.rl_root);
        // The layout's own background is stored once per row view, as a tag keyed by R.id.rl_root.
        // It is wrapped in a one-element array so that even a null background leaves a non-null
        // tag. Because of this, it is never captured again after the row has been given the
        // top-rounded drawable.
        Object savedBackground = rlRoot.getTag(R.id.rl_root);
        if (savedBackground == null) {
            savedBackground = new Drawable[]{rlRoot.getBackground()};
            rlRoot.setTag(R.id.rl_root, savedBackground);
        }
        // Only the row at adapter position 1 has its background set, to the top-rounded drawable;
        // other rows get back the background the layout gave them.
        if (helper.getAdapterPosition() == 1) {
            rlRoot.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_top));
        } else {
            rlRoot.setBackground(((Drawable[]) savedBackground)[0]);
        }

        TextView tvVideoType = helper.getView(R.id.tv_video_type);
        // The defaults are bg_home_course_corner_free with white text. Cases 1 to 3 swap the
        // drawable, and cases 2 and 3 also swap the text colour. A type outside 0..3 keeps both
        // defaults and shows an empty label.
        int drawable = R.drawable.bg_home_course_corner_free;
        int color = R.color.color_white;
        String type;
        switch (item.getClassType()) {
            case 0:
                type = "\u514d\u8d39";
                break;
            case 1:
                type = "\u9ec4\u91d1";
                drawable = R.drawable.bg_home_course_corner_gold;
                break;
            case 2:
                type = "\u94bb\u77f3";
                color = R.color.color_f7dab3;
                drawable = R.drawable.bg_home_course_corner_diamon;
                break;
            case 3:
                type = "\u738b\u8005";
                color = R.color.color_ffe7c7;
                drawable = R.drawable.bg_home_course_corner_king;
                break;
            default:
                type = "";
                break;
        }
        tvVideoType.setText(type);
        tvVideoType.setTextColor(mContext.getResources().getColor(color));
        tvVideoType.setBackground(mContext.getResources().getDrawable(drawable));
        // numInt2String formats the watch count, and the tv_course_time view is filled with the
        // teacher name, not a time.
        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(item.getWatchNum()))
                .setText(R.id.tv_course_time, item.getTeacherName());

        if (item.getUpdateRemind() == 1) {//有更新
            // The span below covers indexes 0 and 1, the two prefix characters. They keep their
            // width while unseen, and the space and class name after them stay visible.
            SpannableString spannableString = new SpannableString("\u7f29\u8fdb " + item.getClassName());
            //设置前景色为透明，留出更新标记的位置
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            //设置字体前景色
            spannableString.setSpan(foregroundColorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_title, spannableString);
            helper.setVisible(R.id.tv_update, true);
        } else {
            // Without an update the badge is hidden, and the plain class name replaces any spanned
            // title that a recycled row still held.
            helper.setVisible(R.id.tv_update, false).setText(R.id.tv_course_title, item.getClassName());
        }
    }

}
