package com.mitezo.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.splash.SplashActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;

import org.robolectric.RuntimeEnvironment;

/** What the home tests share: starting the app as a returning user, logging in, reading what it asked for. */
final class Homes {

    private Homes() {
    }

    /** Starts the app at its launcher as a user who has seen the guide; firstEntry: the home tab never shown. */
    static MainActivity main(Host host, boolean firstEntry) throws Exception {
        SPUtils.putBooleanValue("sp_guide", false);
        SPUtils.putBooleanValue("sp_login_agreement", true);
        SPUtils.putBooleanValue("sp_first_enter_main", firstEntry);
        return start(host);
    }

    /** Starts the app at its launcher again, with what it has kept. */
    static MainActivity start(Host host) throws Exception {
        host.launch(SplashActivity.class);
        Activity main = host.next(5000);
        assertNotNull("the app opens the main screen", main);
        return (MainActivity) main;
    }

    /** Leaves the app (the main screen is single-task: it is only made anew once it is gone). */
    static void leave(Host host, Activity main) {
        main.finish();
        host.idleFor(50);
    }

    /** Logs the data's user in the way the app keeps a login (the user record the server gave). */
    static void login(Host host, String userId) {
        Object user = host.backend().state().find("users", "user.userId", userId);
        UserUtils.syncUserInfo(JSON.parseObject(JSON.toJSONString(user), UserBean.class));
        host.idleUntil(UserUtils::isLogin, 2000);
    }

    /** The activity the app asked for last (taken, not started), which must be of that type. */
    static Intent asked(Host host, Class<? extends Activity> type) {
        host.idleUntil(host::asked, 2000);
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("the app opens " + type.getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }
}
