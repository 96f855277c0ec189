/*
 * Binds each search result row: a title with search characters highlighted, a choice marker for
 * selected items, the creation time, and a row of keyword chips cut off by total length.
 * setSearchStr must run before rows are bound, because highlighting reads charMap built from the
 * last search text. Highlighting works per character. Every occurrence of any letter, digit or CJK
 * ideograph from the search text is coloured, not only the whole phrase.
 */
package com.mitezo.classes.page.main.question.search;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.QstListBean;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class QuestionSearchRstAdapter extends BaseQuickAdapter<QstListBean, BaseViewHolder> {

    /**
     * Keys are single characters of the filtered search text. The values hold each character's
     * last position, and only the key set is read.
     */
    private HashMap<String, Integer> charMap = new HashMap<>();

    public QuestionSearchRstAdapter(@Nullable List<QstListBean> data) {
        super(R.layout.item_question_search_result, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, QstListBean item) {
        TextView title = (TextView) helper.getView(R.id.tv_question_title);
        LinearLayout llOut = (LinearLayout) helper.getView(R.id.ll_tag_out);
        if (item.getSelection() == 1) {
            // Selected items get two placeholder characters before the title, which the next line
            // makes transparent to leave a blank indent.
            SpannableString spannableString = lightWord("缩进" + item.getQuestionTitle());
            // The transparent span covers indices 0 and 1, exactly the two prefix characters.
            spannableString.setSpan(new ForegroundColorSpan(Color.TRANSPARENT), 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            title.setText(spannableString);
            helper.setVisible(R.id.tv_choice, true);
        } else {
            title.setText(lightWord(item.getQuestionTitle()));
            helper.setVisible(R.id.tv_choice, false);
        }
        helper.setText(R.id.tv_time, item.getCreateTime());

        // Rows are recycled, so the previous item's chips are removed before new ones are added.
        llOut.removeAllViews();
        int count = 0;
        // Chips share a budget of 8 characters. For keywords "abc", "defg", "hi": 3 gives count 3,
        // 4 gives 7, then 2+7=9 exceeds 8, so "..." is added and the loop stops. A first keyword
        // longer than 8 shows only the ellipsis.
        for (String keyword : item.getKeywordList()) {
            if (keyword.length() + count > 8) {
                llOut.addView(getPointTextView());
                break;
            }
            llOut.addView(getKeywordTextView(keyword));
            count += keyword.length();

        }

    }

    /**
     * For each search character, getIndex finds every occurrence and a one-character colour span
     * is set there. For example, search "ab" on "abca" colours indices 0, 1 and 3.
     */
    private SpannableString lightWord(String text) {
        SpannableString spanStr = new SpannableString(text);
        // 设置高亮颜色
        for (String s : charMap.keySet()) {
            List<Integer> index = getIndex(text, s);
            // 循环添加
            for (Integer value : index) {
                spanStr.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.vest_main)), value, value + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            }
        }
        return spanStr;
    }

    private TextView getKeywordTextView(String keyword) {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // The 8dp right margin spaces the chips apart.
        params.setMargins(0, 0, getDp2px(8),
                0);
        textView.setPadding(getDp2px(12), getDp2px(6), getDp2px(12), getDp2px(6));
        textView.setGravity(Gravity.CENTER);
        textView.setBackground(mContext.getResources().getDrawable(R.drawable.bg_f5f5f5_radius30));
        textView.setText(keyword);
        textView.setTextColor(Color.parseColor("#A9A9A9"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13f);
        textView.setLayoutParams(params);

        return textView;
    }
    private TextView getPointTextView() {
        TextView textView = new TextView(mContext);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);

        textView.setGravity(Gravity.CENTER);
        textView.setText("...");
        textView.setTextColor(Color.parseColor("#A9A9A9"));
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f);
        textView.setLayoutParams(params);

        return textView;
    }
    /**
     * Converts dp to pixels for the current display density.
     */
    private int getDp2px(int pix) {
        return QMUIDisplayHelper.dp2px(mContext, pix);
    }

    /**
     * Rebuilds the highlight characters and must be called before the list is notified, so the
     * next binding uses them.
     */
    void setSearchStr(String searchTag) {
        charMap.clear();
        //过滤掉特殊符号
        String filter = searchTag.replaceAll("[^a-zA-Z0-9\\u4e00-\\u9fa5]", "");
        for (int i = 0; i < filter.length(); i++) {
            // Repeated characters collapse into one key: "Java" yields J, a and v.
            charMap.put(String.valueOf(filter.charAt(i)), i);
        }
    }


    /**
     * 记录所有索引
     *
     * @param text   文本
     * @param indexStr 搜索的字符串
     * @return 索引的列表
     */
    public List<Integer> getIndex(String text, String indexStr) {
        List<Integer> indexList = new ArrayList<>();
        int index;
        int count = 0;
        while (text.contains(indexStr)) {
            index = text.indexOf(indexStr);
            //记录索引
            count += text.substring(0, text.indexOf(indexStr) + indexStr.length()).length();
            indexList.add(count - indexStr.length());
            //去掉已经判断过的字符串
            text = text.substring(index + indexStr.length());
        }
        return indexList;
    }
}
