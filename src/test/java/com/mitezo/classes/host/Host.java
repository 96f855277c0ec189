package com.mitezo.classes.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.Context;
import android.content.ClipboardManager;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;
import android.view.ViewGroup;

import com.mitezo.classes.BuildConfig;
import com.mitezo.classes.constant.Constants;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.yzk.lightweightmvc.config.HttpClientConfigMode;
import com.yzk.lightweightmvc.network.HttpClient;
import com.yzk.lightweightmvc.network.FastJsonConverterFactory;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import backend.Backend;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Plays the Android host for the start command and the tests (a JUnit rule). Before each test it
 * seeds the stand-in backend and points the app at it through the hooks the app has; it launches
 * activities with Robolectric, starts the ones the app asks for from the intents the app fired, keeps
 * them as a back stack (a finished activity is destroyed, hands its result to the one that started it
 * for a result, and the one below resumes), idles the main looper while replies arrive, and saves
 * screens as PNG under target/screens/ (under {@code @GraphicsMode(NATIVE)}). After the test it
 * destroys what is left and empties the app's memory cache.
 */
public class Host extends ExternalResource {

    private static final long STEP_MS = 20;
    /**
     * One stand-in per Robolectric sandbox: the app's Retrofit service is made once per class loader
     * (Model.apiServices), with the base URL of the first test, so later tests keep the port and
     * only the data is seeded anew.
     */
    private static Backend server;

    private final String data;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private final Set<ActivityController<? extends Activity>> stopped = new HashSet<>();
    /** Of each activity started for a result, the one that asked for it. */
    private final Map<Activity, Activity> askers = new HashMap<>();
    private final List<Throwable> crashes = new ArrayList<>();

    /** With the stand-in's sample data. */
    public Host() {
        this(Backend.resource("sample-data.json"));
    }

    /** With that data (JSON, as in stubs/server/resources/sample-data.json). */
    public Host(String data) {
        this.data = data;
    }

