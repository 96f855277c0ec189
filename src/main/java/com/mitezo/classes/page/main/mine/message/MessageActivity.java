/*
 * Drives the message list screen. On start it sets a light status bar and asks for page 1, and
 * every reply is handed to the bound MessageView, which owns the rows and the page counter.
 * Requests go through Model and are tied to the activity lifecycle with bindToLifecycle. Marking
 * all messages read and opening one message both ask the server first, and change the view only
 * when the server answers true; opening one also starts MessageDetailActivity with the message.
 */
package com.mitezo.classes.page.main.mine.message;

import android.content.Intent;

import com.mitezo.classes.entity.Msg;
import com.mitezo.classes.entity.MsgBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.mine.message.messagedetail.MessageDetailActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

public class MessageActivity extends BaseController<MessageView> {

    @Override
    protected void initData() {
        QMUIStatusBarHelper.setStatusBarLightMode(this);//* 沉浸式状态栏 状态栏字体-深色模式
        getMessage(1);
    }

    public void getMessage(int pageNum) {
        Model.getMessageList(pageNum)
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<MsgBean>() {
                    @Override
                    public void onResult(MsgBean msgBean) {
                        // pageNum != 1 tells the view whether to append or replace: page 3 appends
                        // its rows, while page 1 replaces the whole list.
                        view.setMessageData(pageNum != 1, msgBean);
                    }

                    @Override
                    public void onResultError(ResponseInfo info, Throwable throwable) {
                        super.onResultError(info, throwable);
                        // A failed page ends the footer's loading, and a later page is asked for again.
                        view.setMessageData(pageNum != 1, null);
                    }
                });
    }

    public void clickMessage() {
        Model.readMessage()
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        // Only a true reply marks the loaded rows read; false leaves the list as
                        // it is.
                        if (aBoolean) {
                            view.readAll();
                        }
                    }
                });
    }

    public void clickOneMessage(Msg msg) {
        // The id is stored as a string and parsed to the int the request takes; a non-numeric id
        // throws NumberFormatException before any request is made.
        Model.readMessageOne(Integer.parseInt(msg.getId()))
                .compose(bindToLifecycle())
                .subscribe(new ApiCallback<Boolean>() {
                    @Override
                    public void onResult(Boolean aBoolean) {
                        if (aBoolean) {
                            Intent intent = new Intent(MessageActivity.this, MessageDetailActivity.class);
                            // Put under the key "msg", which MessageDetailActivity reads back with
                            // getSerializableExtra.
                            intent.putExtra("msg", msg);
                            startActivity(intent);
                            // Status 1 hides the adapter's unread dot, which shows only for 0.
                            // This is the same Msg object held in the view's list, so setting it
                            // here and redrawing updates that row.
                            msg.setMsgStatus(1);
                            view.readOne();
                        }
                    }
                });
    }



}
