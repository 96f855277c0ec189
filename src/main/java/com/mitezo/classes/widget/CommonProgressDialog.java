/*
 * Full-screen download dialog with a progress bar, a title, a message and one button. onCreate
 * inflates the layout and caches the views, and the setters write into those cached views, so the
 * dialog must be shown first. The progress methods tolerate a dialog that is not yet created, but
 * the text setters and setBtnListener do not. By default the button only dismisses the dialog, and
 * setBtnListener replaces that with a callback.
 */
package com.mitezo.classes.widget;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;

public class CommonProgressDialog extends AlertDialog {
    private ProgressBar mProgress;
    private TextView tvTitle;
    private TextView tvAlertContent;
    private TextView tvAlertSure;
    private DialogInterface.OnClickListener btnListener;
    public CommonProgressDialog(Context context) {
        super(context, R.style.dialog_bottom_full);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stretching the window to the screen size and clearing its background lets the layout
        // alone decide what is visible.
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = QMUIDisplayHelper.getScreenWidth(getContext());
        layoutParams.height = QMUIDisplayHelper.getScreenHeight(getContext());
        getWindow().setAttributes(layoutParams);
        getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        setContentView(R.layout.alert_dialog_download);
        mProgress = findViewById(R.id.pb_download);
        tvTitle = findViewById(R.id.tv_title);
        tvAlertContent = findViewById(R.id.tv_alert_content);
        tvAlertSure = findViewById(R.id.tv_alert_sure);
        // A max of 100 makes setProgress values read as percentages unless setMax changes it.
        mProgress.setMax(100);
        tvAlertSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });
    }
 
    public void setTitl(String title){
        tvTitle.setText(title);
    }
 
    public void setDownloadPath(String downloadPath){
        // Prefixes the path with a fixed Chinese label, so "/sdcard/a.mp4" becomes
        // "视频存储在：/sdcard/a.mp4".
        tvAlertContent.setText(String.format("视频存储在：%s", downloadPath));
    }
 
     public void setBtnTitle(String title){
        tvAlertSure.setText(title);
    }
 
  public void setBtnText(String text){
        tvAlertSure.setText(text);
    }
    public void setMax(int max) {
        // Before onCreate the bar is null, so this call is ignored, and getProgress returns 0 in
        // that state.
        if (mProgress != null) {
            mProgress.setMax(max);
        }
    }
    public void setProgress(int progress) {
        if (mProgress != null) {
            mProgress.setProgress(progress);
        }
    }
    public  int getProgress() {
        if (mProgress != null) {
            return mProgress.getProgress();
        }
        return  0;
    }
    public void setBtnListener(Dialog dialog, OnClickListener onClickListener ){
        btnListener = onClickListener;
        // Replaces the dismiss handler set in onCreate, so the button no longer closes the dialog
        // unless the listener does. The given dialog, not necessarily this one, is passed along
        // with BUTTON_POSITIVE.
        tvAlertSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
            }
        });
    }
 
    public ProgressBar getmProgress() {
        return mProgress;
    }
 
    public TextView getTvAlertContent() {
        return tvAlertContent;
    }
    public TextView getTvAlertSure() {
        return tvAlertSure;
    }
 
    public TextView getTvTitle() {
        return tvTitle;
    }
    public DialogInterface.OnClickListener getBtnListener() {
        return btnListener;
    }
 
 
}
