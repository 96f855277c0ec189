// Stand-in for the old Aliyun VOD player's IAliyunVodPlayer (not served): the player's states, scaling modes and listener types.
package com.aliyun.vodplayer.media;

public interface IAliyunVodPlayer {

    enum VideoScalingMode {
        VIDEO_SCALING_MODE_SCALE_TO_FIT,
        VIDEO_SCALING_MODE_SCALE_TO_FIT_WITH_CROPPING
    }

    enum PlayerState {
        Idle, Prepared, Started, Paused, Stopped, Error, Released
    }

    interface OnPreparedListener {
        void onPrepared();
    }

    interface OnCompletionListener {
        void onCompletion();
    }

    interface OnErrorListener {
        void onError(int code, String message);
    }

    interface OnStateChangedListener {
        void onStateChanged(PlayerState state);
    }

    interface OnVideoSizeChangedListener {
        void onVideoSizeChanged(int width, int height);
    }
}
