package com.mitezo.classes.course;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunVodPlayerView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** What the course-detail tests do as the user and the screens before them would. */
final class DetailSteps {

    private DetailSteps() {
    }

    /** The device id Splash stores, and the user of that key logged in as after a login (null: nobody). */
    static void start(Host host, String userKey) {
        MemoryCacheHelper.put("uuid", "device-w7b");
        if (userKey != null) {
            Object user = host.backend().state().find("users", "user.userKey", userKey);
            MemoryCacheHelper.put("user", JSON.parseObject(JSON.toJSONString(user), UserBean.class));
        }
    }

    /**
     * Opens the video course page by the deep link mitezo://course?id=..., once its detail shows and the
     * play-auth of the lesson it starts with came back (a tap before would race that reply).
     */
    static CourseDetailsActivity open(Host host, int classId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mitezo://course?id=" + classId));
        intent.setClass(RuntimeEnvironment.getApplication(), CourseDetailsActivity.class);
        CourseDetailsActivity activity = host.launch(CourseDetailsActivity.class, intent);
        host.idleUntil(() -> fragmentView(activity, 0) != null
                && ((TextView) fragmentView(activity, 0).findViewById(R.id.tv_title)).length() > 0, 5000);
        host.settle(5000);
        return activity;
    }

    /** The view of the page's tab (0 课程, 1 素材). */
    static View fragmentView(FragmentActivity activity, int tab) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            String name = fragment.getClass().getSimpleName();
            if (name.equals(tab == 0 ? "CourseDetailFragment" : "CourseDetailMaterialFragment")) {
                return fragment.getView();
            }
        }
        return null;
    }

    static AliyunVodPlayerView player(Activity activity) {
        return activity.findViewById(R.id.video_course);
    }

    /** Taps row i of the list (scrolled to first). */
    static View tapRow(Host host, RecyclerView list, int i) {
        list.scrollToPosition(i);
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(i) != null, 2000);
        View row = list.getLayoutManager().findViewByPosition(i);
        row.performClick();
        host.idleFor(100);
        return row;
    }


    static void tap(Host host, View root, String text) {
        Host.text(root, text).performClick();
        host.idleFor(100);
    }


    /** Whether the screen shows (or toasted) a message starting with that text. */
    static boolean shown(Activity activity, String text) {
        View banner = activity.findViewById(android.R.id.content).findViewWithTag("lightweightmvc_message");
        return banner instanceof TextView && ((TextView) banner).getText().toString().startsWith(text)
                || ShadowToast.showedToast(text);
    }

    /** The next activity the app asked for (consumed), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
