package com.mitezo.classes.page.player;

import android.content.Intent;
import android.text.TextUtils;

import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;

/**
 * Plays a Douyin video by its address (extra "url"). With extra "douyYinUrl" (the video's share
 * link) the link can be copied and the Douyin app opened.
 */
public class PlayerActivity extends BaseController<PlayerView> {

    @Override
    protected void initData() {
        view.play(getIntent().getStringExtra("url"));
        view.showOpenDouYin(!TextUtils.isEmpty(getIntent().getStringExtra("douyYinUrl")));
    }

    public void goToDouYin() {
        CommonUtils.copy2cliped(getIntent().getStringExtra("douyYinUrl"));
        // The lookup returns null when the Douyin package is not installed.
        Intent intent = getPackageManager().getLaunchIntentForPackage("com.ss.android.ugc.aweme");
        if (intent != null) {
            startActivity(intent);
        } else {
            view.showErrorMessage("链接已复制，未安装抖音,打开抖音失败~");
        }
    }
}
