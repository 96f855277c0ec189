package com.mitezo.classes.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.mitezo.classes.BuildConfig;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.vip.PayActivity;
import com.mitezo.classes.question.Seed;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;

/** The handlers a page of the web screen calls through the JS bridge. */
@RunWith(RobolectricTestRunner.class)
public class BridgeTest {

    @Rule
    public final Host host = Seed.host();

    private Activity open(Runnable launcher) throws Exception {
        Seed.start(host);
        Seed.login(host, "key-1001");
        return Page.open(host, launcher);
    }

    private Activity openPage() throws Exception {
        return open(() -> CommonUtils.turnWebView(host.top(), host.backend().url("files/vip.html"), null));
    }

    /** The screen the app asked for last (not started). */
    private static Intent started(Class<?> type) {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    @Test
    public void courseDetailBigImageUserInfoStatusBarAgreementAndClose() throws Exception {
        Activity web = openPage();
        assertTrue(JSON.parseObject(Page.call(web, "FnKStatusBarH", "")).getIntValue("height") >= 0);
        assertEquals("1001", JSON.parseObject(Page.call(web, "FnGetUserInfo", "")).getJSONObject("user").getString("userId"));

        assertNull(Page.call(web, "FnTurnToClassDetail", "{\"id\":\"7\",\"classNum\":\"1\"}"));
        Intent course = started(CourseDetailsActivity.class);
        assertEquals("7", course.getStringExtra("id"));
        assertFalse(course.hasExtra("videoIndex"));
        Page.call(web, "FnTurnToClassDetail2", "{\"id\":\"8\",\"classNum\":\"0\",\"videoIndex\":\"2\"}");
        Intent noVideo = started(CourseDetailsNoVideoActivity.class);
        assertEquals("8", noVideo.getStringExtra("id"));
        assertEquals("2", noVideo.getStringExtra("videoIndex"));

        Page.call(web, "FnShowBigImg", "{\"src\":\"http://127.0.0.1/files/a.png\"}");
        assertEquals(Collections.singletonList("http://127.0.0.1/files/a.png"),
                started(BigPictureActivity.class).getStringArrayListExtra("pictures"));

        int light = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        Page.call(web, "setStatusBarDarkMode", "{\"mode\":\"Light\"}");
        assertEquals(0, web.getWindow().getDecorView().getSystemUiVisibility() & light);
        Page.call(web, "setStatusBarDarkMode", "{\"mode\":\"Dark\"}");
        assertEquals(light, web.getWindow().getDecorView().getSystemUiVisibility() & light);

        Page.call(web, "fnTurnUserAgreement", "");
        assertEquals("用户协议", started(WebViewActivity.class).getStringExtra("url_title"));
        // a page of another site gets no user
        Page.web(web).loadUrl("https://other.example/a.html");
        assertNull(Page.call(web, "FnGetUserInfo", ""));
        Page.call(web, "FnCloseWebView", "");
        assertTrue(web.isFinishing());
    }

    @Test
    public void vipPricesBuyVipAndCustomerService() throws Exception {
        Activity web = openPage();
        // the prices are loaded with the page
        assertTrue(host.idleUntil(() -> JSON.parseArray(Page.call(web, "fnGetVipPrices", "")) != null, 3000));
        assertEquals(4, JSON.parseArray(Page.call(web, "fnGetVipPrices", ""), VipPriceInfo.class).size());
        VipPriceInfo year = JSON.parseObject(Page.call(web, "fnGetVipPrice", ""), VipPriceInfo.class);
        assertEquals("360.00", year.getVipRealPrice());

        Page.call(web, "fnTurnBuyVip", "{\"vipType\":2,\"vipLevel\":\"1\",\"vipRealPrice\":\"40.00\"}");
        VipPriceInfo chosen = (VipPriceInfo) started(PayActivity.class).getSerializableExtra("intent_pay_info");
        assertEquals(2, chosen.getVipType());
        // with no option named, the year's price goes to the pay screen, which shows it
        Page.call(web, "fnTurnBuyVip", "");
        Activity pay = host.next(2000);
        assertTrue(pay instanceof PayActivity);
        assertTrue(Seed.texts(pay.findViewById(android.R.id.content)).contains("黄金会员 12个月"));
        pay.finish();
        host.idleFor(50);

        Page.call(web, "fnTurnService", "");
        started(WeChatCustomerActivity.class);
        UserUtils.outLogin();
        host.idleFor(50);
        Page.call(web, "fnTurnBuyVip", "");
        started(LoginActivity.class);
    }

    @Test
    public void shareAppInvitedListAndFriendShare() throws Exception {
        Activity web = open(WebViewActivity::inviteInvitation);
        // the invite page loads who the user invited
        // (before the list comes, the handler answers "null")
        assertTrue(host.idleUntil(() -> JSONArray.parseArray(Page.call(web, "FnGetShareList", "")) != null, 3000));
        JSONArray invited = JSONArray.parseArray(Page.call(web, "FnGetShareList", ""));
        assertEquals(1, invited.size());
        assertEquals("138****0002", invited.getJSONObject(0).getString("phone"));

        Page.call(web, "FnShareApp", "");
        assertTrue(host.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null, 3000));
        Intent share = started(ShareDialog.class);
        assertEquals(Api.INVITEINVITATION_LOGIN_H5 + "1001", share.getStringExtra("url"));

        Page.call(web, "FnFriendShare", "");
        String link = started(ShareDialog.class).getStringExtra("url");
        assertTrue(link.startsWith(Api.URL_REPORT_SHARE) && link.length() > Api.URL_REPORT_SHARE.length() + 100);
        assertFalse(link.contains("key-1001"));
        // the link carries the app's version as the package manager reports it
        assertEquals(BuildConfig.VERSION_CODE, web.getPackageManager().getPackageInfo(web.getPackageName(), 0).versionCode);

        UserUtils.outLogin();
        host.idleFor(50);
        Page.call(web, "FnShareApp", "");
        started(LoginActivity.class);
        assertTrue(web.isFinishing());
    }
}
