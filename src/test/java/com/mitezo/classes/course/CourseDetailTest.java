package com.mitezo.classes.course;

import static com.mitezo.classes.course.DetailSteps.fragmentView;
import static com.mitezo.classes.course.DetailSteps.open;
import static com.mitezo.classes.course.DetailSteps.player;
import static com.mitezo.classes.course.DetailSteps.start;
import static com.mitezo.classes.course.DetailSteps.started;
import static com.mitezo.classes.course.DetailSteps.tap;
import static com.mitezo.classes.course.DetailSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.aliyun.vodplayer.media.AliyunVodPlayer;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailFragmentView;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunScreenMode;
import com.mitezo.classes.widget.AliyunVodPlayerView.AliyunVodPlayerView;
import com.mitezo.classes.widget.AliyunVodPlayerView.view.more.ShowMoreView;
import com.mitezo.classes.widget.RichTextView;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import backend.Backend;

/** The video course page against the stand-in (course 12000: gold, 1 free lesson of 3). */
@RunWith(RobolectricTestRunner.class)
public class CourseDetailTest {

    @Rule
    public final Host host = new Host(Backend.resource("course/detail.json"));

    private static RecyclerView strip(CourseDetailsActivity activity) {
        return fragmentView(activity, 0).findViewById(R.id.rv_subvideo);
    }

    private static int lesson(CourseDetailsActivity activity) {
        return ((CourseDetailFragmentView.Adapter) strip(activity).getAdapter()).getSelectPosition();
    }

    private static CharSequence tip(AliyunVodPlayerView player) {
        return player.getmTipsView().getVisibility() == View.VISIBLE ? player.getmTipsView().getMessage() : null;
    }

