package com.mitezo.classes.page.player;

import android.view.View;
import android.widget.TextView;

import com.aliyun.vodplayer.media.AliyunLocalSource;
import com.mitezo.classes.R;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunVodPlayerView;
import com.yzk.lightweightmvc.base.BaseView;

public class PlayerView extends BaseView<PlayerActivity> {

    private AliyunVodPlayerView playerView;
    private TextView tvOpenDouYin;

    @Override
    public int setContentLayout() {
        return R.layout.activity_player;
    }

    @Override
    public void onCreated() {
        super.onCreated();
        playerView = mController.findViewById(R.id.video_player);
        tvOpenDouYin = mController.findViewById(R.id.tv_open_douyin);
        playerView.setKeepScreenOn(true);
        playerView.setAutoPlay(true);
        playerView.setCirclePlay(true);
        playerView.setOnClickBackListener(() -> mController.finish());
        tvOpenDouYin.setOnClickListener(v -> mController.goToDouYin());
    }

    public void play(String url) {
        AliyunLocalSource.AliyunLocalSourceBuilder builder = new AliyunLocalSource.AliyunLocalSourceBuilder();
        builder.setSource(url);
        playerView.setLocalSource(builder.build());
    }

    public void showOpenDouYin(boolean show) {
        tvOpenDouYin.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        playerView.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
        playerView.onStop();
    }

    @Override
    public void onDestroy() {
        playerView.onDestroy();
        super.onDestroy();
    }
}
