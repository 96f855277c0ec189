package com.mitezo.classes.page.main.list.account;

import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DarenDetailEntry;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class ListAccountDetailView extends BaseView<ListAccountDetailActivity> {

    private ImageView ivAvatar;
    private TextView tvName;
    private TextView tvDouyinId;
    private TextView tvFansCount;
    private TextView tvDiggCount;
    private TextView tvAwmeCount;
    private TextView tvKeep;

    @Override
    public int setContentLayout() {
        return R.layout.activity_list_account_detail;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUITopBarLayout topBar = mController.findViewById(R.id.top_bar);
        topBar.setTitle("账号详情");
        ivAvatar = mController.findViewById(R.id.iv_avatar);
        tvName = mController.findViewById(R.id.tv_name);
        tvDouyinId = mController.findViewById(R.id.tv_douyin_id);
        tvFansCount = mController.findViewById(R.id.tv_fans_count);
        tvDiggCount = mController.findViewById(R.id.tv_digg_count);
        tvAwmeCount = mController.findViewById(R.id.tv_awme_count);
        tvKeep = mController.findViewById(R.id.tv_keep);
        tvKeep.setOnClickListener(v -> mController.keep());
    }

    public void setData(DarenDetailEntry data) {
        ImageUtils.getDefaultImageLoader().load(data.getAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into(ivAvatar);
        tvName.setText(data.getName());
        tvDouyinId.setText("抖音号：" + data.getDouyinId());
        tvFansCount.setText("粉丝\n" + CommonUtils.numInt2String(data.getFansCount()));
        tvDiggCount.setText("获赞\n" + CommonUtils.numInt2String(data.getDiggCount()));
        tvAwmeCount.setText("作品\n" + CommonUtils.numInt2String(data.getAwmeCount()));
    }

    public void setKeep(boolean kept) {
        tvKeep.setText(kept ? "已关注" : "关注");
    }
}
