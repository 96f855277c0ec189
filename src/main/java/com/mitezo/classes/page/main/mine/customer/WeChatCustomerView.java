package com.mitezo.classes.page.main.mine.customer;

import android.widget.ImageView;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.WeChatCustomerBean;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class WeChatCustomerView extends BaseView<WeChatCustomerActivity> {

    private QMUITopBarLayout topBar;
    private TextView tvTip;
    private ImageView ivQrcode;
    private TextView tvWxName;
    private TextView tvWxAccount;

    @Override
    public int setContentLayout() {
        return R.layout.activity_wechat_customer;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        topBar = mController.findViewById(R.id.top_bar);
        tvTip = mController.findViewById(R.id.tv_tip);
        ivQrcode = mController.findViewById(R.id.iv_qrcode);
        tvWxName = mController.findViewById(R.id.tv_wx_name);
        tvWxAccount = mController.findViewById(R.id.tv_wx_account);
        mController.findViewById(R.id.tv_copy_account).setOnClickListener(v -> mController.copyAccount());
        mController.findViewById(R.id.tv_save_qrcode).setOnClickListener(v -> mController.saveQrCode());
    }

    public void setPage(int page, boolean isResource) {
        switch (page) {
            case 1:
                topBar.setTitle("资源群");
                tvTip.setText(isResource ? "添加微信，领取资源" : "添加微信，加入资源群");
                break;
            case 2:
                topBar.setTitle("联系导师");
                tvTip.setText("添加导师微信，获得一对一指导");
                break;
            case 3:
                topBar.setTitle("注销账号");
                tvTip.setText("请添加客服微信，申请注销账号");
                break;
            default:
                topBar.setTitle("联系客服");
                tvTip.setText("添加客服微信，为您解答问题");
                break;
        }
    }

    public void setCustomer(WeChatCustomerBean customer) {
        tvWxName.setText(customer.getWxName());
        tvWxAccount.setText("微信号：" + customer.getWxAccount());
        ImageUtils.getDefaultImageLoader().load(customer.getWxQrcode()).into(ivQrcode);
    }
}
