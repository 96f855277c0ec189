/*
 * Binds each Msg to an item_message row: the title, creation time and content text, plus an unread
 * marker. The list given to the constructor is the list the adapter shows, and MessageView fills
 * it and replaces it.
 */
package com.mitezo.classes.page.main.mine.message;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.Msg;

import java.util.List;

public class MessageAdapter extends BaseQuickAdapter<Msg, BaseViewHolder> {

    public MessageAdapter(@Nullable List<Msg> data) {
        super(R.layout.item_message, data);
    }
    @Override
    protected void convert(@NonNull BaseViewHolder helper, final Msg item) {
        helper.setText(R.id.item_msg_tv_title, item.getMsgTitle());
        helper.setText(R.id.item_msg_tv_date, item.getCreateTime());
        helper.setText(R.id.item_msg_tv_des, item.getMsgContent());
        ImageView iv_reading = helper.itemView.findViewById(R.id.iv_unread_message);
        // Only msgStatus 0 shows the unread icon. Any other value, such as 1 after reading, sets
        // it to GONE, so it takes no space.
        iv_reading.setVisibility(item.getMsgStatus() == 0 ? View.VISIBLE : View.GONE);
    }


}
