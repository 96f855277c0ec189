/*
 * Binds each invite record row to a masked phone number, the date part of its creation time and a
 * registration status label.
 */
package com.mitezo.classes.page.main.mine.invite;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.InviteRecordBean;

import java.util.List;

public class InviteAdapter extends BaseQuickAdapter<InviteRecordBean.PageBean.ListBean, BaseViewHolder> {

    public InviteAdapter(@Nullable List<InviteRecordBean.PageBean.ListBean> data) {
        super(R.layout.item_invite_record, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, InviteRecordBean.PageBean.ListBean bean) {
        // Keeps characters 0-3 and 7-10 with four asterisks between, so "13800001234" becomes
        // "1380****1234"; the phone must have at least 11 characters or substring throws.
        helper.setText(R.id.item_invite_phone, bean.getPhone().substring(0, 4) + "****" + bean.getPhone().substring(7, 11));
        // Keeps the text before the first space; a value with no space is shown whole.
        helper.setText(R.id.item_invite_time, bean.getCreateTime().split(" ")[0]);
        // Status 0 picks the first label; any other value picks the second.
        helper.setText(R.id.item_invite_status, bean.getRegisterStatus() == 0 ? "注册未登录" : "注册成功");
    }
}
