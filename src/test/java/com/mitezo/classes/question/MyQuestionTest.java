package com.mitezo.classes.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.main.question.myqst.MyQuestionActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** My questions: the list, an answered one opened and marked read, the tip dialog. */
@RunWith(RobolectricTestRunner.class)
public class MyQuestionTest {

    @Rule
    public final Host host = Seed.host();

    private Activity open() {
        Seed.start(host);
        Seed.login(host, "key-1001");
        Activity screen = host.launch(MyQuestionActivity.class);
        assertTrue(host.idleUntil(() -> Seed.find(screen.findViewById(R.id.rv_my_question), "我的问题还在等回答") != null, 3000));
        return screen;
    }

    @Test
    public void listOpensAnAnsweredQuestionAndMarksItRead() throws Exception {
        SPUtils.putBooleanValue("first_enter_question", false);
        Activity screen = open();
        View list = screen.findViewById(R.id.rv_my_question);
        List<String> rows = Seed.texts(list);
        // newest first; the unread answer carries its mark (a span before the title)
        assertEquals("   几点发视频最好", rows.get(0));
        assertEquals("已解答", rows.get(2));
        assertEquals("待解答", rows.get(5));

        Seed.tap(list, "我的问题还在等回答");
        host.idleFor(200);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        Seed.tap(list, "几点发视频最好");
        Activity page = host.next(3000);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("questionDetails?questionId=12"));
        JSONObject record = host.backend().state().find("userQuestions", "id", 2);
        assertEquals(1, record.getIntValue("answerRead"));
        assertEquals(0, host.backend().state().userByKey("key-1001").getIntValue("unreadQuestion"));
        assertEquals("几点发视频最好", Seed.texts(list).get(0));
    }

    @Test
    public void tipOnFirstEntryAndFromTheInfoIconLeadsToCustomerService() {
        Activity screen = open();
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        assertNotNull(Seed.find(tip.getWindow().getDecorView(), "提问注释"));
        tip.findViewById(R.id.btn_alert_cancel).performClick();
        screen.finish();
        host.idleFor(50);

        Activity again = host.launch(MyQuestionActivity.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        again.findViewById(R.id.item_msg_tv_date).performClick();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertTrue(shown.isShowing());
        shown.findViewById(R.id.btn_alert_ok).performClick();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(WeChatCustomerActivity.class.getName(), next.getComponent().getClassName());
    }
}
