/*
 * Binds each ResourceBean into the item_resource layout, showing only its resource name in
 * tv_title.
 */
package com.mitezo.classes.page.main.home.resource;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.ResourceBean;

import java.util.List;

public class ResourceAdapter extends BaseQuickAdapter<ResourceBean, BaseViewHolder> {
    /**
     * BaseQuickAdapter keeps this list as its data, so rows the caller adds to it appear after
     * notifyDataSetChanged.
     */
    public ResourceAdapter(@Nullable List<ResourceBean> data) {
        super(R.layout.item_resource, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, ResourceBean item) {
        helper.setText(R.id.tv_title,item.getResourceName());
    }
}
