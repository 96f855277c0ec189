/*
 * Renders update_dialog. UpdateDialog.initData fills it through setVersionName, setUpdateMsg and
 * updateStatus. "no" finishes the controller. "yes" opens the app store when downloadLink is
 * absent or empty, and otherwise hands the link to DownloadApkDialog. A forced update hides "no"
 * and centers "yes".
 */
package com.mitezo.classes.page.main.mine.activitydialog;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.doushi.cliped.update.DownloadApkDialog;
import com.mitezo.classes.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzk.lightweightmvc.base.BaseView;
import com.yzk.lightweightmvc.base.SuperApp;

public class UpdateDialogView extends BaseView<UpdateDialog> {
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.version)
    TextView version;
    @BindView(R.id.no)
    TextView no;
    @BindView(R.id.yes)
    TextView yes;

    @Override
    public void onCreated() {
        // Stretches the content frame's first child to the full screen width and height.
        View swipeBackView = mController.findViewById(android.R.id.content);
        swipeBackView = ((FrameLayout) swipeBackView).getChildAt(0);
        int height = QMUIDisplayHelper.getScreenHeight(mController);
        FrameLayout.LayoutParams layoutParams =
                new FrameLayout.LayoutParams(QMUIDisplayHelper.getScreenWidth(mController), height);
        swipeBackView.setLayoutParams(layoutParams);

        no.setOnClickListener((v) -> {
            mController.finish();
        });

        yes.setOnClickListener((v) -> {
            onUpdate();
        });
    }

    private void onUpdate() {
        Intent intent = mController.getIntent();
        String updateStatus = intent.getStringExtra("updateStatus");
        // Without a usable link, the dialog closes only when updateStatus is present and not "1".
        // Forced updates, or an absent status, leave it open after the store launches.
        if (!intent.hasExtra("downloadLink") || TextUtils.isEmpty(intent.getStringExtra("downloadLink"))) {
            UpdateDialog.goToMarket(mController, SuperApp.getAppContext().getPackageName());
            if (intent.hasExtra("updateStatus") && !TextUtils.equals(updateStatus, "1")) {
                mController.finish();
            }
        } else {
            String url = intent.getStringExtra("downloadLink");
            // Passes true unless updateStatus is "1". The dialog then finishes in every
            // download-link case.
            DownloadApkDialog.go2Me(mController, url, !TextUtils.equals(updateStatus, "1"),
                    R.drawable.bg_vest_main_radius30, R.drawable.bg_progress, Color.WHITE);
            mController.finish();
        }
    }

    public void setVersionName(String str) {
        version.setText("最新版: " + str);
    }

    public void setUpdateMsg(String str) {
        desc.setText(str);
    }

    /**
     * Requires yes to sit in a RelativeLayout, because of the cast. Passing false leaves both
     * buttons as laid out.
     */
    public void updateStatus(boolean isForced) {
        if (isForced) {
            no.setVisibility(View.GONE);
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) yes.getLayoutParams();
            layoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            yes.setLayoutParams(layoutParams);
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.update_dialog;
    }
}
