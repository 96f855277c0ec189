/*
 * Shows team rows from one item layout in one of three modes chosen by setType. Mode 0 shows
 * pending join requests with reject and accept buttons, and mode 1 shows members with kick and
 * manage buttons. Mode 2 shows GroupDouYin entries with a single visibility button. Items are held
 * as Serializable so one adapter serves both entity classes, which means the list's element class
 * must match the mode or the cast in convert throws ClassCastException. Button clicks are only
 * registered here and reach whoever sets the adapter's item-child click listener.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.GroupDouYin;
import com.mitezo.classes.entity.TeamMember;
import com.mitezo.classes.utils.ImageUtils;

import java.io.Serializable;

public class Adapter extends BaseQuickAdapter<Serializable, BaseViewHolder> {

    /**
     * Defaults to 0, the request mode. Changing it does not rebind rows by itself; rows pick it up
     * the next time convert runs.
     */
    private int type;

    public Adapter() {
        // Starts without data; rows arrive later through setNewData.
        super(R.layout.item_team_manage_item, null);

    }


    @Override
    protected void convert(@NonNull BaseViewHolder helper, Serializable item) {

        if (type == 0) {
            TeamMember teamMember = (TeamMember) item;
            // The labels read reject on button_1 and agree on button_2. addOnClickListener makes
            // taps reach the item-child click listener with the button's view id.
            helper.setText(R.id.button_1, "拒绝")
                    .addOnClickListener(R.id.button_1);
            helper.setText(R.id.button_2, "同意")
                    .addOnClickListener(R.id.button_2);
            helper.setText(R.id.name, teamMember.getUserName());
            // Avatars are circle-cropped through Glide's CircleCrop transform.
            ImageUtils.getDefaultImageLoader()
                    .load(teamMember.getUserProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.icon));
        } else if (type == 1) {
            helper.setText(R.id.button_1, "踢出")
                    .addOnClickListener(R.id.button_1);
            helper.setText(R.id.button_2, "管理")
                    .addOnClickListener(R.id.button_2);
            TeamMember teamMember = (TeamMember) item;
            helper.setText(R.id.name, teamMember.getUserName());
            ImageUtils.getDefaultImageLoader()
                    .load(teamMember.getUserProfile())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.icon));
        } else if (type == 2) {
            GroupDouYin groupDouYin = (GroupDouYin) item;
            // This mode uses only the second button, so the first is taken out of the layout.
            helper.getView(R.id.button_1).setVisibility(View.GONE);
            // The label reads visible or not visible by isWatch. The background and text color
            // below follow the same flag, so the button shows the on or off state.
            TextView textView = helper.setText(R.id.button_2, groupDouYin.isWatch() ? "可见" : "不可见").getView(R.id.button_2);
            textView.setBackgroundResource(groupDouYin.isWatch() ? R.drawable.bg_vest_main_stroke_radius17 : R.drawable.bg_bfbfbf_hollow_16dp);
            textView.setTextColor(Color.parseColor(groupDouYin.isWatch() ? "#F7474A" : "#ff2e2e2e"));
            helper.addOnClickListener(R.id.button_2);
            helper.setText(R.id.name, groupDouYin.getNickname());
            ImageUtils.getDefaultImageLoader()
                    .load(groupDouYin.getDyAvatar())
                    .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                    .into((ImageView) helper.getView(R.id.icon));
        }
    }

    public void setType(int type) {
        this.type = type;
    }


}
