/*
 * Shows the player screen: a transparent top bar, a TextureView for the video and a centre play
 * button. Every surface-texture availability, size change and frame update is forwarded to the
 * controller's setDisplay, and button clicks go to clickPlayButton. notifyPause, notifyPlay and
 * setViewWH let the controller reflect the player's state and the video's size.
 */
package com.mitezo.classes.page.main.home.course.video;

import android.graphics.SurfaceTexture;
import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.R;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class CorusePlayerView extends BaseView<CorusePlayerActivity> {
    @Override
    public int setContentLayout() {
        return R.layout.coruse_player_activity;
    }

    @BindView(R.id.title)
    QMUITopBarLayout title;
    @BindView(R.id.center_button)
    ImageView center_button;

    @BindView(R.id.video_view)
    TextureView video_view;

    @Override
    public void onCreated() {
        // Alpha 0 makes the bar's background fully transparent over the video.
        title.setBackgroundAlpha(0);
        video_view.setSurfaceTextureListener(new TextureView.SurfaceTextureListener() {
            @Override
            public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int i, int i1) {
                surface = surfaceTexture;
                setDisplay(surface);
            }

            @Override
            public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int i, int i1) {
                surface = surfaceTexture;
                setDisplay(surface);
            }

            @Override
            public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
                // For any non-null texture this returns false, which tells TextureView not to
                // release the texture itself.
                return surfaceTexture == null;
            }

            @Override
            public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
                setDisplay(surfaceTexture);
            }
        });
    }

    @OnClick(R.id.center_button)
    public void onClickPlayButton(View view) {
        mController.clickPlayButton();
    }

    private SurfaceTexture surface;

    private void setDisplay(SurfaceTexture surface) {
        mController.setDisplay(surface);
    }

    /**
     * The button is visible while playback is paused, finished or not yet started, and hidden
     * while playing.
     */
    public void notifyPause() {
        center_button.setVisibility(View.VISIBLE);
    }

    public void notifyPlay() {
        center_button.setVisibility(View.GONE);
    }

    public void setViewWH(float w, float h) {
        // The cast assumes the TextureView's parent is a RelativeLayout and throws
        // ClassCastException otherwise. The centring rule keeps the scaled video in the middle of
        // its parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) video_view.getLayoutParams();
        layoutParams.width = Math.round(w);
        layoutParams.height = Math.round(h);
        layoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
        video_view.setLayoutParams(layoutParams);
    }
}
