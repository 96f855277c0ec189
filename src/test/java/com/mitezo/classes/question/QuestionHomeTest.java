package com.mitezo.classes.question;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextSwitcher;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.question.home.QuestionSubFragment;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The questions tab: tags, the per-tag list with its ad course, the hints, the VIP gate. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1000dp")
public class QuestionHomeTest {

    @Rule
    public final Host host = Seed.host();

    /** The main screen on the questions tab (the data's settings leave out the home tab), its first list shown. */
    private FragmentActivity openTab() {
        Seed.start(host);
        FragmentActivity main = host.launch(MainActivity.class);
        assertTrue(host.idleUntil(() -> list(main, 1) != null && Seed.texts(list(main, 1)).contains("几点发视频最好"), 5000));
        return main;
    }

    /** The list page of that tag, or null before it shows. */
    private static View list(FragmentActivity main, int tagId) {
        Fragment tab = main.getSupportFragmentManager().findFragmentByTag("common_tab_0");
        for (Fragment f : tab.getChildFragmentManager().getFragments()) {
            if (f instanceof QuestionSubFragment && ((QuestionSubFragment) f).tagId == tagId) {
                return f.getView();
            }
        }
        return null;
    }

    /** The text last put into the hint box (read from its views, which take turns). */
    private static String hint(TextSwitcher hints) {
        String last = "";
        for (int i = 0; i < hints.getChildCount(); i++) {
            String text = ((TextView) hints.getChildAt(i)).getText().toString();
            last = text.isEmpty() ? last : text;
        }
        return last;
    }

    @Test
    public void tagsListWithAdCourseAndRotatingHints() {
        FragmentActivity main = openTab();
        View tabs = main.findViewById(R.id.tl_data_label);
        assertTrue(Seed.texts(tabs).containsAll(Arrays.asList("运营", "带货")));
        // top question first, then newest first; the ad course (an online one: offline ones are left out)
        // goes in at row 2 once it has come
        assertTrue(host.idleUntil(() -> Seed.texts(list(main, 1)).contains("爆款标题课"), 3000));
        List<String> rows = Seed.texts(list(main, 1));
        int top = rows.indexOf("新号怎么起名");
        int newest = rows.indexOf("怎样提高完播率");
        int ad = rows.indexOf("爆款标题课");
        int older = rows.indexOf("几点发视频最好");
        assertTrue(rows.toString(), top >= 0 && top < newest && newest < ad && ad < older);
        assertNull(Seed.find(list(main, 1), "下线的课"));
        assertNotNull(Seed.find(list(main, 2), "橱窗商品怎么选"));

        // the hint box turns through the suggestions
        TextSwitcher hints = main.findViewById(R.id.search_data_input);
        List<String> suggested = Arrays.asList("直播间如何留人", "涨粉靠什么", "选题从哪来", "爆款怎么复制", "封面怎么做");
        assertTrue(host.idleUntil(() -> suggested.contains(hint(hints)), 3000));
        String shown = hint(hints);
        assertTrue(host.idleUntil(() -> !shown.equals(hint(hints)) && suggested.contains(hint(hints)), 4000));

        // an ad course opens its course detail
        Seed.tap(list(main, 1), "爆款标题课");
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CourseDetailsActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("7", detail.getStringExtra("id"));
    }

    @Test
    public void nonVipOpensTopQuestionsOnlyOthersGetTheVipSheet() throws Exception {
        Seed.login(host, "key-1001");
        FragmentActivity main = openTab();

        Seed.tap(list(main, 1), "新号怎么起名");
        Activity page = host.next(2000);
        assertTrue(page instanceof WebViewActivity);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("/doutuiH5/questionDetails?questionId=11"));
        // the question's title shows in the bar
        assertEquals("新号怎么起名", Seed.title(page.findViewById(R.id.qtb_about)));
        page.finish();
        host.idleFor(100);

        Seed.tap(list(main, 1), "怎样提高完播率");
        host.idleFor(100);
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());
        assertTrue(Seed.vipSheetShown());
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_start_vip).performClick();
        assertTrue(host.next(2000) instanceof VipActivity);
    }

    @Test
    public void otherTagsPromptNonVipsWhileVipsOpenEveryQuestion() throws Exception {
        Seed.login(host, "key-1001");
        FragmentActivity main = openTab();
        ((ViewPager) main.findViewById(R.id.vp_data)).setCurrentItem(1);
        host.idleFor(100);
        assertTrue(Seed.vipSheetShown());
        main.finish();
        host.idleFor(100);

        Seed.login(host, "key-1002");
        FragmentActivity again = openTab();
        Seed.tap(list(again, 1), "怎样提高完播率");
        Activity page = host.next(2000);
        assertTrue(page.getIntent().getStringExtra("url").endsWith("questionId=13"));
    }
}
