/*
 * Fills one row of item_dou_plus_data for each DOU+ item with its warning value, identity label,
 * money, play count, end time and review time.
 */
package com.mitezo.classes.page.main.data.dou_plus_data;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusDataListBean;

import java.util.List;

public class DouPlusDataAdapter extends BaseQuickAdapter<DouPlusDataListBean.DouPlusDataBean, BaseViewHolder> {

    public DouPlusDataAdapter(@Nullable List<DouPlusDataListBean.DouPlusDataBean> data) {
        super(R.layout.item_dou_plus_data, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, DouPlusDataListBean.DouPlusDataBean item) {
        // Identity 0 shows the user label and every other value shows the fan label. Numbers pass
        // through String.valueOf so that setText gets text rather than an int it would treat as a
        // resource id.
        helper.setText(R.id.tv_warning_setting, "警戒值：" + item.getWarnMoney())
                .setText(R.id.tv_username, item.getIdentity() == 0 ? "用户" : "粉丝")
                .setText(R.id.et_warning_line, String.valueOf(item.getMoney()))
                .setText(R.id.tv_play_num, String.valueOf(item.getPlayCount()))
                .setText(R.id.tv_end_time, item.getEndTime())
                .setText(R.id.tv_verify_time, "DOU+审核时间  " + item.getStartTime());
    }

}
