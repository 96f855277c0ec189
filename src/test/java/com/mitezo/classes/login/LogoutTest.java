package com.mitezo.classes.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.launch.Seed;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.mine.activitydialog.DownlineNotifyWindowActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Logging out from Mine, after confirming; logged out by a sign-in on another phone. */
@RunWith(RobolectricTestRunner.class)
public class LogoutTest {

    @Rule
    public final Host host = Seed.host();

    @Test
    public void confirmedLogoutForgetsUser() {
        Seed.returning();
        Seed.logIn(host);
        Activity main = host.launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.bnve_bottom);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        host.idleFor(200);

        main.findViewById(R.id.tv_login_out).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_alert_cancel).performClick();
        host.idleFor(100);
        assertTrue(UserUtils.isLogin());

        main.findViewById(R.id.tv_login_out).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_ok).performClick();
        assertTrue(host.idleUntil(() -> !UserUtils.isLogin(), 2000));
        assertNull(SPUtils.getValue("user_info_new"));
        assertFalse(confirm.isShowing());
    }

    /** The user signed in on another phone since: the next reply shows the notice with the id, logs out, then login. */
    @Test
    public void sessionEndedElsewhereShowsNoticeThenLogin() throws Exception {
        Seed.returning();
        Seed.logIn(host);
        synchronized (host.backend()) {
            host.backend().state().find("users", "user.userId", "7").put("equipment", "another-phone");
        }
        host.launch(MainActivity.class);
        host.settle(5000);

        Activity notice = host.next(1000);
        assertTrue(notice instanceof DownlineNotifyWindowActivity);
        assertFalse(host.asked());
        assertEquals("7", notice.getIntent().getStringExtra("userId"));
        assertFalse(UserUtils.isLogin());
        notice.findViewById(R.id.iv_cancel).performClick();
        assertTrue(host.next(1000) instanceof LoginActivity);
    }
}
