package com.mitezo.classes.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.SeekBar;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.launch.Seed;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.login.PhoneLoginActivity;
import com.mitezo.classes.page.login.SafeCodeActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.widget.captcha.Captcha;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/** Phone login through the slider and the SMS code; resending the code. */
@RunWith(RobolectricTestRunner.class)
public class PhoneLoginTest {

    private static final String PHONE = "13912345678";

    @Rule
    public final Host host = Seed.host();

    /** A new user types a phone, passes the slider, enters the code sent and lands on Main. */
    @Test
    public void newUserLogsInByPhone() throws Exception {
        Seed.returning();
        host.launch(LoginActivity.class).findViewById(R.id.phone_login).performClick();
        Activity phone = host.next(1000);
        ((EditText) phone.findViewById(R.id.input)).setText(PHONE);
        phone.findViewById(R.id.login).performClick();
        host.idleFor(100);

        slide(ShadowDialog.getLatestDialog());
        Activity code = host.next(1000);
        assertTrue(code instanceof SafeCodeActivity);
        assertEquals("已发送短信验证码至139 1234 5678", ((TextView) code.findViewById(R.id.title1)).getText().toString());
        assertTrue(host.idleUntil(() -> host.backend().smsCode(PHONE) != null, 3000));
        ((EditText) code.findViewById(R.id.phone_code)).setText(host.backend().smsCode(PHONE));

        assertTrue(host.next(5000) instanceof MainActivity);
        assertTrue(UserUtils.isLogin());
        assertEquals(PHONE, UserUtils.getUserBean().getUser().getUserPhone());
        host.idleFor(200);
        assertTrue(phone.isDestroyed() && code.isDestroyed());
        synchronized (host.backend()) {
            assertNotNull(host.backend().state().find("users", "user.userPhone", PHONE));
        }
    }

    /** Resend unlocks when the 60 s countdown ends and sends a new code. */
    @Test
    public void resendAfterCountdown() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), SafeCodeActivity.class);
            intent.putExtra("phoneNumber", PHONE);
            Activity code = host.launch(SafeCodeActivity.class, intent);
            TextView resend = code.findViewById(R.id.re_send);
            assertTrue(host.idleUntil(() -> host.backend().smsCode(PHONE) != null, 3000));
            String first = host.backend().smsCode(PHONE);

            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            host.idleFor(50);
            assertEquals("29s秒后可重新获取", resend.getText().toString());
            assertTrue(!resend.isEnabled());

            clock.advanceTimeBy(30, TimeUnit.SECONDS);
            host.idleFor(50);
            assertEquals("重新获取", resend.getText().toString());
            assertTrue(resend.isEnabled());
            synchronized (host.backend()) {
                host.backend().state().useSms(PHONE, first);
            }
            resend.performClick();
            clock.triggerActions();
            assertTrue(host.idleUntil(() -> host.backend().smsCode(PHONE) != null, 3000));
            assertEquals("59s秒后可重新获取", resend.getText().toString());
        } finally {
            RxJavaPlugins.reset();
        }
    }

    /** Drags the captcha's slider from its start to its end, as a finger would. */
    static void slide(Dialog dialog) {
        SeekBar bar = (SeekBar) ((ViewGroup) dialog.findViewById(R.id.captCha)).getChildAt(1);
        long down = SystemClock.uptimeMillis();
        float y = bar.getHeight() / 2f;
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, y, 0));
        for (int x = 40; x <= bar.getWidth(); x += 40) {
            bar.dispatchTouchEvent(MotionEvent.obtain(down, down + x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        bar.dispatchTouchEvent(MotionEvent.obtain(down, down + 1000, MotionEvent.ACTION_UP, bar.getWidth(), y, 0));
    }
}
