package com.mitezo.classes.widget.AliyunVodPlayerView.view.more;

/**
 * The player settings the "more" panel starts from: speed, volume and screen brightness (both 0-100).
 */
public class AliyunShowMoreValue {
    private SpeedValue speed = SpeedValue.One;
    private int volume;
    private int screenBrightness;

    public SpeedValue getSpeed() {
        return speed;
    }

    public void setSpeed(SpeedValue speed) {
        this.speed = speed;
    }

    public int getVolume() {
        return volume;
    }

    public void setVolume(int volume) {
        this.volume = volume;
    }

    public int getScreenBrightness() {
        return screenBrightness;
    }

    public void setScreenBrightness(int screenBrightness) {
        this.screenBrightness = screenBrightness;
    }
}
