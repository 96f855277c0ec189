/*
 * Binds each submitted question to a list row, filling in the title, creation time and a status
 * label with a leading icon. An answered question (status 2) whose answer is still unread
 * (answerRead 0) gets a title that starts with a small drawable. The drawable is drawn vertically
 * centred in place of the first leading space and serves as an unread marker. The status switch
 * gives -1 a refusal label and 2 an answered label. Every other value gets a waiting label, and
 * each label has its own icon and colour.
 */
package com.mitezo.classes.page.main.question.myqst;

import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.QstMyCommitBean;
import com.mitezo.classes.widget.CenterAlignImageSpan;

import java.util.List;

public class MyQstAdapter extends BaseQuickAdapter<QstMyCommitBean, BaseViewHolder> {


    public MyQstAdapter(@Nullable List<QstMyCommitBean> data) {
        super(R.layout.item_my_question, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QstMyCommitBean item) {
        TextView textView;
        Drawable drawable;
        if (item.getAnswerRead() == 0 && item.getStatus() == 2) {
            // The three leading spaces give the span a character to replace at index 0 and leave a
            // gap before the title text.
            String text = "   " + item.getQuestionTitle();
            SpannableString spannableString = new SpannableString(text);
            drawable = mContext.getResources().getDrawable(R.drawable.shape_ff3233_6_round);
            //设置边界
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            //垂直居中
            CenterAlignImageSpan span = new CenterAlignImageSpan(drawable);
            // Only index 0 is covered, so the drawable replaces a single space and the other two
            // stay as visible spacing.
            spannableString.setSpan(span, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            helper.setText(R.id.tv_question_title, spannableString);
        } else {
            helper.setText(R.id.tv_question_title, item.getQuestionTitle());
        }
        helper.setText(R.id.tv_time, item.getCreateTime());
        textView = helper.getView(R.id.tv_status);
        switch (item.getStatus()) {
            case -1:
                //不回答
                drawable = mContext.getResources().getDrawable(R.mipmap.rst_refuse);
                textView.setText("不回答");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff5d5a));
                break;
            // Writing default before case 2 does not change matching: a status of 2 still reaches
            // case 2, and default only takes values other than -1 and 2.
            default:
                //待解答
                drawable = mContext.getResources().getDrawable(R.mipmap.rst_wait);
                textView.setText("待解答");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_ff6c2c));
                break;
            case 2:
                //已解答
                drawable = mContext.getResources().getDrawable(R.mipmap.rst_complete);
                textView.setText("已解答");
                textView.setTextColor(mContext.getResources().getColor(R.color.color_51c779));
                break;
        }
        // The padding is in pixels and separates the icon from the label text.
        textView.setCompoundDrawablePadding(14);
        // Every switch branch reassigns drawable, so the unread-marker drawable from the title
        // step is never used here.
        textView.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
    }
}
