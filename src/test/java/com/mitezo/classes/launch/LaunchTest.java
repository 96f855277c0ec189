package com.mitezo.classes.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.guide.GuideActivity;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.splash.SplashActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.stx.xhb.xbanner.XBanner;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The app's start, Splash's routing, the guide. */
@RunWith(RobolectricTestRunner.class)
public class LaunchTest {

    @Rule
    public final Host host = Seed.host();

    /** A start sets up the SDKs and the device id and loads the user an earlier run kept. */
    @Test
    public void startLoadsKeptUserAndSdks() {
        Seed.logIn(host);
        MemoryCacheHelper.remove("user");
        MemoryCacheHelper.remove("uuid");
        String uuid = SPUtils.getValue("uuid");

        RuntimeEnvironment.getApplication().onCreate();

        assertTrue(UserUtils.isLogin());
        assertEquals("7", UserUtils.getUserBean().getUser().getUserId());
        assertEquals(uuid, MemoryCacheHelper.getObject("uuid", String.class));
        assertEquals("qq", MemoryCacheHelper.getObject("channel_name", String.class));
        assertNotNull(App.getWXApi());
        assertFalse(App.registrationId.isEmpty());
    }

    /** The first start caches the settings and opens the guide; Splash closes. */
    @Test
    public void firstStartOpensGuide() throws Exception {
        Activity splash = host.launch(SplashActivity.class);

        Activity next = host.next(5000);

        assertTrue(next instanceof GuideActivity);
        assertTrue(splash.isFinishing() || splash.isDestroyed());
        assertEquals(0, MemoryCacheHelper.getObject("settings", SettingBean.class).getAuditLoginStatus());
    }

    /** Splash's routes on later starts: login when the settings ask for it, else main; the push id goes up. */
    @Test
    public void laterStartsRouteLikeTheGuide() throws Exception {
        Seed.returning();
        host.launch(SplashActivity.class);
        assertTrue(host.next(5000) instanceof LoginActivity);

        Seed.logIn(host);
        host.launch(SplashActivity.class);
        assertTrue(host.next(5000) instanceof MainActivity);
        assertTrue(host.idleUntil(() -> {
            synchronized (host.backend()) {
                return App.registrationId.equals(
                        host.backend().state().find("users", "user.userId", "7").getString("registrationId"));
            }
        }, 3000));
        // the user record the main screen asked for lands before the logout (its reply logs the user in)
        assertTrue(host.settle(5000));

        UserUtils.loginOut();
        synchronized (host.backend()) {
            host.backend().state().obj("settings").put("auditLoginStatus", 1);
        }
        host.launch(SplashActivity.class);
        Activity next = host.next(5000);
        assertTrue(next instanceof MainActivity);
        assertFalse(UserUtils.isLogin());
    }

    /** The guide's four pages; 进入 on the last one marks it seen and opens login. */
    @Test
    public void guideEntersLoginFromLastPage() throws Exception {
        host.launch(SplashActivity.class);
        Activity guide = host.next(5000);
        View enter = guide.findViewById(R.id.tv_turn_main);
        ViewPager pager = (ViewPager) ((XBanner) guide.findViewById(R.id.banner)).getChildAt(0);
        assertEquals(4, pager.getAdapter().getCount());

        pager.setCurrentItem(3);
        host.idleFor(1200);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();

        assertTrue(host.next(2000) instanceof LoginActivity);
        assertFalse(SPUtils.getBooleanValue("sp_guide", true));
        assertTrue(guide.isFinishing() || guide.isDestroyed());
    }
}
