/*
 * Shows one message. It reads the Msg that MessageActivity put under the "msg" extra and passes it
 * to MessageDetailView; when the extra is absent, it shows a short error toast instead and leaves
 * the view unfilled.
 */
package com.mitezo.classes.page.main.mine.message.messagedetail;

import android.widget.Toast;

import com.mitezo.classes.entity.Msg;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class MessageDetailActivity extends BaseController<MessageDetailView> {

    @Override
    protected void initData() {

        QMUIStatusBarHelper.setStatusBarLightMode(this);//* 沉浸式状态栏 状态栏字体-深色模式

        // The cast requires Msg to be Serializable; a missing extra gives null.
        Msg msg = (Msg) getIntent().getSerializableExtra("msg");
        if (msg!=null){
            view.setMessageContent(msg);
        }else {
            Toast.makeText(this, "消息详情有误", Toast.LENGTH_SHORT).show();
        }

    }
}
