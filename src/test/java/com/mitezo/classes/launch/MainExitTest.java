package com.mitezo.classes.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.login.LoginActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

/** The main screen: back twice to leave the app; a wake-up link reaching it. */
@RunWith(RobolectricTestRunner.class)
public class MainExitTest {

    @Rule
    public final Host host = Seed.host();

    /** One back press only warns; a second within 2 s closes every screen. */
    @Test
    public void doubleBackExits() {
        Seed.returning();
        Activity below = host.launch(LoginActivity.class);
        Activity main = host.launch(MainActivity.class);

        main.onBackPressed();
        assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        assertTrue(main.isFinishing());
        assertTrue(below.isFinishing());
    }

    /** A link that wakes the running app hands its channel and data to OpenInstall's listener. */
    @Test
    public void wakeUpLinkReachesMain() {
        Seed.returning();
        List<String> log = new ArrayList<>();
        Timber.plant(new Timber.Tree() {
            @Override
            protected void log(int priority, String tag, String message, Throwable t) {
                log.add(message);
            }
        });
        try {
            Activity main = host.launch(MainActivity.class);
            Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("classes://open?channelCode=c1&inviter=42"));
            link.setClass(main, MainActivity.class);

            assertTrue(host.launch(MainActivity.class, link) == main);

            assertTrue(log.contains("getWakeUp : wakeupData = AppData{channel=c1, data={\"inviter\":\"42\"}}"));
        } finally {
            Timber.uprootAll();
        }
    }
}
