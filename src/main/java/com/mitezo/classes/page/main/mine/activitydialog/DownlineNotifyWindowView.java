/*
 * Builds the account-notice dialog from alert_dialog_account_freeze, sizes its card, and wires its
 * controls to the controller: the close icon finishes, the cancel button copies the user ID, and
 * the ok button opens the WeChat page.
 */
package com.mitezo.classes.page.main.mine.activitydialog;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzk.lightweightmvc.base.BaseView;

public class DownlineNotifyWindowView extends BaseView<DownlineNotifyWindowActivity> {

    @Override
    public void onCreated() {
        // The first child of the content frame becomes full width and 195dp tall, with 22dp
        // margins on the left and right.
        View swipeBackView = mController.findViewById(android.R.id.content);
        int padding = QMUIDisplayHelper.dp2px(mController, 22);
        swipeBackView = ((FrameLayout) swipeBackView).getChildAt(0);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        QMUIDisplayHelper.dp2px(mController, 195));
        layoutParams.leftMargin = padding;
        layoutParams.rightMargin = padding;
        swipeBackView.setLayoutParams(layoutParams);
        Button alertCancel = mController.findViewById(R.id.btn_alert_cancel);
        Button alertOk = mController.findViewById(R.id.btn_alert_ok);

        ImageView cancel = mController.findViewById(R.id.iv_cancel);
        // This calls the overridden finish, so closing here may also start LoginActivity.
        cancel.setOnClickListener(v -> {
            mController.finish();
        });
        alertCancel.setOnClickListener(v -> {
            mController.copyUserId();
        });
        alertOk.setOnClickListener(v -> {
            mController.goToWx();
        });
    }

    @Override
    public int setContentLayout() {
        return R.layout.alert_dialog_account_freeze;
    }
}
