package com.mitezo.classes.page.main.mine.customer;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.mitezo.classes.entity.WeChatCustomerBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;

/**
 * A WeChat contact to add: customer service (no "page"), the resource group (page 1; extra
 * "isResource" when opened for a resource), the teacher (page 2) or account logoff (page 3). The
 * contact comes from pri/setting/wx with the page as its type; its id can be copied and its QR
 * code saved.
 */
public class WeChatCustomerActivity extends BaseController<WeChatCustomerView> {

    private WeChatCustomerBean customer;

    @Override
    protected void initData() {
        int page = getIntent().getIntExtra("page", 0);
        view.setPage(page, getIntent().getBooleanExtra("isResource", false));
        Model.settingWeChat(page).compose(bindToLifecycle()).subscribe(new ApiCallback<WeChatCustomerBean>() {
            @Override
            public void onResult(WeChatCustomerBean data) {
                customer = data;
                if (data != null) {
                    view.setCustomer(data);
                }
            }
        });
    }

    public void copyAccount() {
        if (customer == null || TextUtils.isEmpty(customer.getWxAccount())) {
            return;
        }
        CommonUtils.copy2cliped(customer.getWxAccount());
        view.showMessage("微信号已复制，请到微信中添加");
    }

    public void saveQrCode() {
        if (customer == null || TextUtils.isEmpty(customer.getWxQrcode())) {
            return;
        }
        Glide.with(this).asBitmap().load(customer.getWxQrcode()).into(new CustomTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                String path = CommonUtils.saveBitmap(WeChatCustomerActivity.this, resource);
                if (!TextUtils.isEmpty(path)) {
                    view.showMessage("二维码已保存到：" + path);
                }
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
