package com.mitezo.classes.library;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Calendar;
import java.util.function.Predicate;

import backend.Backend;

/** What the library tests do as the user, and as the screens before them (Splash, login) would. */
final class LibrarySteps {

    private LibrarySteps() {
    }

    /**
     * library.json with its ranking days set to the day the app asks for now: "DV" (videos, the day
     * before until 05:00) and "DD" (accounts, the day before until 03:00), as days before today.
     */
    static String data() {
        return Backend.resource("library/library.json")
                .replace("\"DV\"", "\"" + daysBack(5) + "\"")
                .replace("\"DD\"", "\"" + daysBack(3) + "\"");
    }

    /** 1 before that hour (the rankings still show the day before), else 0. */
    static int daysBack(int hour) {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY) < hour ? 1 : 0;
    }

    /** The device id and settings Splash stores, and the user of that key as after a login (null: nobody). */
    static void start(Host host, String userKey) {
        MemoryCacheHelper.put("uuid", "device-w8");
        MemoryCacheHelper.put("settings", JSON.parseObject(JSON.toJSONString(host.backend().state().obj("settings")), SettingBean.class));
        if (userKey != null) {
            Object user = host.backend().state().find("users", "user.userKey", userKey);
            MemoryCacheHelper.put("user", JSON.parseObject(JSON.toJSONString(user), UserBean.class));
        }
    }

    /** The home tile of that type (0 pictures, 1 resources, 2 rankings, 3 commodities), as HomeFragmentView opens it. */
    static HomeContentActivity open(Host host, int type) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeContentActivity.class).putExtra("type", type);
        return host.launch(HomeContentActivity.class, intent);
    }

    /** The first fragment of that type (searched through child fragments) that matches. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type, Predicate<T> which) {
        return find(activity.getSupportFragmentManager(), type, which);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type, Predicate<T> which) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f) && which.test(type.cast(f))) {
                return type.cast(f);
            }
            T found = f.isAdded() ? find(f.getChildFragmentManager(), type, which) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The number of rows the list shows (without header and footer) once its adapter has them. */
    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? -1 : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData().size();
    }

    /** Scrolls the list to its end and pulls up, as the user asks for more. */
    static void loadMore(Host host, RecyclerView list) {
        list.scrollBy(0, 100000);
        View layout = (View) list.getParent();
        long t = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 400, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, 100, 300, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_MOVE, 100, 50, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_UP, 100, 50, 0));
        host.idleFor(300);
    }

    /** Taps row i of the list (laid out first). */
    static void tapRow(Host host, RecyclerView list, int i) {
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(i) != null, 2000);
        list.getLayoutManager().findViewByPosition(i).performClick();
        host.idleFor(100);
    }


    /** Taps the text, or the nearest view around it that listens for taps (a list row, a chip). */
    static void tap(Host host, View root, String text) {
        View view = Host.text(root, text);
        while (!view.hasOnClickListeners() && !view.isClickable() && view.getParent() instanceof View) {
            View parent = (View) view.getParent();
            if (parent instanceof RecyclerView) {
                break;
            }
            view = parent;
        }
        view.performClick();
        host.idleFor(100);
    }

    /** Whether the activity shows that message (the app's message banner). */
    static boolean shows(Activity activity, String message) {
        return Host.text(activity.findViewById(android.R.id.content), message) != null;
    }

    /** The window of the dialog shown last. */
    static View dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? null : dialog.getWindow().getDecorView();
    }


    /** The next activity the app asked for (consumed), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }
}
