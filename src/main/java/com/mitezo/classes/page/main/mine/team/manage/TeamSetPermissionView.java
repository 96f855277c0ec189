/*
 * Shows one member's avatar and name from the "url" and "name" intent extras above a list of
 * GroupDouYin entries. A tap on an item's child view hands that entry to the controller's
 * setState. setData replaces the list and updates a "(watched/total)" counter.
 */
package com.mitezo.classes.page.main.mine.team.manage;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.GroupDouYin;
import com.mitezo.classes.utils.ImageUtils;
import com.yzk.lightweightmvc.base.BaseView;

import java.io.Serializable;
import java.util.List;

public class TeamSetPermissionView extends BaseView<TeamSetPermissionActivity> {
    @BindView(R.id.icon)
    ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.count)
    TextView count;
    @BindView(R.id.list)
    RecyclerView list;

    private Adapter adapter;
    @Override
    public int setContentLayout() {
        return R.layout.activity_team_set_permisssion;
    }

    @Override
    public void onCreated() {
        // The adapter gets type 2 before it is attached to the RecyclerView.
        adapter = new Adapter();
        adapter.setType(2);
        list.setLayoutManager(new LinearLayoutManager(mController));
        list.setAdapter(adapter);
        // Position indexes the adapter's current data, which the last setData call replaced; the
        // cast assumes every item is a GroupDouYin.
        adapter.setOnItemChildClickListener((adapter, view, position) -> {
            GroupDouYin groupDouYin = (GroupDouYin) adapter.getData().get(position);
            ((TeamSetPermissionActivity)mController).setState(groupDouYin);
        });
        Intent intent = mController.getIntent();
        String url = intent.getStringExtra("url");
        String n = intent.getStringExtra("name");
        name.setText(n);
        // The avatar URL from the intent is loaded with a circle crop transform.
        ImageUtils.getDefaultImageLoader().load(url).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(icon);
    }

    public void setData(List<Serializable> datas,int count){
        adapter.setNewData(datas);
        int tCount = datas.size();
        // The counter joins the watched count and the list size, e.g. 2 of 5 gives "(2/5)" and an
        // empty list with count 0 gives "(0/0)".
        this.count.setText("("+count+"/"+tCount+")");
    }
}
