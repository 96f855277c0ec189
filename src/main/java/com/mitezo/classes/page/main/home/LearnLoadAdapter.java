/*
 * Adapter for a single-layout list that shows one image per LearnRoadBean.
 */
package com.mitezo.classes.page.main.home;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.LearnRoadBean;
import com.mitezo.classes.utils.ImageUtils;

import java.util.List;

/**
 *  学习路线
 */
public class LearnLoadAdapter extends BaseQuickAdapter<LearnRoadBean, BaseViewHolder> {
    public LearnLoadAdapter(@Nullable List<LearnRoadBean> data) {
        super(R.layout.item_learn_road, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, LearnRoadBean item) {
        // Loads each item's system image URL into the row's only ImageView with the app's default
        // image loader.
        ImageUtils.getDefaultImageLoader().load(item.getSystemImg()).into(((ImageView) helper.getView(R.id.iv_learn_road)));
    }
}
