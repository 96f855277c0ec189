// Stand-in for the old Aliyun VOD player (not served): no decoding or rendering; keeps its source, settings and position and reports its state to its listeners.
package com.aliyun.vodplayer.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * prepareAsync reports onPrepared on the main thread (then starts, with auto play on), or onError
 * when the source lacks its vid and play auth, or its URL. The position only moves by seekTo.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** Error code for a source without vid or play auth. */
    public static final int ERROR_INVALID_SOURCE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object source;
    private PlayerState state = PlayerState.Idle;
    private int position;
    /** Whether seekTo came after the last prepareAsync: a new source starts there, else at 0. */
    private boolean seeked;
    private boolean autoPlay;
    private boolean circlePlay;
    private float playSpeed = 1.0f;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;

    public void prepareAsync(AliyunPlayAuth auth) {
        prepare(auth, auth != null && !TextUtils.isEmpty(auth.getVid()) && !TextUtils.isEmpty(auth.getPlayAuth()));
    }

    public void prepareAsync(AliyunLocalSource localSource) {
        prepare(localSource, localSource != null && !TextUtils.isEmpty(localSource.getSource()));
    }

    private void prepare(final Object source, final boolean valid) {
        this.source = source;
        if (!seeked) {
            position = 0;
        }
        seeked = false;
        setState(PlayerState.Idle);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == PlayerState.Released || AliyunVodPlayer.this.source != source) {
                    return;
                }
                if (!valid) {
                    setState(PlayerState.Error);
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_SOURCE, "no source");
                    }
                    return;
                }
                setState(PlayerState.Prepared);
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
                if (autoPlay) {
                    start();
                }
            }
        });
    }

    public void start() {
        if (state == PlayerState.Prepared || state == PlayerState.Paused) {
            setState(PlayerState.Started);
        }
    }

    public void pause() {
        if (state == PlayerState.Started) {
            setState(PlayerState.Paused);
        }
    }

    public void stop() {
        if (state == PlayerState.Prepared || state == PlayerState.Started || state == PlayerState.Paused) {
            setState(PlayerState.Stopped);
        }
    }

    public void release() {
        setState(PlayerState.Released);
        onPreparedListener = null;
        onErrorListener = null;
        onStateChangedListener = null;
    }

    /** Milliseconds; kept across a following prepareAsync. */
    public void seekTo(int positionMs) {
        this.position = Math.max(0, positionMs);
        seeked = true;
    }

    public int getCurrentPosition() {
        return position;
    }

    public boolean isPlaying() {
        return state == PlayerState.Started;
    }

    public PlayerState getPlayerState() {
        return state;
    }

    public AliyunPlayAuth getPlayAuth() {
        return source instanceof AliyunPlayAuth ? (AliyunPlayAuth) source : null;
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    public void setCirclePlay(boolean circlePlay) {
        this.circlePlay = circlePlay;
    }

    public boolean isCirclePlay() {
        return circlePlay;
    }

    public void setPlaySpeed(float playSpeed) {
        this.playSpeed = playSpeed;
    }

    public float getPlaySpeed() {
        return playSpeed;
    }

    public void setVideoScalingMode(VideoScalingMode mode) {
        this.scalingMode = mode;
    }

    public VideoScalingMode getVideoScalingMode() {
        return scalingMode;
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        this.onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        this.onErrorListener = listener;
    }

    public void setOnStateChangedListener(OnStateChangedListener listener) {
        this.onStateChangedListener = listener;
    }

    private void setState(PlayerState newState) {
        if (state == newState) {
            return;
        }
        state = newState;
        if (onStateChangedListener != null) {
            onStateChangedListener.onStateChanged(newState);
        }
    }
}
