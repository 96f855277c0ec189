// Stand-in for the old Aliyun VOD player (not served): no decoding or rendering; keeps its source, settings and position and reports its state to its listeners.
package com.aliyun.vodplayer.media;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

/**
 * prepareAsync reports onPrepared on the main thread (then starts, with auto play on), or onError
 * when the source lacks its vid or play auth. The position only moves by seekTo.
 */
public class AliyunVodPlayer implements IAliyunVodPlayer {
    /** Error code for a source without vid or play auth. */
    public static final int ERROR_INVALID_SOURCE = 1;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private AliyunPlayAuth playAuth;
    private PlayerState state = PlayerState.Idle;
    private int position;
    private boolean autoPlay;
    private boolean circlePlay;
    private VideoScalingMode scalingMode = VideoScalingMode.VIDEO_SCALING_MODE_SCALE_TO_FIT;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnStateChangedListener onStateChangedListener;

    public void prepareAsync(final AliyunPlayAuth auth) {
        this.playAuth = auth;
        setState(PlayerState.Idle);
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (state == PlayerState.Released || playAuth != auth) {
                    return;
                }
                if (auth == null || TextUtils.isEmpty(auth.getVid()) || TextUtils.isEmpty(auth.getPlayAuth())) {
                    setState(PlayerState.Error);
                    if (onErrorListener != null) {
                        onErrorListener.onError(ERROR_INVALID_SOURCE, "no vid or play auth");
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
        return playAuth;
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
