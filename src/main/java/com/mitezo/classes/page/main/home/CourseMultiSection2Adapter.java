/*
 * Renders a mixed course home list in which each CourseMultiHomeBean chooses a layout by its item
 * type. The convert method then sends the entry to a per-type binder, which casts the untyped
 * payload to the class that type expects. Title rows expose a look-more click through the
 * adapter's child-click mechanism. Vertical rows feed a whole class list into a GridViewPager,
 * while grid rows draw a single course card. Clicks inside the pager call itemClick, which opens
 * one of two detail activities depending on whether the course has any classes.
 */
package com.mitezo.classes.page.main.home;

import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.entity.LearnRoadBean;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.widget.GridViewPager.GridViewPager;

import java.util.List;

public class CourseMultiSection2Adapter extends BaseMultiItemQuickAdapter<CourseMultiHomeBean, BaseViewHolder> {

    /**
     * Each constant is paired with its row layout. The view type seen in convert is the same value
     * as the entry's item type.
     */
    public CourseMultiSection2Adapter(List<CourseMultiHomeBean> data) {
        super(data);
        addItemType(CourseMultiHomeBean.typeTitle, R.layout.item_course_other);
        addItemType(CourseMultiHomeBean.typeLearnRoad, R.layout.item_learn_road);
        addItemType(CourseMultiHomeBean.typeCourseGrid, R.layout.item_course_recommend);
        addItemType(CourseMultiHomeBean.typeCourseVertical, R.layout.item_course_vertical);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, CourseMultiHomeBean item) {
        // The switch is on the holder's view type, which comes from the item's getItemType. A type
        // with no case here is left unbound.
        switch (helper.getItemViewType()) {
            case CourseMultiHomeBean.typeTitle:
                typeTitle(helper, item);
                break;
            case CourseMultiHomeBean.typeLearnRoad:
                typeLearnRoad(helper, item);
                break;
            case CourseMultiHomeBean.typeCourseGrid:
                typeGridData(helper, item);
                break;
            case CourseMultiHomeBean.typeCourseVertical:
                typeVerticalData(helper, item);
                break;
        }
    }

    private void typeTitle(@NonNull BaseViewHolder helper, CourseMultiHomeBean item) {
        // This cast throws ClassCastException if a title entry was built with a payload other than
        // a CourseClassifyBean.
        CourseClassifyBean courseClassifyBean = (CourseClassifyBean) item.getTypeObj();
        helper.setText(R.id.tv_title, courseClassifyBean.getClassifyName());
        // This only registers the child view for the adapter's item-child click callback. The
        // handling itself is done by whoever sets that listener.
        helper.addOnClickListener(R.id.tv_look_more);
    }

    private void typeVerticalData(@NonNull BaseViewHolder helper, CourseMultiHomeBean item) {
        CourseClassifyBean courseClassifyBean = (CourseClassifyBean) item.getTypeObj();
        GridViewPager gridviewpager = helper.getView(R.id.gridviewpager);
        // The same class list is passed as the data and its size as the total count. The position
        // reported by the click listener indexes back into that same list.
        gridviewpager.setData(courseClassifyBean.getClassList())
                .setDataAllCount(courseClassifyBean.getClassList().size())
                .setGridItemClickListener(position ->
                        itemClick(courseClassifyBean.getClassList().get(position))
                ).show();
    }

    /**
     * A public entry point that opens the detail screen for one course and does nothing for null.
     * A class number of 0 opens the no-video detail activity, and any other value, negative ones
     * included, opens the regular one.
     */
    public void itemClick(CourseBean item) {
        if (item == null) return;
        Intent intent;
        if (item.getClassNum() != 0) {
            intent = new Intent(mContext, CourseDetailsActivity.class);
        } else {
            intent = new Intent(mContext, CourseDetailsNoVideoActivity.class);
        }
        // The id extra is sent as a string, so the receiving activity must
        // read a String.
        intent.putExtra("id", String.valueOf(item.getClassId()));
        mContext.startActivity(intent);
    }

    private void typeLearnRoad(@NonNull BaseViewHolder helper, CourseMultiHomeBean item) {
        LearnRoadBean learnRoadBean = (LearnRoadBean) item.getTypeObj();
        // The payload must be a LearnRoadBean. Only the system image is drawn for this row.
        ImageUtils.getDefaultImageLoader().load(learnRoadBean.getSystemImg()).into((ImageView) helper.getView(R.id.iv_learn_road));
    }

    /**
     * Binds the single CourseBean payload the same way as the recommendation adapter. That
     * includes the tier mapping for types 0 to 3 and the two-space transparent title prefix when
     * the update reminder is 1.
     */
    private void typeGridData(@NonNull BaseViewHolder helper, CourseMultiHomeBean item) {
        CourseBean courseBean = (CourseBean) item.getTypeObj();
        ImageView imageView = helper.getView(R.id.iv_course_recommend);
        ImageUtils.getDefaultImageLoader().load(courseBean.getClassCover()).into(imageView);
        TextView tvVideoType = (TextView) helper.getView(R.id.tv_video_type);
        String videoType = "";
        int radius_color_shape = R.drawable.bg_home_course_corner_free;
        int color = R.color.color_white;
        switch (courseBean.getClassType()) {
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

        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(courseBean.getWatchNum()))
                .setText(R.id.tv_course_recommend_teacher, courseBean.getTeacherName());

        if (courseBean.getUpdateRemind() == 1) {
            SpannableString spannableString = new SpannableString("缩进  " + courseBean.getClassName());
            ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.TRANSPARENT);
            spannableString.setSpan(colorSpan, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_course_recommend_title, spannableString);
            helper.setVisible(R.id.tv_update, true);
        } else {
            // The else branch hides tv_update and sets the plain class name, clearing any prefix
            // left behind by a recycled row.
            helper.setVisible(R.id.tv_update, false);
            helper.setText(R.id.tv_course_recommend_title, courseBean.getClassName());
        }
    }
}
