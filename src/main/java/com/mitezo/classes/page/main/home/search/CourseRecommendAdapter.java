/*
 * Binds each recommended search string to a ranked row in the hot-search list. Adapter positions
 * are used directly as rank numbers, so with the one header view the tag view adds, position 1 is
 * the first string and getData().size() is the last; those two rows get rounded top and bottom
 * backgrounds. Ranks 1 to 3 show a medal image and a highlight color. Other rows hide the medal
 * and restore the number's original color, which is cached on the view itself so a recycled row
 * can get it back.
 */
package com.mitezo.classes.page.main.home.search;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;

import java.util.List;

public class CourseRecommendAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public CourseRecommendAdapter(@Nullable List<String> data) {
        super(R.layout.item_recommend_search, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, String item) {

        RelativeLayout relativeLayout = helper.getView(R.id.rl_root);
        // The else branch is needed because rows are recycled: a view that once held rank 1 would
        // otherwise keep its rounded top.
        if (helper.getAdapterPosition() == 1) {
            relativeLayout.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_top));
        } else {
            relativeLayout.setBackgroundColor(Color.WHITE);
        }

        // This runs after the first branch, so in a single-item list the row at position 1 gets
        // the top shape and then has it replaced by the bottom shape.
        if (getData().size() == helper.getAdapterPosition()) {
            relativeLayout.setBackground(mContext.getDrawable(R.drawable.bg_ffffff_radius10_bottom));
        }

        ImageView ivRank = helper.getView(R.id.iv_positon);
        ivRank.setVisibility(View.VISIBLE);
        TextView tvPosition = helper.getView(R.id.tv_position);
        // Saves the layout's original text colors once per view, before any case below recolors
        // it, so the default case can read them back.
        if (tvPosition.getTag(R.id.tv_position) == null) {
            tvPosition.setTag(R.id.tv_position, tvPosition.getTextColors());
        }

        switch (helper.getAdapterPosition()) {
            case 1:
                ivRank.setImageDrawable(mContext.getDrawable(R.mipmap.search_position1));
                helper.setTextColor(R.id.tv_position,mContext.getResources().getColor(R.color.color_ffa903));
                break;
            case 2:
                ivRank.setImageDrawable(mContext.getDrawable(R.mipmap.search_position2));
                helper.setTextColor(R.id.tv_position,mContext.getResources().getColor(R.color.color_ffa903));
                break;
            case 3:
                ivRank.setImageDrawable(mContext.getDrawable(R.mipmap.search_position3));
                helper.setTextColor(R.id.tv_position,mContext.getResources().getColor(R.color.color_ffa903));
                break;
            default:
                // INVISIBLE rather than GONE keeps the image's space in the row.
                ivRank.setVisibility(View.INVISIBLE);
                tvPosition.setTextColor((ColorStateList) tvPosition.getTag(R.id.tv_position));
                break;
        }

        helper
                .setText(R.id.title, item)
                .setText(R.id.tv_position, CommonUtils.numInt2String(helper.getAdapterPosition()));

    }
}
