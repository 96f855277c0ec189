/*
 * Plays the video named by the "url" intent extra with an Android MediaPlayer and drives the play
 * button and video size of its CorusePlayerView. initData creates the player and starts
 * asynchronous preparation, while the view hands in its SurfaceTexture through setDisplay, which
 * can happen before or after preparation. The prepared listener sizes the view and starts playback
 * only if the activity is resumed. The prepared flag gates the pause and toggle calls, and
 * onDestroy tears down the player and the surface.
 */
package com.mitezo.classes.page.main.home.course.video;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.view.Surface;

import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.yzk.lightweightmvc.base.BaseController;

import java.io.IOException;

import timber.log.Timber;

public class CorusePlayerActivity extends BaseController<CorusePlayerView> {
    @Override
    protected void initData() {
        // creatMediaplayer checks for null first, so calling it here and again from setDisplay
        // still yields a single player.
        creatMediaplayer();

        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        try {
            mediaPlayer.setDataSource(url);
            // prepareAsync returns at once; playback begins in the prepared listener set up in
            // creatMediaplayer.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void setDisplay(SurfaceTexture surface) {
        if (mediaPlayer == null) creatMediaplayer();
        // The old surface is released only after the player has switched to the new one, so the
        // player is never left pointing at a released surface.
        Surface oldSurface = playerSurface;
        playerSurface = new Surface(surface);
        mediaPlayer.setSurface(playerSurface);
        if (oldSurface != null) oldSurface.release();
    }

    private void creatMediaplayer() {
        if (mediaPlayer == null) {
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mediaPlayer) {
                    prepared = true;
                    int videoHeight = mediaPlayer.getVideoHeight();
                    int videoWidth = mediaPlayer.getVideoWidth();
                    if (videoWidth > 0) {
                        // Example: a screen width of 1080 and a 1920x1080 video give scale 0.5625
                        // and a size of 1080x607.5, which setViewWH rounds to 1080x608. The width
                        // check avoids dividing by zero when no video size is known.
                        float scale = QMUIDisplayHelper.getScreenWidth(CorusePlayerActivity.this) * 1.0f / videoWidth;
                        view.setViewWH(videoWidth * scale, videoHeight * scale);
                    }
                    // If preparation finishes while the activity is paused, the player stays
                    // stopped and the play button is shown instead.
                    if (isResume()) {
                        mediaPlayer.start();
                        view.notifyPlay();
                    } else view.notifyPause();
                }
            });
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    view.notifyPause();
                }
            });
            mediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
                    Timber.e("onBufferingUpdate " + String.valueOf(i));
                    Timber.e("onBufferingUpdate " + String.valueOf(mediaPlayer.getDuration()));
                }
            });
        }
    }

    private MediaPlayer mediaPlayer;

    private Surface playerSurface;

    private boolean prepared;

    @Override
    protected void onPause() {
        super.onPause();
        // isPlaying is queried only after preparation; the button is shown whatever state the
        // player is in.
        if (mediaPlayer != null && prepared && mediaPlayer.isPlaying()) mediaPlayer.pause();
        view.notifyPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mediaPlayer != null)
            releasePlayer();
        if (playerSurface != null) {
            playerSurface.release();
            playerSurface = null;
        }
    }

    private void releasePlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.reset();
            mediaPlayer.release();
        }
    }

    /**
     * Toggles between play and pause; does nothing before the player is prepared.
     */
    public void clickPlayButton() {
        if (mediaPlayer != null && prepared) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.pause();
                view.notifyPause();
            } else {
                mediaPlayer.start();
                view.notifyPlay();
            }
        }
    }
}
