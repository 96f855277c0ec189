package com.mitezo.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.search.CourseSearchActivity;
import com.mitezo.classes.utils.SPUtils;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;

/** The course search opened from home. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    @Rule
    public final Host host = new Host(Backend.resource("home/home.json"));

    @Test
    public void recommendedWordsAreRankedAndSearchable() throws Exception {
        CourseSearchActivity search = open();
        RecyclerView hot = search.tagFragment.getView().findViewById(R.id.rv_hot_search);
        assertTrue(host.idleUntil(() -> hot.getAdapter().getItemCount() == 4, 5000));
        assertEquals(Arrays.asList("入门", "剪辑", "带货"), ((BaseQuickAdapter<?, ?>) hot.getAdapter()).getData());
        row(hot, 2).performClick();
        assertResults(search, "剪辑技巧");
        assertEquals("剪辑", ((AutoCompleteTextView) search.findViewById(R.id.search_auto_input)).getText().toString());
    }

    @Test
    public void historyIsKeptReusedAndCleared() throws Exception {
        CourseSearchActivity search = open();
        type(search, "带货");
        type(search, "入门");
        assertEquals(Arrays.asList("入门", "带货"), SPUtils.getObj("sp_search_history"));

        search.finish();
        search = host.launch(CourseSearchActivity.class);
        ViewGroup tags = search.tagFragment.getDragFlowLayout();
        assertEquals(View.VISIBLE, tags.getVisibility());
        assertEquals("带货", ((TextView) tags.getChildAt(1).findViewById(R.id.tv_text)).getText().toString());
        tags.getChildAt(1).performClick();
        assertResults(search, "直播带货", "带货话术");
        assertEquals(Arrays.asList("带货", "入门"), SPUtils.getObj("sp_search_history"));

        search.findViewById(R.id.search_iv_delete).performClick();
        search.tagFragment.getView().findViewById(R.id.iv_search_delete).performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_alert_ok).performClick();
        assertEquals(new ArrayList<String>(), SPUtils.getObj("sp_search_history"));
        assertEquals(View.GONE, tags.getVisibility());
    }

    @Test
    public void historyKeepsTheSixLatestWordsOnce() throws Exception {
        CourseSearchActivity search = open();
        for (String word : new String[]{"一", "二", "三", "四", "五", "六", "二", "七"}) {
            search.saveHistoryTags(word);
        }
        assertEquals(Arrays.asList("七", "二", "六", "五", "四", "三"), SPUtils.getObj("sp_search_history"));
        assertEquals(6, search.tagFragment.getDragFlowLayout().getChildCount());
    }

    @Test
    public void typedSearchListsMatchingCoursesAndOpensOne() throws Exception {
        CourseSearchActivity search = open();
        type(search, "带货");
        assertResults(search, "直播带货", "带货话术");
        RecyclerView list = search.resultFragment.getView().findViewById(R.id.rv_hot_search);
        row(list, 0).performClick();
        assertEquals("2", Homes.asked(host, CourseDetailsActivity.class).getStringExtra("id"));

        type(search, "不存在的课");
        assertResults(search);
        assertEquals("暂无课程", ((TextView) row(list, 0).findViewById(R.id.tv_empty_data)).getText().toString());
    }

    /** From the home tab's search bar. */
    private CourseSearchActivity open() throws Exception {
        MainActivity main = Homes.main(host, false);
        main.findViewById(R.id.rl_search).performClick();
        return (CourseSearchActivity) host.next(2000);
    }

    /** Types the word and presses the keyboard's search key. */
    private void type(CourseSearchActivity search, String word) {
        AutoCompleteTextView input = search.findViewById(R.id.search_auto_input);
        input.setText(word);
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        host.idleFor(100);
    }

    /** The result page shows these course names (waiting for the reply). */
    private void assertResults(CourseSearchActivity search, String... names) {
        RecyclerView list = search.resultFragment.getView().findViewById(R.id.rv_hot_search);
        List<String> expected = Arrays.asList(names);
        host.idleUntil(() -> !search.resultFragment.isHidden() && expected.equals(names(list)), 5000);
        assertEquals(expected, names(list));
    }

    private static List<String> names(RecyclerView list) {
        List<String> names = new ArrayList<>();
        for (Object course : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            names.add(((CourseBean) course).getClassName());
        }
        return names;
    }

    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.idleFor(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }
}
