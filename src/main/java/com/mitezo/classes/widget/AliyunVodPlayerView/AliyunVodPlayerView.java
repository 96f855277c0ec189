package com.mitezo.classes.widget.AliyunVodPlayerView;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.media.AudioManager;
import android.provider.Settings;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.aliyun.vodplayer.media.AliyunPlayAuth;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.aliyun.vodplayer.media.IAliyunVodPlayer;
import com.google.android.material.appbar.AppBarLayout;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.control.ControlView;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.more.SpeedValue;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.tipsview.TipsView;

import java.util.ArrayList;
import java.util.List;

/**
 * The video player view around the Aliyun VOD player: a surface with a cover image, the controls
 * (back, play/pause, collect, more, full screen) and a tips layer for errors and notices. It also
 * sets the player's playback speed and reads and sets the media volume and the window's brightness.
 */
public class AliyunVodPlayerView extends RelativeLayout {

    public enum Theme {
        Orange
    }

    public interface OnClickBackListener {
        void back();
    }

    public interface OnOrientationChangeListener {
        void orientationChange(boolean from, AliyunScreenMode currentMode);
    }

    public interface OnFirstFrameStartListener {
        void onFirstFrameStart();
    }

    private final AliyunVodPlayer mPlayer = new AliyunVodPlayer();
    private final TextureView mSurfaceView;
    private final ImageView mCoverView;
    private final ControlView mControlView;
    private final TipsView mTipsView;

    private AliyunScreenMode mScreenMode = AliyunScreenMode.Small;
    private SpeedValue mCurrentSpeed = SpeedValue.One;
    private AppBarLayout mBarLayout;
    private int mHorizalHeight;
    private boolean mControlBarCanShow = true;
    private boolean mPausedByStop;
    /** Heights changed for full screen, restored when going back to small. */
    private final List<View> mFullViews = new ArrayList<>();
    private final List<Integer> mFullHeights = new ArrayList<>();

    private OnClickBackListener mOnClickBackListener;
    private OnOrientationChangeListener mOrientationChangeListener;
    private OnFirstFrameStartListener mOnFirstFrameStartListener;
    private IAliyunVodPlayer.OnCompletionListener mOnCompletionListener;
    private IAliyunVodPlayer.OnVideoSizeChangedListener mOnVideoSizeChangedListener;

