package com.mitezo.classes.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.question.go_question.GoQuestionActivity;
import com.mitezo.classes.page.main.question.myqst.MyQuestionActivity;
import com.mitezo.classes.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Asking a question: 10 to 60 characters, login first, the success dialog, then it is in my questions. */
@RunWith(RobolectricTestRunner.class)
public class AskQuestionTest {

    @Rule
    public final Host host = Seed.host();

    private static final String QUESTION = "新号第一周应该发几条视频";

    private Activity openAsk() throws Exception {
        Seed.start(host);
        FragmentActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.fl_go_qst).performClick();
        Activity ask = host.next(2000);
        assertTrue(ask instanceof GoQuestionActivity);
        return ask;
    }

    private List<JSONObject> asked() {
        return host.backend().state().list("userQuestions").toJavaList(JSONObject.class);
    }

    @Test
    public void askAQuestionAndFindItInMyQuestions() throws Exception {
        Seed.login(host, "key-1001");
        Activity ask = openAsk();
        EditText text = ask.findViewById(R.id.et_qst);
        text.setText("九个字还不够提交");
        assertFalse(ask.findViewById(R.id.tv_dy_id).isClickable());
        text.setText(QUESTION);
        assertTrue(ask.findViewById(R.id.tv_dy_id).isClickable());
        ask.findViewById(R.id.tv_dy_id).performClick();

        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null
                && Seed.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "提问成功") != null, 3000));
        JSONObject record = asked().get(asked().size() - 1);
        assertEquals(QUESTION, record.getString("questionTitle"));
        assertEquals("1001", record.getString("userId"));
        Dialog done = ShadowDialog.getLatestDialog();
        done.findViewById(R.id.btn_alert_cancel).performClick();
        assertTrue(ask.isFinishing());

        SPUtils.putBooleanValue("first_enter_question", false);
        Activity mine = host.launch(MyQuestionActivity.class);
        assertTrue(host.idleUntil(() -> Seed.find(mine.findViewById(R.id.rv_my_question), QUESTION) != null, 3000));
        List<String> rows = Seed.texts(mine.findViewById(R.id.rv_my_question));
        assertEquals(QUESTION, rows.get(0));
        assertEquals("待解答", rows.get(2));
    }

    @Test
    public void lengthIsCappedAndLoginComesFirst() throws Exception {
        Activity ask = openAsk();
        EditText text = ask.findViewById(R.id.et_qst);
        StringBuilder seventy = new StringBuilder();
        for (int i = 0; i < 7; i++) {
            seventy.append("一二三四五六七八九十");
        }
        text.setText(seventy);
        assertEquals(60, text.getText().length());
        assertEquals("(60/60)", Seed.texts(ask.findViewById(R.id.tv_text_num)).get(0));
        assertEquals("字数超出限制~", ShadowToast.getTextOfLatestToast());

        int before = asked().size();
        ask.findViewById(R.id.tv_dy_id).performClick();
        assertTrue(host.next(2000) instanceof LoginActivity);
        assertEquals(before, asked().size());
    }
}
