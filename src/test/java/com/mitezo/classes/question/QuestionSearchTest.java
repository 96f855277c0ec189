package com.mitezo.classes.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.question.go_question.GoQuestionActivity;
import com.mitezo.classes.page.main.question.search.QuestionSearchActivity;
import com.mitezo.classes.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Question search: VIPs only; history, suggestions with "换一批", highlighted results, the empty result. */
@RunWith(RobolectricTestRunner.class)
public class QuestionSearchTest {

    @Rule
    public final Host host = Seed.host();

    private static void search(Activity screen, String text) {
        AutoCompleteTextView input = screen.findViewById(R.id.search_auto_input);
        input.setText(text);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
    }

    private static List<String> chips(Activity screen) {
        return Seed.texts(screen.findViewById(R.id.dfl_search_tag_choice));
    }

    private boolean shows(Activity screen, String text) {
        return host.idleUntil(() -> Seed.find(screen.findViewById(R.id.rv_hot_search), text) != null, 3000);
    }

    @Test
    public void vipSearchesWithSuggestionsHistoryAndHighlight() throws Exception {
        Seed.login(host, "key-1002");
        Seed.start(host);
        FragmentActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.rl_search_data_input).performClick();
        Activity screen = host.next(2000);
        assertTrue(screen instanceof QuestionSearchActivity);

        assertTrue(host.idleUntil(() -> chips(screen).size() == 6, 3000));
        List<String> first = chips(screen);
        screen.findViewById(R.id.tv_change_tag).performClick();
        assertTrue(host.idleUntil(() -> !chips(screen).equals(first), 3000));

        search(screen, "完播");
        assertTrue(shows(screen, "怎样提高完播率"));
        Spanned title = (Spanned) Seed.find(screen.findViewById(R.id.rv_hot_search), "怎样提高完播率").getText();
        ForegroundColorSpan[] marks = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        assertEquals(2, marks.length);
        assertEquals("怎样提高完播率".indexOf('完'), Math.min(title.getSpanStart(marks[0]), title.getSpanStart(marks[1])));
        assertEquals("[完播]", String.valueOf(SPUtils.getObj("sp_qst_search_history")));

        // back to the tags: a suggestion searches its title; the history entry searches again
        screen.findViewById(R.id.search_iv_delete).performClick();
        host.idleFor(50);
        Seed.tap(screen.findViewById(R.id.dfl_search_tag_choice), "橱窗商品怎么选");
        assertTrue(shows(screen, "橱窗商品怎么选"));
        screen.findViewById(R.id.search_iv_delete).performClick();
        host.idleFor(50);
        Seed.tap(screen.findViewById(R.id.dfl_search_history), "完播");
        assertTrue(shows(screen, "怎样提高完播率"));
        assertEquals("完播", ((TextView) screen.findViewById(R.id.search_auto_input)).getText().toString());

        // nothing found: the tag page says so and offers to ask
        search(screen, "不存在的问题");
        assertTrue(host.idleUntil(() -> screen.findViewById(R.id.rl_no_result).isShown(), 3000));
        screen.findViewById(R.id.tv_qst_edit).performClick();
        assertTrue(host.next(2000) instanceof GoQuestionActivity);
    }

    @Test
    public void searchIsForVipsOnly() {
        Seed.login(host, "key-1001");
        Seed.start(host);
        FragmentActivity main = host.launch(MainActivity.class);
        main.findViewById(R.id.rl_search_data_input).performClick();
        host.idleFor(50);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(Seed.vipSheetShown());

        // the server, too, answers a search only for a VIP
        Activity screen = host.launch(QuestionSearchActivity.class);
        search(screen, "完播");
        assertTrue(host.idleUntil(() -> "请先开通会员".equals(ShadowToast.getTextOfLatestToast()), 3000));
        assertNull(Seed.find(screen.findViewById(R.id.rv_hot_search), "怎样提高完播率"));
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.rl_no_result).getVisibility());
    }
}
