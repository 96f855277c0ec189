package com.mitezo.classes.launch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.util.Base64;

import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.utils.SignUtil;
import com.yzk.lightweightmvc.config.HttpClientConfigMode;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.ServerSocket;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** The rules every request rests on: SignUtil's RSA blocks with the stand-in's keys, and ApiCallback's paths. */
@RunWith(RobolectricTestRunner.class)
public class ProtocolTest {

    @Rule
    public final Host host = Seed.host();

    /** Long UTF-8 text goes out in 117-byte blocks as 128-byte cipher blocks, and comes back whole. */
    @Test
    public void signUtilCarriesLongTextBothWays() throws Exception {
        StringBuilder name = new StringBuilder();
        for (int i = 0; i < 60; i++) {
            name.append("长名");
        }
        String encrypted = SignUtil.encryptByPublicKey(name.toString(), host.backend().publicKey());
        assertFalse(encrypted.contains("\n"));
        assertEquals(4 * 128, Base64.decode(encrypted, Base64.DEFAULT).length);

        synchronized (host.backend()) {
            host.backend().state().sendSms("13600000001");
        }
        List<UserBean> got = new ArrayList<>();
        Model.weixinBindPhone(name.toString(), "", "open-x", "union-x", "", "13600000001",
                host.backend().smsCode("13600000001")).subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean data) {
                got.add(data);
            }
        });
        assertTrue(host.idleUntil(() -> !got.isEmpty(), 5000));
        assertEquals(name.toString(), got.get(0).getUser().getUserName());
    }

    /** Code 0 gives the data; another code gives the reply and shows its msg; no reply shows a network hint. */
    @Test
    public void apiCallbackSuccessRefusalAndFailure() throws Exception {
        List<Object> seen = new ArrayList<>();
        Model.getSetting().subscribe(new ApiCallback<SettingBean>() {
            @Override
            public void onResult(SettingBean data) {
                seen.add(data.getVerificationCode());
            }
        });
        assertTrue(host.idleUntil(() -> !seen.isEmpty(), 5000));
        assertEquals(1, seen.get(0));

        seen.clear();
        Model.login("13600000002", "0000").subscribe(new ApiCallback<UserBean>() {
            @Override
            public void onResult(UserBean data) {
                seen.add(data);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable error) {
                super.onResultError(info, error);
                seen.add(info.code);
                seen.add(error);
            }
        });
        assertTrue(host.idleUntil(() -> !seen.isEmpty(), 5000));
        assertEquals(2, seen.get(0));
        assertNull(seen.get(1));
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        seen.clear();
        int closed;
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        HttpClientConfigMode.setConfigHttpBaseUrl(() -> "http://127.0.0.1:" + closed + "/doutui/app/");
        Model.version().subscribe(new ApiCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> data) {
                seen.add(data);
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable error) {
                super.onResultError(info, error);
                seen.add(info == null ? error : info);
            }
        });
        assertTrue(host.idleUntil(() -> !seen.isEmpty(), 5000));
        assertTrue(seen.get(0) instanceof java.io.IOException);
        assertEquals("网络异常，请稍后再试", ShadowToast.getTextOfLatestToast());
    }
}