    @Override
    protected void before() throws Throwable {
        if (server == null) {
            server = new Backend(data).start();
        } else {
            server.reset(data);
        }
        HttpClientConfigMode.setConfigHttpBaseUrl(() -> server.apiUrl());
        UserUtils.setRetrofit(new Retrofit.Builder()
                .baseUrl(server.url("sns/"))
                .addConverterFactory(FastJsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build());
        Constants.KEY = server.publicKey();
        // Android ends the app on an uncaught exception in any thread; here it fails the test instead of
        // letting the crash handler the app installs (Bugly's) end the test JVM.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
    }

    @Override
    protected void after() {
        // A reply can be on its way with no request counted as running (the call is not made yet, or its
        // body is still being read), so this waits for the app to stay quiet a while.
        settle(3000);
        // Runs what is due first: e.g. ButterKnife's click debouncer re-arms itself by a post to the main
        // looper, and a post dropped with the looper would leave every later click ignored.
        shadowOf(Looper.getMainLooper()).idle();
        for (int i = stack.size() - 1; i >= 0; i--) {
            stack.get(i).close();
        }
        stack.clear();
        // The next test starts like a new process: without what this one put in the app's memory cache, and
        // with no tap of this one counting as the first of a double tap (CommonUtils.isDoubleClick).
        try {
            Field cache = MemoryCacheHelper.class.getDeclaredField("CACHE");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
            Field lastClick = CommonUtils.class.getDeclaredField("lastClickTime");
            lastClick.setAccessible(true);
            lastClick.setLong(null, 0);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        if (!crashes.isEmpty()) {
            throw new AssertionError("the app crashed on another thread", crashes.get(0));
        }
    }

    /** The stand-in backend of this test. */
    public Backend backend() {
        return server;
    }

    public <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Creates, starts and resumes the activity (the one on top pauses and stops), then idles. */
    public <T extends Activity> T launch(Class<T> type, Intent intent) {
        ActivityController<? extends Activity> running = singleTask(type);
        if (running != null) {
            // As Android does for launchMode singleTask: the ones above it go, it gets the intent.
            awaitReplies();
            while (stack.get(stack.size() - 1) != running) {
                stopped.remove(stack.get(stack.size() - 1));
                stack.remove(stack.size() - 1).close();
            }
            if (stopped.remove(running)) {
                running.restart();
            } else {
                running.pause();
            }
            running.newIntent(intent).resume();
            idleFor(STEP_MS);
            return type.cast(running.get());
        }
        ActivityController<? extends Activity> below = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (below != null && !stopped.contains(below)) {
            below.pause();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        stack.add(controller);
        if (below != null && !stopped.contains(below)) {
            below.stop();
            stopped.add(below);
        }
        idleFor(STEP_MS);
        return controller.get();
    }

    /**
     * Starts the activity the app asked for next, from the intent it fired; null when it asked for
     * none, or for one outside the app (no component). Asked for a result (by the activity on top), it
     * hands its result back when it finishes.
     */
    public Activity follow() throws ClassNotFoundException {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        if (intent == null || intent.getComponent() == null) {
            return null;
        }
        Activity asker = top();
        ShadowActivity.IntentForResult asked = asker == null ? null : shadowOf(asker).peekNextStartedActivityForResult();
        Activity started = launch(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent);
        if (asked != null && asked.intent == intent && asked.requestCode >= 0) {
            askers.put(started, asker);
        }
        return started;
    }

    /** The running instance of that activity when the manifest gives it launchMode singleTask, else null. */
    private ActivityController<? extends Activity> singleTask(Class<? extends Activity> type) {
        try {
            ActivityInfo info = RuntimeEnvironment.getApplication().getPackageManager()
                    .getActivityInfo(new ComponentName(RuntimeEnvironment.getApplication(), type), 0);
            if (info.launchMode != ActivityInfo.LAUNCH_SINGLE_TASK) {
                return null;
            }
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        for (ActivityController<? extends Activity> controller : stack) {
            if (controller.get().getClass() == type) {
                return controller;
            }
        }
        return null;
    }

    /** Whether the app has asked for an activity that is not started yet. */
    public boolean asked() {
        return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
    }

    /** Idles until the app asks for an activity, then starts it; null when it asks for none in time. */
    public Activity next(long timeoutMs) throws ClassNotFoundException {
        return idleUntil(this::asked, timeoutMs) ? follow() : null;
    }

    /** The activity on top of the back stack, or null. */
    public Activity top() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).get();
    }

    /**
     * Runs the main looper, its clock following real time, while replies arrive on other threads,
     * until the condition holds (true) or the time is up (false).
     */
    public boolean idleUntil(BooleanSupplier condition, long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            reap();
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    public void idleFor(long ms) {
        idleUntil(() -> false, ms);
    }

    /**
     * Idles until the app is quiet (true): for a few steps in a row no request was on its way and no
     * reply had come to the main looper since the last step; false when the time is up. For a step that
     * must not race the replies that a screen, or a login callback it fired, asked for by itself.
     */
    public boolean settle(long timeoutMs) {
        long end = System.currentTimeMillis() + timeoutMs;
        int quiet = 0;
        while (true) {
            // looked at before the looper runs: a reply that came since the last step is still queued
            boolean idle = HttpClient.getDefaultClient().dispatcher().runningCallsCount() == 0
                    && shadowOf(Looper.getMainLooper()).isIdle();
            quiet = idle ? quiet + 1 : 0;
            shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            reap();
            if (quiet == 3) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    /** Saves the activity's window (drawn as it is now) as target/screens/&lt;name&gt;.png. */
    public File screenshot(Activity activity, String name) throws IOException {
        View decor = activity.getWindow().getDecorView();
        if (decor.getWidth() == 0 || decor.getHeight() == 0) {
            DisplayMetrics metrics = decor.getResources().getDisplayMetrics();
            decor.measure(View.MeasureSpec.makeMeasureSpec(metrics.widthPixels, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(metrics.heightPixels, View.MeasureSpec.EXACTLY));
            decor.layout(0, 0, metrics.widthPixels, metrics.heightPixels);
        }
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File file = new File("target/screens", name + ".png");
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * Lets the replies still on their way land while the screens that asked are alive, before a screen
     * goes (and not in the next test): on a device a reply rarely outruns the user leaving a screen.
     */
    private void awaitReplies() {
        long end = System.currentTimeMillis() + 3000;
        while (HttpClient.getDefaultClient().dispatcher().runningCallsCount() > 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(STEP_MS, TimeUnit.MILLISECONDS);
            try {
                Thread.sleep(STEP_MS);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Destroys finished activities; when the top one went, the one now on top comes back (unless the
     * app asked for another activity, which goes on top of it). As on Android, an activity that asked
     * for a result gets it before it resumes.
     */
    private void reap() {
        ActivityController<? extends Activity> top = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        if (stack.stream().anyMatch(c -> c.get().isFinishing())) {
            awaitReplies();
        }
        List<Activity> finished = new ArrayList<>();
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().isFinishing()) {
                finished.add(stack.get(i).get());
                stack.get(i).close();
                stopped.remove(stack.remove(i));
            }
        }
        ActivityController<? extends Activity> now = stack.isEmpty() ? null : stack.get(stack.size() - 1);
        boolean back = now != top && !asked() && stopped.remove(now);
        if (back) {
            now.restart();
        }
        for (Activity done : finished) {
            Activity asker = askers.remove(done);
            if (asker != null && !asker.isDestroyed()) {
                shadowOf(asker).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
            }
        }
        if (back) {
            now.resume();
        }
    }

    /** The first view under root of that type, or null. */
    public static <T extends View> T find(View root, Class<T> type) {
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The first view under root showing exactly that text, or null. */
    public static TextView text(View root, String text) {
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = text(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * WeChat's answer to a request of the app, as WeChat delivers it: an intent to the app's
     * wxapi.WXEntryActivity carrying the response's bundle, signed by the SDK's message channel.
     */
    public static void weChatAnswers(BaseResp resp) {
        Bundle bundle = new Bundle();
        resp.toBundle(bundle);
        bundle.putString(ConstantsAPI.Token.WX_TOKEN_KEY, ConstantsAPI.Token.WX_TOKEN_VALUE_MSG);
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = RuntimeEnvironment.getApplication().getPackageName();
        args.bundle = bundle;
        args.content = "weixin://sendresp?appid=" + BuildConfig.WECHAT_id;
        MMessageActV2.send(RuntimeEnvironment.getApplication(), args);
    }

    /** The text the app last put on the clipboard, or null. */
    public static String clipboard() {
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        return clipboard.hasPrimaryClip() ? String.valueOf(clipboard.getPrimaryClip().getItemAt(0).getText()) : null;
    }
}
