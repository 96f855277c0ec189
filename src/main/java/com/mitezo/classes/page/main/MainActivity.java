/*
 * Hosts the main screen. On start-up it finishes any splash screen still open and checks for an
 * update. New intents go to OpenInstall's wake-up handling, the back button needs two presses to
 * exit, and the view switches to its first tab when a child screen returns result code 201.
 */
package com.mitezo.classes.page.main;

import android.app.Activity;
import android.content.Intent;
import android.widget.Toast;

import androidx.annotation.Nullable;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.mitezo.classes.App;
import com.mitezo.classes.page.main.mine.activitydialog.UpdateDialog;
import com.mitezo.classes.page.splash.SplashActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.base.SuperApp;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import timber.log.Timber;

public class MainActivity extends BaseController<MainView> {
    /**
     * The UI thread reads and sets this flag, and the Timer's own thread resets it, so it is
     * volatile to make the reset visible.
     */
    volatile boolean isExit;
    // 创建唤醒监听器
    AppWakeUpAdapter wakeUpAdapter = new AppWakeUpAdapter() {
        @Override
        public void onWakeUp(AppData appData) {
            //获取渠道数据
            String channelCode = appData.getChannel();
            //获取绑定数据
            String bindData = appData.getData();
            Timber.e("getWakeUp : wakeupData = %s", appData.toString());


        }
    };

    @Override
    protected void initData() {
        // Walks every live activity so that a splash screen still on the back stack closes once
        // the main screen is ready.
        List<Activity> list = SuperApp.getActivities();
        for (Activity activity : list) {
            if (activity instanceof SplashActivity) {
                activity.finish();
            }
        }
        UpdateDialog.checkUpdate();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Each intent delivered to this already-running activity is passed to OpenInstall along
        // with the adapter above.
        OpenInstall.getWakeUp(intent, wakeUpAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        wakeUpAdapter = null;
    }


    @Override
    public void onBackPressed() {
        exitBy2click();
    }

    public void exitBy2click() {
        //  如果2秒内再次被触发  判断标识与是否弹窗
        if (!isExit) {
            isExit = !isExit;
            Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // 开始计时任务  如果两秒内没有被再次触发 将变量isExit改为original false
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            // App.getActivities()  存放的是当前所有存活的Activity列表
            for (Activity activity : App.getActivities()) {
                activity.finish();
            }
        }
    }

    public void getList() {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == 201) {
            view.showHomeFragment();
        }
    }
}
