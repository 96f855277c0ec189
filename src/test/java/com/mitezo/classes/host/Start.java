package com.mitezo.classes.host;

import android.app.Activity;

import com.mitezo.classes.page.splash.SplashActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (mvn -B test -Dtest=Start): launches the app at its launcher, SplashActivity,
 * against the stand-in backend's sample data, follows each screen the app opens until it settles,
 * and saves every screen it shows as target/screens/NN-&lt;Activity&gt;.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    @Rule
    public final Host host = new Host();

    @Test
    public void start() throws Exception {
        Activity screen = host.launch(SplashActivity.class);
        int shown = 0;
        while (screen != null) {
            // Let its replies arrive (up to a second, or until it opens the next screen), then save it.
            host.idleUntil(host::asked, 1000);
            String name = String.format("%02d-%s", ++shown, screen.getClass().getSimpleName());
            System.out.println("[start] " + name + " saved as " + host.screenshot(screen, name));
            screen = host.next(3000);
        }
        System.out.println("[start] settled on " + host.top().getClass().getSimpleName());
    }
}
