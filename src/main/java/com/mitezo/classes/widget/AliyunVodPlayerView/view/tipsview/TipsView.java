package com.mitezo.classes.widget.AliyunVodPlayerView.view.tipsview;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * A message laid over the player: a playback error, or a notice (such as a VIP limit) that takes
 * the place of the video.
 */
public class TipsView extends FrameLayout {

    private final TextView message;
    private boolean errorShow;

    public TipsView(Context context) {
        super(context);
        setBackgroundColor(Color.parseColor("#CC000000"));
        setClickable(true);
        message = new TextView(context);
        message.setTextColor(Color.WHITE);
        message.setTextSize(15);
        message.setGravity(Gravity.CENTER);
        int padding = QMUIDisplayHelper.dp2px(context, 24);
        message.setPadding(padding, 0, padding, 0);
        addView(message, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        setVisibility(GONE);
    }

    public void showErrorTipView(String text) {
        show(text);
        errorShow = true;
    }

    public void showTipView(String text) {
        show(text);
        errorShow = false;
    }

    public boolean isErrorShow() {
        return errorShow;
    }

    public void hideErrorTipView() {
        if (errorShow) {
            hide();
        }
    }

    public void hide() {
        errorShow = false;
        setVisibility(GONE);
    }

    public CharSequence getMessage() {
        return message.getText();
    }

    private void show(String text) {
        message.setText(text);
        setVisibility(VISIBLE);
        bringToFront();
    }
}