    /** The deep link ?id= loads the course (an id above 10000 is sent as it is). */
    @Test
    public void deepLinkLoadsTheDetail() {
        start(host, null);
        CourseDetailsActivity activity = open(host, 12000);
        View page = fragmentView(activity, 0);
        assertEquals("带货进阶课", ((TextView) page.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("从选品到成交", ((TextView) page.findViewById(R.id.tv_desc)).getText().toString());
        assertEquals(3, strip(activity).getAdapter().getItemCount());
    }

    /** The lesson's play-auth rule: free lesson for all; past it code 1 (login) or 4 (VIP level). */
    @Test
    public void lessonsPlayByTheirPlayAuth() {
        start(host, null);
        CourseDetailsActivity activity = open(host, 12000);
        AliyunVodPlayerView player = player(activity);
        assertTrue(host.idleUntil(player::isPlaying, 3000));
        assertEquals(0, lesson(activity));

        tapRow(host, strip(activity), 1);
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        assertEquals("登录后才能查看本集", tip(player));
        assertFalse(player.isPlaying());
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_sure).performClick();
        Intent login = started();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        start(host, "key-plain");
        activity = open(host, 12000);
        tapRow(host, strip(activity), 2);
        AliyunVodPlayerView plain = player(activity);
        assertTrue(host.idleUntil(() -> "开通VIP才能查看本集".equals(String.valueOf(tip(plain))), 3000));
        assertEquals(2, lesson(activity));

        start(host, "key-gold");
        activity = open(host, 5);
        AliyunVodPlayerView gold = player(activity);
        assertTrue(host.idleUntil(() -> "开通王者VIP才能查看本集".equals(String.valueOf(tip(gold))), 3000));
    }

    /** A VIP of the course's level starts at the last lesson and position; others at lesson 0. */
    @Test
    public void resumesTheLastLessonForAnEntitledUser() {
        start(host, "key-gold");
        CourseDetailsActivity activity = open(host, 12000);
        assertTrue(host.idleUntil(player(activity)::isPlaying, 3000));
        assertEquals(1, lesson(activity));
        assertEquals(42000, player(activity).getCurrentPosition());
    }

    /** Back saves the lesson and position, then the page closes. */
    @Test
    public void leavingSavesTheProgress() {
        start(host, "key-gold");
        CourseDetailsActivity activity = open(host, 12000);
        tapRow(host, strip(activity), 2);
        assertTrue(host.idleUntil(() -> lesson(activity) == 2 && player(activity).isPlaying(), 3000));
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(host.idleUntil(() -> "v3".equals(play().getString("videoId")), 3000));
        assertEquals(2, play().getIntValue("index"));
        assertEquals(0, play().getIntValue("time"));
        assertTrue(activity.isFinishing());
    }

    private JSONObject play() {
        synchronized (host.backend()) {
            List<JSONObject> plays = host.backend().state().list("plays").toJavaList(JSONObject.class);
            return plays.get(plays.size() - 1);
        }
    }

    private int collects() {
        synchronized (host.backend()) {
            return host.backend().state().list("collects").size();
        }
    }

    /** The player's collect button collects and un-collects; logged out it opens login. */
    @Test
    public void collectAndUncollectFromThePlayer() {
        start(host, "key-plain");
        CourseDetailsActivity activity = open(host, 12000);
        tap(host, player(activity).getRootView(), "收藏");
        assertTrue(host.idleUntil(() -> collects() == 1, 3000));
        assertTrue(host.idleUntil(() -> Host.text(activity.getWindow().getDecorView(), "已收藏") != null, 1000));
        tap(host, activity.getWindow().getDecorView(), "已收藏");
        assertTrue(host.idleUntil(() -> collects() == 0, 3000));

        MemoryCacheHelper.remove("user");
        CourseDetailsActivity guest = open(host, 12000);
        tap(host, guest.getWindow().getDecorView(), "收藏");
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
    }

    /** The player's "more" panel sets speed, brightness and volume; full screen and back out of it. */
    @Test
    public void speedBrightnessVolumeAndFullScreen() {
        start(host, null);
        CourseDetailsActivity activity = open(host, 7);
        AliyunVodPlayerView player = player(activity);
        tap(host, activity.getWindow().getDecorView(), "更多");
        ShowMoreView more = (ShowMoreView) ((android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0);
        ((RadioButton) more.findViewById(R.id.rb_speed_onehalf)).performClick();
        assertEquals(1.5f, ((AliyunVodPlayer) ReflectionHelpers.getField(player, "mPlayer")).getPlaySpeed(), 0f);
        List<SeekBar> bars = new ArrayList<>();
        for (int i = 0; i < more.getChildCount(); i++) {
            if (more.getChildAt(i) instanceof SeekBar) {
                bars.add((SeekBar) more.getChildAt(i));
            }
        }
        bars.get(0).setProgress(30);
        bars.get(1).setProgress(60);
        assertEquals(0.3f, activity.getWindow().getAttributes().screenBrightness, 0.001f);
        AudioManager audio = (AudioManager) activity.getSystemService(android.content.Context.AUDIO_SERVICE);
        assertEquals(audio.getStreamMaxVolume(AudioManager.STREAM_MUSIC) * 60 / 100, audio.getStreamVolume(AudioManager.STREAM_MUSIC));

        tap(host, activity.getWindow().getDecorView(), "全屏");
        assertEquals(AliyunScreenMode.Full, player.getScreenMode());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE, activity.getRequestedOrientation());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(AliyunScreenMode.Small, player.getScreenMode());
        assertFalse(activity.isFinishing());
    }

    /** The strip labels (免费 / 试看 / level) and switching lessons. */
    @Test
    public void lessonStripLabelsAndSwitching() {
        start(host, "key-gold");
        CourseDetailsActivity activity = open(host, 12000);
        assertEquals("试看", label(host, activity, 0));
        assertEquals("黄金", label(host, activity, 2));
        tapRow(host, strip(activity), 0);
        assertTrue(host.idleUntil(() -> lesson(activity) == 0 && player(activity).isPlaying(), 3000));
        assertEquals(0, player(activity).getCurrentPosition());

        CourseDetailsActivity free = open(host, 7);
        assertEquals("免费", label(host, free, 1));
    }

    private static String label(Host host, CourseDetailsActivity activity, int i) {
        host.idleUntil(() -> strip(activity).getLayoutManager().findViewByPosition(i) != null, 2000);
        View row = strip(activity).getLayoutManager().findViewByPosition(i);
        return ((TextView) row.findViewById(R.id.tv_video_type)).getText().toString();
    }

    /** "立即开通会员" for a non-VIP (login first when logged out), "立即升级" for a VIP below the course. */
    @Test
    public void vipButtonRoutesToPurchaseOrLogin() {
        start(host, null);
        TextView pay = fragmentView(open(host, 12000), 0).findViewById(R.id.pay_vip);
        assertEquals("立即开通会员", pay.getText().toString());
        pay.performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        start(host, "key-plain");
        pay = fragmentView(open(host, 12000), 0).findViewById(R.id.pay_vip);
        pay.performClick();
        Intent vip = started();
        assertEquals(VipActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals(1, vip.getIntExtra("intent_vip_select_type", 0));

        start(host, "key-gold");
        assertEquals(View.GONE, fragmentView(open(host, 12000), 0).findViewById(R.id.pay_vip).getVisibility());
        assertEquals("立即升级", ((TextView) fragmentView(open(host, 5), 0).findViewById(R.id.pay_vip)).getText().toString());
    }

    /** The share link with the class id is copied. */
    @Test
    public void copiesTheShareLink() throws Exception {
        start(host, null);
        CourseDetailsActivity activity = open(host, 12000);
        fragmentView(activity, 0).findViewById(R.id.tv_copy_link).performClick();
        assertEquals("https://factory.app.example/?redirect="
                + URLEncoder.encode("{\"name\":\"class\",\"query\":{\"classId\":12000}}", "utf-8"), Host.clipboard());
    }

    /** The rich content's image opens big, its link opens outside, its video pauses the player. */
    @Test
    public void richContentImagesLinksAndVideo() {
        start(host, null);
        CourseDetailsActivity activity = open(host, 12000);
        RichTextView rich = fragmentView(activity, 0).findViewById(R.id.richTextView);
        String html = shadowOf(rich).getLastLoadDataWithBaseURL().data;
        String image = host.backend().url("files/content-12000.png");
        assertTrue(html, html.contains(image));

        RichTextView.Bridge bridge = (RichTextView.Bridge) shadowOf(rich).getJavascriptInterface("richText");
        bridge.onImage(image);
        host.idleFor(50);
        Intent big = started();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(image, big.getStringArrayListExtra("pictures").get(0));

        shadowOf(rich).getWebViewClient().shouldOverrideUrlLoading(rich, "https://example.org/guide");
        Intent link = started();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("https://example.org/guide", link.getDataString());

        assertTrue(host.idleUntil(player(activity)::isPlaying, 3000));
        bridge.onVideo(host.backend().url("files/clip.mp4"));
        host.idleFor(50);
        assertFalse(player(activity).isPlaying());
    }
}
