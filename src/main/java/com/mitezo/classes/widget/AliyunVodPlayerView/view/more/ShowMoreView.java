package com.mitezo.classes.widget.AliyunVodPlayerView.view.more;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.yzk.lightweightmvc.utils.QMUIDisplayHelper;

/**
 * The player's "more" panel: a speed choice (radio ids rb_speed_*), and brightness and volume bars
 * (0-100), each starting from the given values and reporting changes to its listener.
 */
public class ShowMoreView extends LinearLayout {

    public interface OnLightSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    public interface OnVoiceSeekChangeListener {
        void onStart(SeekBar seekBar);

        void onProgress(SeekBar seekBar, int progress, boolean fromUser);

        void onStop(SeekBar seekBar);
    }

    private final RadioGroup speedGroup;
    private OnLightSeekChangeListener onLightSeekChangeListener;
    private OnVoiceSeekChangeListener onVoiceSeekChangeListener;

    public ShowMoreView(Context context, AliyunShowMoreValue value) {
        super(context);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.parseColor("#E6222222"));
        int padding = QMUIDisplayHelper.dp2px(context, 16);
        setPadding(padding, padding, padding, padding);

        addView(label(context, "倍速"));
        speedGroup = new RadioGroup(context);
        speedGroup.setOrientation(RadioGroup.HORIZONTAL);
        addSpeed(context, R.id.rb_speed_normal, "1.0X", value.getSpeed() == SpeedValue.One);
        addSpeed(context, R.id.rb_speed_onequartern, "1.25X", value.getSpeed() == SpeedValue.OneQuartern);
        addSpeed(context, R.id.rb_speed_onehalf, "1.5X", value.getSpeed() == SpeedValue.OneHalf);
        addSpeed(context, R.id.rb_speed_twice, "2.0X", value.getSpeed() == SpeedValue.Twice);
        addView(speedGroup);

        addView(label(context, "亮度"));
        SeekBar lightBar = seekBar(context, value.getScreenBrightness());
        lightBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onLightSeekChangeListener != null) {
                    onLightSeekChangeListener.onStop(seekBar);
                }
            }
        });
        addView(lightBar);

        addView(label(context, "音量"));
        SeekBar voiceBar = seekBar(context, value.getVolume());
        voiceBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onProgress(seekBar, progress, fromUser);
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStart(seekBar);
                }
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                if (onVoiceSeekChangeListener != null) {
                    onVoiceSeekChangeListener.onStop(seekBar);
                }
            }
        });
        addView(voiceBar);
    }

    public void setOnSpeedCheckedChangedListener(RadioGroup.OnCheckedChangeListener listener) {
        speedGroup.setOnCheckedChangeListener(listener);
    }

    public void setOnLightSeekChangeListener(OnLightSeekChangeListener listener) {
        this.onLightSeekChangeListener = listener;
    }

    public void setOnVoiceSeekChangeListener(OnVoiceSeekChangeListener listener) {
        this.onVoiceSeekChangeListener = listener;
    }

    private void addSpeed(Context context, int id, String text, boolean checked) {
        RadioButton button = new RadioButton(context);
        button.setId(id);
        button.setText(text);
        button.setTextColor(Color.WHITE);
        speedGroup.addView(button);
        if (checked) {
            speedGroup.check(id);
        }
    }

    private static TextView label(Context context, String text) {
        TextView label = new TextView(context);
        label.setText(text);
        label.setTextColor(Color.WHITE);
        label.setGravity(Gravity.CENTER_VERTICAL);
        label.setPadding(0, QMUIDisplayHelper.dp2px(context, 8), 0, QMUIDisplayHelper.dp2px(context, 4));
        return label;
    }

    private static SeekBar seekBar(Context context, int progress) {
        SeekBar seekBar = new SeekBar(context);
        seekBar.setMax(100);
        seekBar.setProgress(progress);
        return seekBar;
    }
}
