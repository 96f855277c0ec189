/*
 * Binds a home course list where each CourseMutiBean carries an item type and one CourseBean. The
 * constructor maps each type constant to a row layout. convert switches on the holder's view type
 * and fills that layout from the bean: the cover image, a level badge chosen by class type, the
 * watch count, the teacher name and the title. When the update marker is shown, the title is
 * indented with a hidden prefix. The head and content branches repeat the same badge and title
 * logic against different view ids.
 */
package com.mitezo.classes.page.main.home;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class CourseMultiSectionAdapter extends BaseMultiItemQuickAdapter<CourseMutiBean, BaseViewHolder> {

  public CourseMultiSectionAdapter(List<CourseMutiBean> data) {
    super(data);
    // The keys must be the values CourseMutiBean.getItemType returns; a bean whose type is not
    // registered here has no layout to inflate.
    addItemType(CourseMutiBean.typeHeadCourse, R.layout.item_course_recommend);
    // Rows of typeOtherCourse get this layout inflated, but convert has no branch for that type,
    // so they show the layout unchanged.
    addItemType(CourseMutiBean.typeOtherCourse, R.layout.item_course_other);
    addItemType(CourseMutiBean.typeContentCourse, R.layout.item_course);
  }

  @Override
  protected void convert(@NonNull BaseViewHolder helper, CourseMutiBean item) {

    // getItemViewType comes from the item's getItemType, so the branch taken matches the layout
    // the constructor registered for that row.
    switch (helper.getItemViewType()) {
      case CourseMutiBean.typeHeadCourse:
        CourseBean courseBean = item.getCourseBean();
        ImageView iv_course_recommend = helper.getView(R.id.iv_course_recommend);
        ImageUtils.getDefaultImageLoader().load(courseBean.getClassCover()).into(iv_course_recommend);
        TextView tv_video_type = helper.getView(R.id.tv_video_type);
        String levelText;
        int levelColor, levelBackground;
        // Class types 0 to 3 pick the label, the text colour and the corner background. Any other
        // value falls to the default: an empty label over the class-0 background. For example,
        // type 2 gives color_f7dab3 text on bg_home_course_corner_diamon.
        switch (courseBean.getClassType()) {
          case 0:
            levelText = "免费";
            levelColor = mContext.getResources().getColor(R.color.color_white);
            levelBackground = R.drawable.bg_home_course_corner_free;
            break;
          case 1:
            levelText = "黄金";
            levelColor = mContext.getResources().getColor(R.color.color_white);
            levelBackground = R.drawable.bg_home_course_corner_gold;
            break;
          case 2:
            levelText = "钻石";
            levelColor = mContext.getResources().getColor(R.color.color_f7dab3);
            levelBackground = R.drawable.bg_home_course_corner_diamon;
            break;
          case 3:
            levelText = "王者";
            levelColor = mContext.getResources().getColor(R.color.color_ffe7c7);
            levelBackground = R.drawable.bg_home_course_corner_king;
            break;
          default:
            levelText = "";
            levelColor = mContext.getResources().getColor(R.color.color_white);
            levelBackground = R.drawable.bg_home_course_corner_free;
            break;
        }
        tv_video_type.setText(levelText);
        tv_video_type.setTextColor(levelColor);
        Drawable drawable = mContext.getResources().getDrawable(levelBackground);
        tv_video_type.setBackground(drawable);
        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(courseBean.getWatchNum())).setText(R.id.tv_course_recommend_teacher, courseBean.getTeacherName());
        // Both title paths set tv_update visibility and the title text, so a recycled row never
        // keeps the marker or title from its previous bind.
        if (courseBean.getUpdateRemind() == 1) {
          SpannableString spanString = new SpannableString("缩进  " + courseBean.getClassName());
          // Colour 0 is fully transparent ARGB, so the span over the first two characters hides
          // the placeholder while it still takes width, and the class name starts after a blank
          // gap on rows that show tv_update.
          ForegroundColorSpan span = new ForegroundColorSpan(0);
          spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          helper.setText(R.id.tv_course_recommend_title, spanString);
          helper.setVisible(R.id.tv_update, true);
        } else {
          helper.setVisible(R.id.tv_update, false);
          helper.setText(R.id.tv_course_recommend_title, courseBean.getClassName());
        }
        break;

      case CourseMutiBean.typeContentCourse:
        CourseBean courseBean1 = item.getCourseBean();
        // 8dp is converted to pixels for the current screen before Glide rounds the cover's
        // corners, so the radius looks the same across densities.
        RoundedCorners roundedCorners = new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8));
        RequestOptions options = RequestOptions.bitmapTransform(roundedCorners);
        ImageUtils.getDefaultImageLoader().load(courseBean1.getClassCover()).apply(options).into((ImageView) helper.getView(R.id.iv_course));
        RelativeLayout rl_root = helper.getView(R.id.rl_root);
        // Only the row at adapter position 1 gets the top-rounded white background. Every other
        // position gets back the background the layout gave rl_root.
        if (rl_root.getTag(R.id.rl_root) == null) {
          // The layout's own background is saved once, on this view's first bind, before any
          // branch below replaces it. Without it, a view shown at position 1 and then recycled
          // could not get its original background back.
          rl_root.setTag(R.id.rl_root, new Drawable[]{rl_root.getBackground()});
        }
        // getAdapterPosition counts any header views the adapter holds, so position 1 is the
        // second row overall, not necessarily the second data item.
        if (helper.getAdapterPosition() == 1) {
          rl_root.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_top));
        } else {
          rl_root.setBackground(((Drawable[]) rl_root.getTag(R.id.rl_root))[0]);
        }
        TextView tv_video_type1 = helper.getView(R.id.tv_video_type);
        String levelText1;
        int levelColor1, levelBackground1;
        switch (courseBean1.getClassType()) {
          case 0:
            levelText1 = "免费";
            levelColor1 = mContext.getResources().getColor(R.color.color_white);
            levelBackground1 = R.drawable.bg_home_course_corner_free;
            break;
          case 1:
            levelText1 = "黄金";
            levelColor1 = mContext.getResources().getColor(R.color.color_white);
            levelBackground1 = R.drawable.bg_home_course_corner_gold;
            break;
          case 2:
            levelText1 = "钻石";
            levelColor1 = mContext.getResources().getColor(R.color.color_f7dab3);
            levelBackground1 = R.drawable.bg_home_course_corner_diamon;
            break;
          case 3:
            levelText1 = "王者";
            levelColor1 = mContext.getResources().getColor(R.color.color_ffe7c7);
            levelBackground1 = R.drawable.bg_home_course_corner_king;
            break;
          default:
            levelText1 = "";
            levelColor1 = mContext.getResources().getColor(R.color.color_white);
            levelBackground1 = R.drawable.bg_home_course_corner_free;
            break;
        }
        tv_video_type1.setText(levelText1);
        tv_video_type1.setTextColor(levelColor1);
        Drawable drawable1 = mContext.getResources().getDrawable(levelBackground1);
        tv_video_type1.setBackground(drawable1);
        helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(courseBean1.getWatchNum())).setText(R.id.tv_course_time, courseBean1.getTeacherName());
        if (courseBean1.getUpdateRemind() == 1) {
          SpannableString spanString = new SpannableString("缩进 " + courseBean1.getClassName());
          ForegroundColorSpan span = new ForegroundColorSpan(0);
          spanString.setSpan(span, 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
          helper.setText(R.id.tv_course_title, spanString);
          helper.setVisible(R.id.tv_update, true);
        } else {
          helper.setVisible(R.id.tv_update, false);
          helper.setText(R.id.tv_course_title, courseBean1.getClassName());
        }
        break;
    }

  }
}
