package com.mitezo.classes.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.mine.about.AboutUsActivity;
import com.mitezo.classes.page.main.mine.activitydialog.DownlineNotifyWindowActivity;
import com.mitezo.classes.page.main.mine.message.MessageActivity;
import com.mitezo.classes.page.main.mine.shake.ShakeActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** A tapped push, the account-offline notice, the hidden environment switch. */
@RunWith(RobolectricTestRunner.class)
public class AppWideTest {

    @Rule
    public final Host host = Seed.host();

    private static Intent pushTapped(String extra) {
        Intent tap = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED");
        tap.setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // JPush names the app's package as the category of the open broadcast; the receiver's filter must take it
        tap.addCategory(RuntimeEnvironment.getApplication().getPackageName());
        tap.putExtra("cn.jpush.android.EXTRA", extra);
        return tap;
    }

    /** The receiver opens the screen the push names, with its id. */
    @Test
    public void tappedPushOpensItsScreen() {
        Context app = RuntimeEnvironment.getApplication();
        assertEquals(1, app.getPackageManager().queryBroadcastReceivers(pushTapped(""), 0).size());
        app.sendBroadcast(pushTapped("{\"type\":\"messageList\"}"));
        host.idleFor(100);
        Intent opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());

        app.sendBroadcast(pushTapped("{\"type\":\"courseDetail\",\"data\":\"{\\\"classId\\\":\\\"12\\\",\\\"classNum\\\":\\\"3\\\"}\"}"));
        host.idleFor(100);
        opened = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("12", opened.getStringExtra("id"));
    }

    /** The notice copies the user id; closing it leads back to login. */
    @Test
    public void offlineNoticeCopiesIdAndClosesToLogin() throws Exception {
        Seed.returning();
        host.launch(MainActivity.class);
        Intent notice = new Intent(RuntimeEnvironment.getApplication(), DownlineNotifyWindowActivity.class);
        notice.putExtra("userId", "7");
        Activity window = host.launch(DownlineNotifyWindowActivity.class, notice);

        window.findViewById(R.id.btn_alert_cancel).performClick();
        ClipboardManager clipboard = (ClipboardManager) window.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("7", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        window.findViewById(R.id.iv_cancel).performClick();
        assertTrue(host.next(1000) instanceof LoginActivity);
        assertTrue(window.isFinishing() || window.isDestroyed());
    }

    /** In a debug build a shake on About opens the switch; choosing test keeps it and logs out. */
    @Test
    public void shakeSwitchesEnvironmentAndLogsOut() throws Exception {
        RuntimeEnvironment.getApplication().getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE;
        try {
            Seed.logIn(host);
            SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
            shadowOf(sensors).addSensor(accelerometer);
            host.launch(AboutUsActivity.class);
            shadowOf(sensors).sendSensorEventToListeners(
                    SensorEventBuilder.newBuilder(accelerometer, new float[]{25f, 0f, 9.8f}).build());

            Activity shake = host.next(1000);
            assertTrue(shake instanceof ShakeActivity);
            shake.findViewById(R.id.tv_test).performClick();
            host.idleFor(200);

            assertFalse(SPUtils.getBooleanValue("is_official", true));
            assertFalse(UserUtils.isLogin());
        } finally {
            RuntimeEnvironment.getApplication().getApplicationInfo().flags &= ~ApplicationInfo.FLAG_DEBUGGABLE;
        }
    }
}
