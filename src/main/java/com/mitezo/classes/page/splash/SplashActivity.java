package com.mitezo.classes.page.splash;

import android.content.Intent;

import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.guide.GuideActivity;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

/**
 * The launcher (the device id every request sends is already set by App.onCreate). It registers the
 * push id, fetches and caches the settings (memory "settings"), then opens the guide on the first
 * start, else login or main as GuideView does, and closes.
 */
public class SplashActivity extends BaseController<SplashView> {

    @Override
    protected void initData() {
        UserUtils.sendJGid();
        Model.getSetting().compose(bindToLifecycle()).subscribe(new ApiCallback<SettingBean>() {
            @Override
            public void onResult(SettingBean data) {
                MemoryCacheHelper.put("settings", data);
                turn();
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable error) {
                super.onResultError(info, error);
                // Without settings the app still opens; the screens that need them fetch them.
                turn();
            }
        });
    }

    /**
     * The guide until the user has left it once ("sp_guide"). After that, login is needed only
     * when settings are cached, auditLoginStatus is not 1 and nobody is logged in; otherwise main.
     */
    private void turn() {
        if (SPUtils.getBooleanValue("sp_guide", true)) {
            startActivity(new Intent(this, GuideActivity.class));
        } else {
            SettingBean settings = MemoryCacheHelper.getObject("settings", SettingBean.class);
            if (settings != null && settings.getAuditLoginStatus() != 1 && !UserUtils.isLogin()) {
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
        finish();
    }
}
