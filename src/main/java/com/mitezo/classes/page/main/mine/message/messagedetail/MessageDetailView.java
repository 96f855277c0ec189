/*
 * Displays one message's title, creation time and content in the detail layout, under a fixed
 * top-bar title. MessageDetailActivity calls setMessageContent after creation, once the bound
 * TextViews exist.
 */
package com.mitezo.classes.page.main.mine.message.messagedetail;

import android.widget.TextView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.Msg;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class MessageDetailView extends BaseView<MessageDetailActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.mine_msg_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.mine_msg_detail_tv_date)
    TextView tvDate;
    @BindView(R.id.mine_msg_detail_tv_content)
    TextView tvContent;

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("消息详情");
    }

    public void setMessageContent(Msg msg){

        tvTitle.setText(msg.getMsgTitle());
        tvDate.setText(msg.getCreateTime());
        // Two leading spaces indent the body text. String concatenation turns a null content into
        // the text "null".
        String content = "  "+msg.getMsgContent();
        tvContent.setText(content);

    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_message_detail;
    }
}
