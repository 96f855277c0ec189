package com.mitezo.classes.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.launch.Seed;
import com.mitezo.classes.page.login.BindPhoneNumberActivity;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.login.PhoneLoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** WeChat login, and binding a phone when the WeChat account has none. */
@RunWith(RobolectricTestRunner.class)
public class WeChatLoginTest {

    @Rule
    public final Host host = Seed.host();

    /**
     * WeChat answers the app's SendAuth request with that code; returns the wxapi.WXEntryActivity it
     * opens.
     */
    private Activity weChatAnswers(String code) throws Exception {
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = code;
        resp.state = "wechat_sdk_demo_test";
        Host.weChatAnswers(resp);
        Activity entry = host.next(1000);
        assertTrue(entry instanceof WXEntryActivity);
        return entry;
    }

    /** A WeChat account joined to a user with a phone logs straight in. */
    @Test
    public void weChatLoginOpensMain() throws Exception {
        Seed.returning();
        host.launch(LoginActivity.class).findViewById(R.id.wechct).performClick();

        weChatAnswers("code-7");

        assertTrue(host.next(5000) instanceof MainActivity);
        assertEquals("7", UserUtils.getUserBean().getUser().getUserId());
    }

    /** A new WeChat account gets 104, binds a phone with its code, and is then that phone's user. */
    @Test
    public void newWeChatAccountBindsPhone() throws Exception {
        Seed.returning();
        host.launch(LoginActivity.class).findViewById(R.id.wechct).performClick();
        weChatAnswers("code-new");

        Activity bind = host.next(5000);
        assertTrue(bind instanceof BindPhoneNumberActivity);
        ((EditText) bind.findViewById(R.id.input_phone)).setText("13700000001");
        bind.findViewById(R.id.re_get).performClick();
        assertTrue(host.idleUntil(() -> host.backend().smsCode("13700000001") != null, 3000));
        ((EditText) bind.findViewById(R.id.input_safe_code)).setText(host.backend().smsCode("13700000001"));
        bind.findViewById(R.id.login).performClick();

        assertTrue(host.next(5000) instanceof MainActivity);
        assertEquals("13700000001", UserUtils.getUserBean().getUser().getUserPhone());
        synchronized (host.backend()) {
            JSONObject user = host.backend().state().find("users", "user.userPhone", "13700000001");
            assertEquals("unionid-code-new", user.getString("unionId"));
        }
    }

    /** The phone-login screen completes a WeChat login by itself, with no login screen beneath. */
    @Test
    public void phoneLoginScreenLogsInWithWeChat() throws Exception {
        Seed.returning();
        host.launch(PhoneLoginActivity.class).findViewById(R.id.wechat_group).performClick();

        weChatAnswers("code-7");

        assertTrue(host.next(5000) instanceof MainActivity);
        assertTrue(UserUtils.isLogin());
    }
}
