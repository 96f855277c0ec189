package com.mitezo.classes.mine;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.mine.MineFragment;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** What the mine-tab tests do as the user and the screens before them (Splash, login) would. */
final class MineSteps {

    /** How long a step may wait for the app (replies come from another thread). */
    static final long WAIT = 10000;

    private MineSteps() {
    }

    /** The device id and settings Splash stores, and that user logged in (null: nobody) as a login leaves them. */
    static void start(Host host, String userId) {
        MemoryCacheHelper.put("uuid", "device-w10");
        MemoryCacheHelper.put("settings", JSON.parseObject(JSON.toJSONString(host.backend().state().obj("settings")), SettingBean.class));
        if (userId != null) {
            MemoryCacheHelper.put("user", JSON.parseObject(JSON.toJSONString(user(host, userId)), UserBean.class));
        }
    }

    /** The user record as the stand-in holds it. */
    static JSONObject user(Host host, String userId) {
        return host.backend().state().find("users", "user.userId", userId);
    }

    /** Opens the main screen (agreement accepted before) and taps its last tab, 我的; returns the tab's view. */
    static View openMine(Host host) {
        SPUtils.putBooleanValue("sp_login_agreement", true);
        MainActivity main = host.launch(MainActivity.class);
        ViewGroup tabs = main.findViewById(R.id.bnve_bottom);
        tabs.getChildAt(tabs.getChildCount() - 1).performClick();
        View mine = null;
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MineFragment) {
                mine = fragment.getView();
            }
        }
        // a user's header is drawn once their record comes back
        TextView id = mine.findViewById(R.id.tv_user_vip_time);
        if (UserUtils.isLogin()) {
            host.idleUntil(() -> id.getText().toString().startsWith("ID:"), WAIT);
        }
        return mine;
    }

    static String textOf(View root, int id) {
        return String.valueOf(((TextView) root.findViewById(id)).getText());
    }

    static void click(Host host, View view) {
        view.performClick();
        host.idleFor(60);
    }

    static void click(Host host, View root, int id) {
        click(host, root.findViewById(id));
    }

    /** Waits for the list to show that many rows (laid out, not the empty view), then returns the row at i. */
    static View row(Host host, RecyclerView list, int count, int i) {
        if (!host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count
                && list.getLayoutManager().findViewByPosition(i) != null
                && list.getLayoutManager().findViewByPosition(i).findViewById(R.id.tv_empty) == null, WAIT)) {
            throw new AssertionError("row " + i + " of " + count + " not shown");
        }
        return list.getLayoutManager().findViewByPosition(i);
    }

    /** Taps a list row: the row itself, or inside a swipe row its content (the first view that takes taps). */
    static void tapRow(Host host, View row) {
        click(host, tappable(row));
    }

    private static View tappable(View view) {
        if (view.hasOnClickListeners() || view instanceof SwipeMenuView) {
            return view.hasOnClickListeners() ? view : null;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = tappable(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until the list has that many rows. */
    static boolean rows(Host host, RecyclerView list, int count) {
        return host.idleUntil(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == count, WAIT);
    }

    /** The dialog on top, once one shows. */
    static Dialog dialog(Host host) {
        if (!host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), WAIT)) {
            throw new AssertionError("no dialog shown");
        }
        return ShadowDialog.getLatestDialog();
    }

    /** Taps the dialog's OK button (btn_alert_ok) and lets the request it makes come back. */
    static void confirm(Host host) {
        click(host, dialog(host).findViewById(R.id.btn_alert_ok));
    }

    /** Whether the app showed that message (a toast, or the framework's banner on one of its screens) in time. */
    static boolean toast(Host host, String text) {
        return host.idleUntil(() -> {
            if (ShadowToast.showedToast(text)) {
                return true;
            }
            for (Activity activity : App.getActivities()) {
                if (Host.text(activity.getWindow().getDecorView(), text) != null) {
                    return true;
                }
            }
            return false;
        }, WAIT);
    }


    /** The next activity the app asked for (consumed), or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The name of the next activity the app asked for (consumed), or null. */
    static String startedName() {
        Intent intent = started();
        return intent == null || intent.getComponent() == null ? null : intent.getComponent().getShortClassName();
    }
}
