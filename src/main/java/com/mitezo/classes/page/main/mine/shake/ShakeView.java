/*
 * Lets the user switch the app between the official and test server environments. On creation it
 * titles the top bar, starts the wave background animation, and shows which environment
 * Api.IS_OFFICIAL reports. Choosing either option stores it under the "is_official" preference and
 * logs the user out. Two seconds later every tracked activity is finished and the process ends.
 */
package com.mitezo.classes.page.main.mine.shake;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.ShadowTextView;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

public class ShakeView extends BaseView<ShakeActivity> {

    @BindView(R.id.top_bar)
    QMUITopBarLayout topBar;
    @BindView(R.id.cur_api)
    ShadowTextView curApi;
    @BindView(R.id.bg_wv)
    WaveView bgWv;

    private WaveHelper mWaveHelper;

    @Override
    public void onCreated() {
        super.onCreated();
        topBar.setTitle("环境切换");
        topBar.addLeftBackImageButton().setOnClickListener(v -> mController.finish());
        topBar.setBottomDividerAlpha(0);

        mWaveHelper = new WaveHelper(bgWv);
        mWaveHelper.start();

        curApi.setText(String.format("当前环境:%s", Api.IS_OFFICIAL ? "正式环境" : "测试环境"));
    }

    private void loginOut() {
        UserUtils.loginOut();
        // A no-argument Handler posts to the calling thread's looper; here that is the thread that
        // handled the click.
        new Handler().postDelayed(() -> {
            //延迟2秒退出
            for (Activity activity : App.getActivities()) {
                activity.finish();
            }
            // Ends the whole process with code 0, after the tracked activities have been finished.
            System.exit(0);
        }, 2000);
    }

    @OnClick({R.id.tv_official, R.id.tv_test})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_official:
                // Both cases write the same key with opposite values, and both log out, even when
                // the choice matches the current environment.
                SPUtils.putBooleanValue("is_official", true);
                loginOut();
                break;
            case R.id.tv_test:
                SPUtils.putBooleanValue("is_official", false);
                loginOut();
                break;
        }
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_shake;
    }
}