    public AliyunVodPlayerView(Context context) {
        this(context, null);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliyunVodPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mSurfaceView = new TextureView(context);
        addView(mSurfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCoverView = new ImageView(context);
        mCoverView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mCoverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mControlView = new ControlView(context);
        addView(mControlView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTipsView = new TipsView(context);
        addView(mTipsView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // A tap on the video shows or hides the controls.
        setOnClickListener(v -> toggleControls());
        mControlView.setOnClickListener(v -> toggleControls());
        mControlView.setOnPlayClickListener(v -> {
            if (mPlayer.isPlaying()) {
                mPlayer.pause();
            } else {
                mPlayer.start();
            }
        });
        mControlView.setOnScreenModeClickListener(v -> fullScreen());
        mControlView.setOnBackClickListener(v -> {
            if (mScreenMode == AliyunScreenMode.Full) {
                fullScreen();
            } else if (mOnClickBackListener != null) {
                mOnClickBackListener.back();
            }
        });

        mPlayer.setOnPreparedListener(() -> {
            if (mOnFirstFrameStartListener != null) {
                mOnFirstFrameStartListener.onFirstFrameStart();
            }
        });
        mPlayer.setOnStateChangedListener(state -> {
            mControlView.setPlaying(state == IAliyunVodPlayer.PlayerState.Started);
            if (state == IAliyunVodPlayer.PlayerState.Started) {
                mCoverView.setVisibility(GONE);
            }
        });
        mPlayer.setOnErrorListener((code, message) -> mTipsView.showErrorTipView("视频加载失败，请稍后重试（" + code + "）"));
    }

    /** Hands the player a new source; it is prepared and, with auto play, started. */
    public void setAuthInfo(AliyunPlayAuth aliyunPlayAuth) {
        mTipsView.hide();
        mControlBarCanShow = true;
        mCoverView.setVisibility(VISIBLE);
        mPlayer.prepareAsync(aliyunPlayAuth);
    }

    /** Hands the player a source by URL; it is prepared and, with auto play, started. */
    public void setLocalSource(AliyunLocalSource aliyunLocalSource) {
        mTipsView.hide();
        mControlBarCanShow = true;
        mCoverView.setVisibility(VISIBLE);
        mPlayer.prepareAsync(aliyunLocalSource);
    }

    /**
     * Makes the given frame the layer of the controls and tips, laid over the video. A frame that
     * has no size yet takes the player's whole area.
     */
    public void reInit(FrameLayout container) {
        ViewGroup.LayoutParams params = container.getLayoutParams();
        if (params.width <= 0) {
            params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (params.height <= 0) {
            params.height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        container.setLayoutParams(params);
        removeView(mControlView);
        removeView(mTipsView);
        container.addView(mControlView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        container.addView(mTipsView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void start() {
        mPlayer.start();
    }

    public boolean isPlaying() {
        return mPlayer.isPlaying();
    }

    /** Milliseconds. */
    public void seekTo(int position) {
        mPlayer.seekTo(position);
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public void setAutoPlay(boolean autoPlay) {
        mPlayer.setAutoPlay(autoPlay);
    }

    public void setCirclePlay(boolean circlePlay) {
        mPlayer.setCirclePlay(circlePlay);
    }

    public void setVideoScalingMode(IAliyunVodPlayer.VideoScalingMode scalingMode) {
        mPlayer.setVideoScalingMode(scalingMode);
    }

    /** The stand-in player keeps no cache, so there is nothing to configure. */
    public void setPlayingCache(boolean enable, String saveDir, int maxDuration, long maxSize) {
    }

    /** The stand-in player writes no native log. */
    public void disableNativeLog() {
    }

    public void setTheme(Theme theme) {
        if (theme == Theme.Orange) {
            mControlView.setThemeColor(Color.parseColor("#FF9641"));
        }
    }

    /** The app bar the player sits in; it is stretched along with the player in full screen. */
    public void setBarLayout(AppBarLayout barLayout) {
        this.mBarLayout = barLayout;
    }

    /** The player's height in small mode, restored when full screen ends. */
    public void setHorizalHeight(int height) {
        this.mHorizalHeight = height;
    }

    public void setCoverUri(String uri) {
        mCoverView.setVisibility(VISIBLE);
        ImageUtils.getDefaultImageLoader().load(uri).into(mCoverView);
    }

    /** Whether a tap may show the controls; hides them while false. */
    public void setControlBarCanShow(boolean canShow) {
        this.mControlBarCanShow = canShow;
        if (!canShow) {
            mControlView.setVisibility(GONE);
        }
    }

    public void setCollectStatus(boolean isCollect) {
        mControlView.setCollectStatus(isCollect);
    }

    /** Pauses the video and shows the notice in its place. */
    public void showVipUpdateTipView(String tips) {
        mPlayer.pause();
        mTipsView.showTipView(tips);
    }

    public TipsView getmTipsView() {
        return mTipsView;
    }

    public TextureView getmSurfaceView() {
        return mSurfaceView;
    }

    public AliyunScreenMode getScreenMode() {
        return mScreenMode;
    }

    /** Switches between small and full screen. */
    public void fullScreen() {
        changeScreenMode(mScreenMode == AliyunScreenMode.Full ? AliyunScreenMode.Small : AliyunScreenMode.Full);
    }

    public void changeSpeed(SpeedValue speedValue) {
        this.mCurrentSpeed = speedValue;
        mPlayer.setPlaySpeed(speedValue.getValue());
    }

    public SpeedValue getCurrentSpeed() {
        return mCurrentSpeed;
    }

    /** The media volume, 0-100. */
    public int getCurrentVolume() {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        return max <= 0 ? 0 : audioManager.getStreamVolume(AudioManager.STREAM_MUSIC) * 100 / max;
    }

    public void setCurrentVolume(int progress) {
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, progress * max / 100, 0);
    }

    /** The window's brightness, 0-100; the system brightness while the window sets none. */
    public int getCurrentScreenBrigtness() {
        Activity activity = getActivity();
        if (activity != null) {
            float brightness = activity.getWindow().getAttributes().screenBrightness;
            if (brightness >= 0) {
                return (int) (brightness * 100);
            }
        }
        int system = Settings.System.getInt(getContext().getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 255);
        return system * 100 / 255;
    }

    public void setCurrentScreenBrigtness(int progress) {
        Activity activity = getActivity();
        if (activity != null) {
            WindowManager.LayoutParams attributes = activity.getWindow().getAttributes();
            attributes.screenBrightness = progress / 100f;
            activity.getWindow().setAttributes(attributes);
        }
    }

    public void setOnClickBackListener(OnClickBackListener listener) {
        this.mOnClickBackListener = listener;
    }

    public void setOrientationChangeListener(OnOrientationChangeListener listener) {
        this.mOrientationChangeListener = listener;
    }

    public void setOnFirstFrameStartListener(OnFirstFrameStartListener listener) {
        this.mOnFirstFrameStartListener = listener;
    }

    /** The stand-in player does not play to an end, so this is kept for a player that does. */
    public void setOnCompletionListener(IAliyunVodPlayer.OnCompletionListener listener) {
        this.mOnCompletionListener = listener;
    }

    /** The stand-in player decodes no video and so reports no size; kept for a player that does. */
    public void setOnVideoSizeChangedListener(IAliyunVodPlayer.OnVideoSizeChangedListener listener) {
        this.mOnVideoSizeChangedListener = listener;
    }

    public void setOnShowMoreClickListener(ControlView.OnShowMoreClickListener listener) {
        mControlView.setOnShowMoreClickListener(listener);
    }

    public void setOnCollectClickListener(ControlView.OnCollectClickListener listener) {
        mControlView.setOnCollectClickListener(listener);
    }

    /**
     * Back in full screen returns to small and reports the key as not done with (false); any
     * other key is left for the screen to act on (true).
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && mScreenMode == AliyunScreenMode.Full) {
            changeScreenMode(AliyunScreenMode.Small);
            return false;
        }
        return true;
    }

    /** Pauses the video; onResume plays it on if it was playing. */
    public void onStop() {
        mPausedByStop = mPlayer.isPlaying();
        mPlayer.pause();
    }

    public void onResume() {
        if (mPausedByStop) {
            mPausedByStop = false;
            mPlayer.start();
        }
    }

    public void onDestroy() {
        mPlayer.release();
    }

    private void toggleControls() {
        if (mControlView.getVisibility() == VISIBLE) {
            mControlView.setVisibility(GONE);
        } else if (mControlBarCanShow) {
            mControlView.setVisibility(VISIBLE);
        }
    }

    private void changeScreenMode(AliyunScreenMode mode) {
        if (mode == mScreenMode) {
            return;
        }
        Activity activity = getActivity();
        if (mode == AliyunScreenMode.Full) {
            // The player, and with an app bar every view up to it, fill their parents.
            mFullViews.clear();
            mFullHeights.clear();
            View view = this;
            while (view != null) {
                ViewGroup.LayoutParams params = view.getLayoutParams();
                mFullViews.add(view);
                mFullHeights.add(params.height);
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
                view.setLayoutParams(params);
                if (mBarLayout == null || view == mBarLayout || !(view.getParent() instanceof View)) {
                    break;
                }
                view = (View) view.getParent();
            }
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        } else {
            for (int i = 0; i < mFullViews.size(); i++) {
                View view = mFullViews.get(i);
                ViewGroup.LayoutParams params = view.getLayoutParams();
                params.height = view == this && mHorizalHeight > 0 ? mHorizalHeight : mFullHeights.get(i);
                view.setLayoutParams(params);
            }
            mFullViews.clear();
            mFullHeights.clear();
            if (activity != null) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
            }
        }
        mScreenMode = mode;
        mControlView.setScreenMode(mode);
        if (mOrientationChangeListener != null) {
            mOrientationChangeListener.orientationChange(mode == AliyunScreenMode.Full, mode);
        }
    }

    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
