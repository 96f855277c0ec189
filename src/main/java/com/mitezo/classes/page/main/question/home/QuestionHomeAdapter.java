/*
 * Multi-type list adapter for the question home feed. Each QstMultiTypeBean carries a type code
 * and a payload: type 1 holds a QstListBean rendered with item_question, and type 2 a CourseBean
 * rendered with item_course. convert casts the payload by that code, so a mismatched payload
 * throws ClassCastException. Keyword chips and the ellipsis are built in code as TextViews sized
 * in dp and sp.
 */
package com.mitezo.classes.page.main.question.home;

import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.QstListBean;
import com.mitezo.classes.entity.QstMultiTypeBean;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.List;

public class QuestionHomeAdapter extends BaseMultiItemQuickAdapter<QstMultiTypeBean, BaseViewHolder> {

    public QuestionHomeAdapter(@Nullable List<QstMultiTypeBean> data, Context context) {
        super(data);

        // These type codes must match the values getItemType returns on the items.
        addItemType(1, R.layout.item_question);
        addItemType(2, R.layout.item_course);


    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QstMultiTypeBean item) {
        if (item.getItemType() == 1) {
            QstListBean data = (QstListBean) item.getTypeObj();
            TextView tvTitle = (TextView) helper.getView(R.id.tv_question_title);
            RelativeLayout rl_item_bottom = (RelativeLayout) helper.getView(R.id.rl_item_bottom);
            LinearLayout ll_tag_out = (LinearLayout) helper.getView(R.id.ll_tag_out);
            TextView tv_time = (TextView) helper.getView(R.id.tv_time);
            if (data.getSelection() == 1) {
                // For selected questions, two placeholder characters are drawn transparent,
                // leaving a blank gap before the title while the tv_choice label is shown.
                SpannableString ss = new SpannableString("缩进" + data.getQuestionTitle());
                ss.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                tvTitle.setText(ss);
                helper.setVisible(R.id.tv_choice, true);
            } else {
                helper.setVisible(R.id.tv_choice, false);
                helper.setText(R.id.tv_question_title, data.getQuestionTitle());
            }
            helper.setText(R.id.tv_time, data.getCreateTime());

            // Rows are recycled, so chips from a previous binding must be removed first.
            ll_tag_out.removeAllViews();

            // Keywords share a budget of 8 characters, taken in order. With "abc", "defg" and
            // "hi", the first two fit (3, then 7), but the third would reach 9, so an ellipsis is
            // added and the loop stops; later keywords are never considered, even if shorter.
            int count = 0;//当前长度
            for (String s : data.getKeywordList()) {
                if (s.length() + count <= 8) {
                    //完全装得下
                    ll_tag_out.addView(getKeywordTextView(s));
                    count += s.length();
                } else {
                    ll_tag_out.addView(getPointTextView());
                    break;
                }
            }


        } else if (item.getItemType() == 2) {
            CourseBean data = (CourseBean) item.getTypeObj();
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext, 8)));
            ImageUtils.getDefaultImageLoader().load(data.getClassCover())
                    .apply(requestOptions)
                    .into((ImageView) helper.getView(R.id.iv_course));

            RelativeLayout rlRoot = helper.getView(R.id.rl_root);
            rlRoot.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius5));
            // Copies the current params into RelativeLayout form so the margins can be set: 16dp
            // left and right, 9dp top and none at the bottom.
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(rlRoot.getLayoutParams());

            params.setMargins(QMUIDisplayHelper.dpToPx(16), QMUIDisplayHelper.dpToPx(9), QMUIDisplayHelper.dpToPx(16), 0);
            rlRoot.setLayoutParams(params);

            TextView textView = helper.getView(R.id.tv_video_type);
            int id = R.drawable.bg_home_course_corner_free;

            // Class type picks the badge label, background and text colour: 0 is the free badge, 1
            // gold, 2 diamond with color_f7dab3 and 3 king with color_ffe7c7. Types 0 and 1 keep
            // white text, and any other value gives an empty label on the free background in
            // white.
            String str = "";
            int color = R.color.color_white;
            switch (data.getClassType()) {
                case 0:
                    str = "免费";
                    break;
                case 1:
                    id = R.drawable.bg_home_course_corner_gold;
                    str = "黄金";
                    break;
                case 2:
                    id = R.drawable.bg_home_course_corner_diamon;
                    str = "钻石";
                    color = R.color.color_f7dab3;
                    break;
                case 3:
                    id = R.drawable.bg_home_course_corner_king;
                    str = "王者";
                    color = R.color.color_ffe7c7;
                    break;
                default:
                    str = "";
            }
            textView.setText(str);
            textView.setTextColor(mContext.getResources().getColor(color));
            textView.setBackground(mContext.getResources().getDrawable(id));

            helper.setText(R.id.tv_course_title, data.getClassName());
            helper.setText(R.id.tv_watch_num, CommonUtils.numInt2String(data.getWatchNum()))
                    .setText(R.id.tv_course_time, data.getTeacherName());
        }
    }


    /**
     * Builds one rounded grey chip: 13sp text, 12dp by 6dp padding and an 8dp right margin
     * separating it from the next chip.
     */
    private TextView getKeywordTextView(String str) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        params.setMargins(0, 0, getDp2px(8), 0);
        textView.setPadding(getDp2px(12), getDp2px(6), getDp2px(12), getDp2px(6));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5f5_radius30));
        textView.setText(str);
        textView.setTextColor(Color.parseColor("#A9A9A9"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        textView.setLayoutParams(params);
        return textView;
    }

    /**
     * Builds the trailing ellipsis shown when keywords exceed the budget; it has no margin or
     * background and uses larger 16sp text.
     */
    private TextView getPointTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        textView.setGravity(Gravity.CENTER);
        textView.setText("...");
        textView.setTextColor(Color.parseColor("#A9A9A9"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setLayoutParams(params);
        return textView;
    }


    /**
     * Converts dp to pixels using the adapter's context.
     */
    private int getDp2px(int num) {
        return QMUIDisplayHelper.dp2px(mContext, num);
    }
}
