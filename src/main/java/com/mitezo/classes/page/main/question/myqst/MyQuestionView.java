/*
 * Builds the "my questions" screen: a top bar with an info button, a list backed by the
 * controller's question list, and an empty-state view. The list supports load-more only. Tapping
 * an answered item (status 2) asks the controller to mark it read and open it, and taps on other
 * items do nothing. A tip dialog opens from the info button and also once automatically on first
 * entry, tracked by a stored boolean flag.
 */
package com.mitezo.classes.page.main.question.myqst;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.mitezo.classes.R;
import com.mitezo.classes.entity.QstMyCommitBean;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.SPUtils;
import com.qmuiteam.qmui.alpha.QMUIAlphaImageButton;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseView;

/**
 * 我的提问
 */
public class MyQuestionView extends BaseView<MyQuestionActivity> {

    @BindView(R.id.attention_appbar_layout)
    QMUITopBarLayout appBarLayout;

    @BindView(R.id.rv_my_question)
    RecyclerView rvMyQuestion;

    @BindView(R.id.refresh)
    SmartRefreshLayout srlLoadMore;
    private MyQstAdapter adapter;
    private AlertDialog alertDialog;

    @Override
    public void onCreated() {
        super.onCreated();
        appBarLayout.setTitle("我的提问");
        // The image button added to the right of the top bar opens the tip dialog.
        QMUIAlphaImageButton imageButton = appBarLayout.addRightImageButton(R.mipmap.info, R.id.item_msg_tv_date);
        imageButton.setOnClickListener(view -> showTipDialog());

        LinearLayoutManager layoutManager = new LinearLayoutManager(mController);
        rvMyQuestion.setLayoutManager(layoutManager);
        rvMyQuestion.setHasFixedSize(true);
        // The adapter is built on the controller's list, which the controller appends to before
        // calling notifyContentDataChanged.
        adapter = new MyQstAdapter(mController.qstMyCommitBeanList);

        View emptyView = mController.getLayoutInflater().inflate(R.layout.empty_view_course_watch_record, null);
        ImageView imageView = emptyView.findViewById(R.id.iv_empty);
        TextView textView = emptyView.findViewById(R.id.tv_empty);
        imageView.setImageResource(R.mipmap.no_qst_record);
        textView.setText("你还没有提问哦~");
        adapter.setEmptyView(emptyView);

        rvMyQuestion.setAdapter(adapter);
        // Pull-to-refresh is off, so only load-more calls loadData, which continues from the
        // controller's current page.
        srlLoadMore.setEnableRefresh(false);
        srlLoadMore.setOnLoadMoreListener(refreshLayout -> mController.loadData());
        adapter.setOnItemClickListener((adapter, view, position) -> {
            QstMyCommitBean bean = mController.qstMyCommitBeanList.get(position);
            if(bean.getStatus()==2){
                //已解答
                mController.readQst(bean);
            }
        });

        // The default of true means a missing flag counts as a first visit. The flag is written as
        // false before the dialog is shown, so the automatic dialog appears only once.
        if (SPUtils.getBooleanValue("first_enter_question",true)){
            //首次进入弹出提示
            SPUtils.putBooleanValue("first_enter_question",false);
            showTipDialog();
        }
    }

    private void showTipDialog() {
        // The dialog is created on first use and reused on later taps of the info button.
        if (alertDialog == null) {
            alertDialog =
                    AlertDialogUtils.showDialogCommonTipLeft(mController, "提问注释",
                            mController.getResources().getString(R.string.qst_tip),
                            "取消", "联系客服",
                            (dialog, which) -> {

                            },
                            (dialog, which) -> {
                                // The second button opens the customer-service screen, while the
                                // first button's listener does nothing itself.
                                mController.startActivity(new Intent(mController, WeChatCustomerActivity.class));
                            });
        }
        alertDialog.show();
    }


    /**
     * Redraws every row and is called by the controller after it changes the list or marks an item
     * read.
     */
    public void notifyContentDataChanged() {
        adapter.notifyDataSetChanged();
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_my_question;
    }
}
