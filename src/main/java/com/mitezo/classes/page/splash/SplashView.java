package com.mitezo.classes.page.splash;

import com.mitezo.classes.R;
import com.yzk.lightweightmvc.base.BaseView;

public class SplashView extends BaseView<SplashActivity> {

    @Override
    public int setContentLayout() {
        return R.layout.activity_splash;
    }
}
