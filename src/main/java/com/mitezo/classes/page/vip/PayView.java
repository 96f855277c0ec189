package com.mitezo.classes.page.vip;

import android.widget.TextView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.VipPriceInfo;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class PayView extends BaseView<PayActivity> {

    private TextView tvPayLevel;
    private TextView tvPayPrice;

    @Override
    public int setContentLayout() {
        return R.layout.activity_pay;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        QMUITopBarLayout topBar = mController.findViewById(R.id.top_bar);
        topBar.setTitle("确认支付");
        tvPayLevel = mController.findViewById(R.id.tv_pay_level);
        tvPayPrice = mController.findViewById(R.id.tv_pay_price);
        mController.findViewById(R.id.tv_pay_wx).setOnClickListener(v -> mController.payWx());
        mController.findViewById(R.id.tv_pay_ali).setOnClickListener(v -> mController.payAli());
    }

    /** The level and period as VipAdapter names them (vipType 2: 1, 1: 3, other: 12 months). */
    public void setPriceInfo(VipPriceInfo info) {
        String level;
        if ("3".equals(info.getVipLevel())) {
            level = "王者会员";
        } else if ("2".equals(info.getVipLevel())) {
            level = "钻石会员";
        } else {
            level = "黄金会员";
        }
        String months;
        if (info.getVipType() == 2) {
            months = "1个月";
        } else if (info.getVipType() == 1) {
            months = "3个月";
        } else {
            months = "12个月";
        }
        tvPayLevel.setText(level + " " + months);
        tvPayPrice.setText("￥" + info.getVipRealPrice());
    }
}
