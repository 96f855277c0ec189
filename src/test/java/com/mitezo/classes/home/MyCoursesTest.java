package com.mitezo.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.home.collect.CourseCollectActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.page.main.home.history.CourseHistoryActivity;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import backend.Backend;
import backend.Route;
import backend.State;

/** Favourites and watch history, opened from the home tab by a logged-in user; a failed page is asked for again. */
@RunWith(RobolectricTestRunner.class)
public class MyCoursesTest {

    @Rule
    public final Host host = new Host(Backend.resource("home/home.json"));

    @Test
    public void favouritesArePagedNewestFirstWithOfflineMarked() throws Exception {
        Activity collect = open(R.id.iv_course_collect);
        assertTrue(collect instanceof CourseCollectActivity);
        RecyclerView list = collect.findViewById(R.id.msg_lv);
        assertTrue(host.idleUntil(() -> ids(list).size() == 10, 5000));
        assertEquals(Arrays.asList(10001, 12, 11, 10, 9, 8, 7, 6, 5, 4), ids(list));
        assertEquals(View.VISIBLE, row(list, 7).findViewById(R.id.fl_downline).getVisibility());
        assertEquals(View.GONE, row(list, 6).findViewById(R.id.fl_downline).getVisibility());

        loadMoreAfterAFailure(collect, list, "pri/index/class/collect/list");
        assertTrue(host.idleUntil(() -> ids(list).size() == 12, 5000));
        assertEquals(Arrays.asList(3, 2), ids(list).subList(10, 12));
        row(list, 0).performClick();
        assertEquals("10001", Homes.asked(host, CourseDetailsActivity.class).getStringExtra("id"));
    }

    @Test
    public void manageModeUnfavouritesTheChosenCourses() throws Exception {
        Activity collect = open(R.id.iv_course_collect);
        RecyclerView list = collect.findViewById(R.id.msg_lv);
        assertTrue(host.idleUntil(() -> ids(list).size() == 10, 5000));
        View manage = ((QMUITopBarLayout) collect.findViewById(R.id.top_bar)).findViewById(R.id.item_msg_tv_date);
        manage.performClick();
        View cancel = collect.findViewById(R.id.tv_cancel_collect);
        assertEquals(View.VISIBLE, cancel.getVisibility());
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.iv_check).getVisibility());
        row(list, 1).performClick();
        row(list, 3).performClick();
        row(list, 3).performClick();
        row(list, 4).performClick();
        assertTrue(row(list, 1).findViewById(R.id.iv_check).isSelected());
        cancel.performClick();
        assertTrue(host.idleUntil(() -> ids(list).size() == 8, 5000));
        assertEquals(Arrays.asList(10001, 11, 10, 8, 7, 6, 5, 4), ids(list));
        List<Object> kept = new ArrayList<>();
        for (Object entry : host.backend().state().list("collects")) {
            kept.add(State.value((com.alibaba.fastjson.JSONObject) entry, "classId"));
        }
        assertEquals(Arrays.<Object>asList(2, 3, 4, 5, 6, 7, 8, 10, 11, 10001), kept);
    }

    @Test
    public void historyIsPagedLastWatchedFirst() throws Exception {
        Activity history = open(R.id.iv_course_history);
        assertTrue(history instanceof CourseHistoryActivity);
        RecyclerView list = history.findViewById(R.id.msg_lv);
        assertTrue(host.idleUntil(() -> ids(list).size() == 10, 5000));
        assertEquals(Arrays.asList(10001, 11, 10, 9, 8, 7, 6, 5, 4, 3), ids(list));
        loadMoreAfterAFailure(history, list, "pri/index/class/play/list");
        assertTrue(host.idleUntil(() -> ids(list).size() == 11, 5000));
        assertEquals(Integer.valueOf(2), ids(list).get(10));
        row(list, 9).performClick();
        assertEquals("3", Homes.asked(host, CourseDetailsNoVideoActivity.class).getStringExtra("id"));
    }

    /** Logs in, starts the app and taps that home icon. */
    private Activity open(int icon) throws Exception {
        Homes.login(host, "3001");
        MainActivity main = Homes.main(host, false);
        main.findViewById(icon).performClick();
        Activity screen = host.next(2000);
        assertNotNull(screen);
        return screen;
    }

    private static List<Integer> ids(RecyclerView list) {
        List<Integer> ids = new ArrayList<>();
        for (Object course : ((BaseQuickAdapter<?, ?>) list.getAdapter()).getData()) {
            ids.add(((CourseBean) course).getClassId());
        }
        return ids;
    }

    /** Asks for the next page while that endpoint fails, then asks again once it answers. */
    private void loadMoreAfterAFailure(Activity screen, RecyclerView list, String endpoint) {
        Route route = host.backend().post(endpoint, call -> {
            throw new IOException("down");
        });
        loadMore(screen, list);
        host.idleFor(300);
        host.backend().post(endpoint, route);
        loadMore(screen, list);
    }

    /** Scrolls to the end of the list and pulls up, as a user asks for the next page. */
    private void loadMore(Activity screen, RecyclerView list) {
        list.scrollBy(0, 100000);
        host.idleFor(50);
        View refresh = screen.findViewById(R.id.msg_refresh);
        long now = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() * 0.8f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, x, y - 100, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        refresh.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, x, y - 400, 0));
    }

    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.idleFor(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }
}
