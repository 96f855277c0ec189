package com.mitezo.classes.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.question.Seed;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The web screen: a page or an image, history back, reload on login, intercepted links. */
@RunWith(RobolectricTestRunner.class)
public class WebViewTest {

    @Rule
    public final Host host = Seed.host();

    private Activity open(Runnable launcher) throws Exception {
        Seed.start(host);
        return Page.open(host, launcher);
    }

    @Test
    public void showsAPageWithHistoryBackAndReloadsOnLoginOrLogout() throws Exception {
        String url = host.backend().url("files/guide.html");
        Activity web = open(() -> CommonUtils.turnWebView(host.top(), url, "指南"));
        WebView page = Page.web(web);
        View bar = web.findViewById(R.id.qtb_about);
        assertEquals("指南", Seed.title(bar));
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        shadowOf(page).getWebChromeClient().onReceivedTitle(page, "新手指南");
        assertEquals("新手指南", Seed.title(bar));

        // back goes back in the page's history while it has one
        shadowOf(page).setCanGoBack(true);
        View.OnKeyListener keys = ReflectionHelpers.getField(ReflectionHelpers.getField(page, "mListenerInfo"), "mOnKeyListener");
        assertTrue(keys.onKey(page, KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(page).getGoBackInvocations());

        page.loadUrl(host.backend().url("files/other.html"));
        Seed.login(host, "key-1001");
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
        page.loadUrl(host.backend().url("files/other.html"));
        UserUtils.outLogin();
        assertTrue(host.idleUntil(() -> url.equals(shadowOf(page).getLastLoadedUrl()), 1000));
    }

    @Test
    public void showsAnImageWithItsOwnBackButton() throws Exception {
        String image = host.backend().url("files/poster.png");
        Activity web = open(() -> CommonUtils.turnWebViewImg(host.top(), image));
        assertEquals(image, shadowOf(Page.web(web)).getLastLoadedUrl());
        assertEquals(View.GONE, web.findViewById(R.id.qtb_about).getVisibility());
        web.findViewById(R.id.img_back).performClick();
        assertTrue(web.isFinishing());
    }

    @Test
    public void questionPagesShowTheirTitleAndLockOtherQuestionsForNonVips() throws Exception {
        Seed.login(host, "key-1001");
        Activity web = open(() -> WebViewActivity.fnTurnQstDetail(host.top(), 11, "新号怎么起名"));
        assertEquals("新号怎么起名", Seed.title(web.findViewById(R.id.qtb_about)));
        String other = web.getIntent().getStringExtra("url").replace("=11", "=13");
        assertTrue(Page.navigate(web, other));
        assertTrue(Seed.vipSheetShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_start_vip).performClick();
        assertTrue(host.next(2000) instanceof VipActivity);

        Seed.login(host, "key-1002");
        assertFalse(Page.navigate(web, other));
    }

    @Test
    public void aPushOfAnAnsweredQuestionOpensItAndMarksItRead() throws Exception {
        Seed.start(host);
        Seed.login(host, "key-1001");
        Application app = RuntimeEnvironment.getApplication();
        Intent push = new Intent("cn.jpush.android.intent.NOTIFICATION_OPENED").setPackage(app.getPackageName());
        push.putExtra("cn.jpush.android.EXTRA",
                "{\"type\":\"myQuestionDetail\",\"data\":\"{\\\"questionId\\\":\\\"12\\\",\\\"userQuestionListId\\\":\\\"2\\\"}\"}");
        app.sendBroadcast(push);
        Activity web = host.next(2000);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("questionId=12"));
        assertTrue(host.idleUntil(() -> host.backend().state().find("userQuestions", "id", 2).getIntValue("answerRead") == 1, 3000));
    }

    @Test
    public void authorisationCallbacksGoToTheServerAndCloseThePage() throws Exception {
        Seed.start(host);
        Seed.login(host, "key-1001");
        // the Douyin page's callback link, or its page calling the bridge
        Activity douyin = open(WebViewActivity::DouyinAuthorization);
        assertTrue(Page.navigate(douyin, host.backend().url("doufactoryH5/getDyCode?code=dy-code&state=1001")));
        assertTrue(host.idleUntil(douyin::isFinishing, 3000));
        assertEquals("dy-9", host.backend().state().find("douyinAccounts", "userId", "1001").getString("dyId"));
        Activity bridged = open(WebViewActivity::DouyinAuthorization);
        Page.call(bridged, "FnGetDyCode", "{\"code\":\"no-such-code\",\"state\":\"1001\"}");
        assertTrue(host.idleUntil(bridged::isFinishing, 3000));
        assertEquals(1, host.backend().state().list("douyinAccounts").size());

        // the Taobao union page likewise
        Activity taobao = open(() -> WebViewActivity.taoBaoAuthorization("1001"));
        assertTrue(Page.navigate(taobao, host.backend().url("douzhuanH5/getTbCode?code=tb-code&more=1001")));
        assertTrue(host.idleUntil(taobao::isFinishing, 3000));
        assertEquals("tb-9", host.backend().state().find("taobaoAccounts", "userId", "1001").getString("tbUid"));
        Activity tbBridged = open(() -> WebViewActivity.taoBaoAuthorization("1001"));
        Page.call(tbBridged, "FnGetTbCode", "{\"code\":\"no-such-code\",\"more\":\"1001\"}");
        assertTrue(host.idleUntil(tbBridged::isFinishing, 3000));
        assertEquals(1, host.backend().state().list("taobaoAccounts").size());
    }
}
