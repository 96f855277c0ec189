package com.mitezo.classes.question;

import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** What the questions, VIP and web tests share: their data, the start's cache, a login, reading and tapping views. */
public final class Seed {

    private Seed() {
    }

    /** The data of these tests (src/test/resources/question/data.json). */
    public static Host host() {
        return new Host(Backend.resource("question/data.json"));
    }

    /** What the splash leaves in the app's memory: the device id and the settings of the data. */
    public static void start(Host host) {
        MemoryCacheHelper.put("uuid", "test-device");
        String settings = host.backend().state().obj("settings").toJSONString();
        String base = host.backend().url("");
        MemoryCacheHelper.put("settings", JSON.parseObject(
                settings.replace("{server}", base.substring(0, base.length() - 1)), SettingBean.class));
    }

    /** Logs the data's user with that key in, as the app does after a login. */
    public static UserBean login(Host host, String userKey) {
        UserBean user = JSON.parseObject(host.backend().state().userByKey(userKey).toJSONString(), UserBean.class);
        UserUtils.syncUserInfo(user);
        host.idleUntil(UserUtils::isLogin, 1000);
        return user;
    }

    /** The texts of the shown text views under the view, in layout order. */
    public static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    /**
     * The shown text view under the view that ends with that text, or null (a chosen question's title
     * sits behind a transparent indent, a hot suggestion's behind its icon).
     */
    public static TextView find(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && ((TextView) root).getText().toString().endsWith(text)) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps what shows that text: its list row when it is in a list, else the first clickable view holding it. */
    public static void tap(View root, String text) {
        View view = find(root, text);
        if (view == null) {
            throw new AssertionError("no \"" + text + "\" in " + texts(root));
        }
        for (View v = view; v.getParent() instanceof View; v = (View) v.getParent()) {
            if (v.getParent() instanceof RecyclerView) {
                v.performClick();
                return;
            }
        }
        View target = view;
        while (!target.isClickable() && target.getParent() instanceof View) {
            target = (View) target.getParent();
        }
        target.performClick();
    }

    /** Whether the "开通VIP" bottom sheet is what shows last. */
    public static boolean vipSheetShown() {
        Dialog last = ShadowDialog.getLatestDialog();
        return last != null && last.isShowing() && last.findViewById(R.id.iv_start_vip) != null;
    }

    /** The title a top bar shows. */
    public static String title(View topBar) {
        CharSequence title = ((QMUITopBarLayout) topBar).getTopBar().getTitle();
        return title == null ? null : title.toString();
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
