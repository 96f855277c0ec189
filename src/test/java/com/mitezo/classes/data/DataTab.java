package com.mitezo.classes.data;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.DatePicker;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.data.market.MarketFragment;
import com.mitezo.classes.utils.SPUtils;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import backend.Backend;
import backend.State;

/** What the data-tab tests share: their data, a logged-in start, and reading what the screens show. */
final class DataTab {

    static final String DATA = Backend.resource("data/data-tab.json");

    private DataTab() {
    }

    static State state(Host host) {
        return host.backend().state();
    }

    static JSONObject settings(Host host) {
        return state(host).obj("settings");
    }

    /** As the splash does, then as a login leaves it: device id, settings and the user in the app's memory. */
    static void logIn(Host host, String userId) {
        MemoryCacheHelper.put("uuid", "device-1");
        MemoryCacheHelper.put("settings", JSON.parseObject(served(host, settings(host)), SettingBean.class));
        SPUtils.putBooleanValue("sp_login_agreement", true);
        JSONObject user = state(host).find("users", "user.userId", userId);
        MemoryCacheHelper.put("user", JSON.parseObject(served(host, user), UserBean.class));
    }

    /** The data as the stand-in serves it ("{server}" becomes its address). */
    static String served(Host host, JSONObject data) {
        String server = host.backend().url("");
        return data.toJSONString().replace("{server}", server.substring(0, server.length() - 1));
    }

    /** The main screen on its 监控 tab (the settings hide the home and question tabs). */
    static MainActivity main(Host host, String userId) {
        logIn(host, userId);
        return host.launch(MainActivity.class);
    }

    /** The 出单明细 tab's view. */
    static View market(MainActivity main) {
        return fragment(main, MarketFragment.class).getView();
    }

    /** Every text shown under the view, in order. */
    static String texts(View view) {
        StringBuilder out = new StringBuilder();
        collect(view, out);
        return out.toString();
    }

    private static void collect(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            out.append(((TextView) view).getText()).append('|');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The texts of the dialog shown last, or "" with none showing. */
    static String dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog == null || !dialog.isShowing() ? "" : texts(dialog.getWindow().getDecorView());
    }

    /** Whether the screen shows that message, as a toast or as the app's message banner. */
    static boolean says(Activity activity, String message) {
        return String.valueOf(ShadowToast.getTextOfLatestToast()).contains(message) || texts(activity).contains(message);
    }

    /** The row views the list shows now, laid out. */
    static List<View> rows(RecyclerView list) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(i);
            if (holder != null) {
                rows.add(holder.itemView);
            }
        }
        return rows;
    }

    /** The first shown row whose texts contain that text. */
    static View row(RecyclerView list, String text) {
        for (View row : rows(list)) {
            if (texts(row).contains(text)) {
                return row;
            }
        }
        throw new AssertionError("no row with " + text + " in " + rowTexts(list));
    }

    static String rowTexts(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (View row : rows(list)) {
            out.append(texts(row)).append('\n');
        }
        return out.toString();
    }

    /** The texts of the view with that id in each shown row that has one. */
    static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        for (View row : rows(list)) {
            View view = row.findViewById(id);
            if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
                out.add(((TextView) view).getText().toString());
            }
        }
        return out;
    }

    static void click(Activity activity, int id) {
        click(activity.getWindow().getDecorView(), id);
    }

    static void click(View root, int id) {
        View view = root.findViewById(id);
        if (view == null) {
            throw new AssertionError("no view " + root.getResources().getResourceEntryName(id));
        }
        view.performClick();
        // ButterKnife's click listeners take the next click only after the main looper ran.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The fragment of that type the activity shows, at any depth. */
    static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        return find(activity.getSupportFragmentManager(), type);
    }

    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
            T inner = find(f.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** The web view of the screen loads that address (as a page's redirect would); its client may take it over. */
    static void openInWebView(Activity activity, String url) {
        WebView web = all(activity.getWindow().getDecorView(), WebView.class).get(0);
        final Uri uri = Uri.parse(url);
        WebResourceRequest request = new WebResourceRequest() {
            public Uri getUrl() { return uri; }
            public boolean isForMainFrame() { return true; }
            public boolean isRedirect() { return true; }
            public boolean hasGesture() { return false; }
            public String getMethod() { return "GET"; }
            public Map<String, String> getRequestHeaders() { return Collections.emptyMap(); }
        };
        if (!shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, request)) {
            web.loadUrl(url);
        }
    }

    /** Taps that choice of the popup menu shown last. */
    static void choose(int id) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        popup.getContentView().findViewById(id).performClick();
    }

    /** Picks that day (null: keeps the dialog's own choice) in the date or time dialog shown last and confirms it. */
    static void pickDate(Date day) {
        View dialog = dialogView();
        if (day != null) {
            Calendar c = Calendar.getInstance();
            c.setTime(day);
            all(dialog, DatePicker.class).get(0)
                    .updateDate(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH));
        }
        clickText(dialog, "确定");
    }

    static View dialogView() {
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    /** Taps the first shown text view (or button) with exactly that text. */
    static void clickText(View root, String text) {
        for (TextView view : all(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no " + text + " in " + texts(root));
    }

    private static <T extends View> List<T> all(View view, Class<T> type) {
        List<T> out = new ArrayList<>();
        if (type.isInstance(view)) {
            out.add(type.cast(view));
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(all(((ViewGroup) view).getChildAt(i), type));
            }
        }
        return out;
    }

    /** The y values of a data set the chart was given, or none before it has data. */
    static List<Float> chart(View chart, int set) {
        LineData data;
        try {
            Field field = chart.getClass().getDeclaredField("mData");
            field.setAccessible(true);
            data = (LineData) field.get(chart);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        List<Float> ys = new ArrayList<>();
        if (data != null) {
            for (Entry e
                    : ((LineDataSet) data.getDataSets().get(set)).getValues()) {
                ys.add(e.getY());
            }
        }
        return ys;
    }

    static String day(int daysAgo) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - daysAgo * 86_400_000L));
    }

    static boolean started(Class<? extends Activity> type) {
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        return next != null && next.getComponent() != null && next.getComponent().getClassName().equals(type.getName());
    }
}
