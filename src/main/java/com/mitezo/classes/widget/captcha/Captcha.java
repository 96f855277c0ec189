package com.mitezo.classes.widget.captcha;

import android.content.Context;
import android.graphics.Color;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * A slider check: the user drags the thumb all the way to the right. Letting go at the end passes
 * (onAccess with the time the drag took); letting go earlier fails (onFailed with the count of
 * failures), and past the allowed number of failures the slider locks (onMaxFailed). The text a
 * listener returns is shown under the slider.
 */
public class Captcha extends LinearLayout {

    public interface CaptchaListener {
        String onAccess(long time);

        String onFailed(int count);

        String onMaxFailed();
    }

    private static final int MAX = 100;

    private final SeekBar seekBar;
    private final TextView hint;
    private CaptchaListener captchaListener;
    private int maxFailedCount = 3;
    private int failedCount;
    private long startTime;

    public Captcha(Context context) {
        this(context, null);
    }

    public Captcha(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = QMUIDisplayHelper.dp2px(context, 8);
        setPadding(0, padding, 0, padding);

        TextView label = new TextView(context);
        label.setText("向右拖动滑块完成验证");
        label.setTextColor(Color.parseColor("#666666"));
        label.setGravity(Gravity.CENTER);
        addView(label, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar = new SeekBar(context);
        seekBar.setMax(MAX);
        seekBar.setPadding(padding * 2, padding * 2, padding * 2, padding * 2);
        addView(seekBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        hint = new TextView(context);
        hint.setGravity(Gravity.CENTER);
        hint.setTextColor(Color.parseColor("#FF5741"));
        addView(hint, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        seekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
            }

            @Override
            public void onStartTrackingTouch(SeekBar bar) {
                startTime = SystemClock.elapsedRealtime();
            }

            @Override
            public void onStopTrackingTouch(SeekBar bar) {
                check(bar.getProgress());
            }
        });
    }

    public void setCaptchaListener(CaptchaListener captchaListener) {
        this.captchaListener = captchaListener;
    }

    public void setMaxFailedCount(int maxFailedCount) {
        this.maxFailedCount = maxFailedCount;
    }

    /**
     * Puts the thumb back at the start. With enable true the slider can be dragged again; with
     * false it stays locked.
     */
    public void reset(boolean enable) {
        seekBar.setProgress(0);
        seekBar.setEnabled(enable);
        if (enable && failedCount > maxFailedCount) {
            failedCount = 0;
        }
    }

    private void check(int progress) {
        if (captchaListener == null) {
            return;
        }
        if (progress >= MAX) {
            seekBar.setEnabled(false);
            hint.setText(captchaListener.onAccess(SystemClock.elapsedRealtime() - startTime));
            return;
        }
        failedCount++;
        if (failedCount > maxFailedCount) {
            reset(false);
            hint.setText(captchaListener.onMaxFailed());
        } else {
            hint.setText(captchaListener.onFailed(failedCount));
        }
    }
}
