package com.mitezo.classes.widget.AliyunVodPlayerView.view.control;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunScreenMode;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * The player's controls: back at the top left, and at the bottom play/pause, collect, "more" and
 * the full-screen switch.
 */
public class ControlView extends RelativeLayout {

    public interface OnShowMoreClickListener {
        void showMore();
    }

    public interface OnCollectClickListener {
        void onCollectClick();
    }

    private final TextView back;
    private final TextView play;
    private final TextView collect;
    private final TextView more;
    private final TextView screenMode;

    public ControlView(Context context) {
        super(context);
        back = button(context, "返回");
        LayoutParams backParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        backParams.addRule(ALIGN_PARENT_TOP);
        backParams.addRule(ALIGN_PARENT_LEFT);
        addView(back, backParams);

        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#80000000"));
        play = button(context, "播放");
        bar.addView(play);
        TextView space = new TextView(context);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1));
        collect = button(context, "收藏");
        bar.addView(collect);
        more = button(context, "更多");
        bar.addView(more);
        screenMode = button(context, "全屏");
        bar.addView(screenMode);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        barParams.addRule(ALIGN_PARENT_BOTTOM);
        addView(bar, barParams);
    }

    public void setOnBackClickListener(OnClickListener listener) {
        back.setOnClickListener(listener);
    }

    public void setOnPlayClickListener(OnClickListener listener) {
        play.setOnClickListener(listener);
    }

    public void setOnScreenModeClickListener(OnClickListener listener) {
        screenMode.setOnClickListener(listener);
    }

    public void setOnShowMoreClickListener(OnShowMoreClickListener listener) {
        more.setOnClickListener(v -> listener.showMore());
    }

    public void setOnCollectClickListener(OnCollectClickListener listener) {
        collect.setOnClickListener(v -> listener.onCollectClick());
    }

    public void setPlaying(boolean playing) {
        play.setText(playing ? "暂停" : "播放");
    }

    public void setCollectStatus(boolean collected) {
        collect.setText(collected ? "已收藏" : "收藏");
        collect.setSelected(collected);
    }

    public void setScreenMode(AliyunScreenMode mode) {
        screenMode.setText(mode == AliyunScreenMode.Full ? "退出全屏" : "全屏");
    }

    /** The colour of the collected state and of the play button. */
    public void setThemeColor(int color) {
        play.setTextColor(color);
        collect.setTextColor(new ColorStateList(
                new int[][]{new int[]{android.R.attr.state_selected}, new int[]{}},
                new int[]{color, Color.WHITE}));
    }

    private static TextView button(Context context, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        button.setTextSize(14);
        int padding = QMUIDisplayHelper.dp2px(context, 10);
        button.setPadding(padding, padding, padding, padding);
        return button;
    }
}
