package com.mitezo.classes.course;

import static com.mitezo.classes.course.DetailSteps.fragmentView;
import static com.mitezo.classes.course.DetailSteps.open;
import static com.mitezo.classes.course.DetailSteps.player;
import static com.mitezo.classes.course.DetailSteps.start;
import static com.mitezo.classes.course.DetailSteps.started;
import static com.mitezo.classes.course.DetailSteps.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;

import backend.Backend;

/** The no-video course page and the big-picture viewer; a lesson's play-auth retried after login. */
@RunWith(RobolectricTestRunner.class)
public class CoursePagesTest {

    @Rule
    public final Host host = new Host(Backend.resource("course/detail.json"));

    private CourseDetailsNoVideoActivity openText(int classId) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mitezo://course-text?id=" + classId));
        intent.setClass(RuntimeEnvironment.getApplication(), CourseDetailsNoVideoActivity.class);
        CourseDetailsNoVideoActivity activity = host.launch(CourseDetailsNoVideoActivity.class, intent);
        host.idleUntil(() -> activity.classEntry != null, 5000);
        return activity;
    }

    private int collects() {
        synchronized (host.backend()) {
            return host.backend().state().list("collects").size();
        }
    }

    /** Title and body, the VIP overlay below the course's level, "查看更多", collect in the top bar. */
    @Test
    public void noVideoPageWithOverlayAndCollect() {
        start(host, null);
        CourseDetailsNoVideoActivity activity = openText(8);
        assertEquals("钻石图文课", ((QMUITopBarLayout) activity.findViewById(R.id.top_bar)).getTopBar().getTitle().toString());
        assertTrue(shadowOf((android.webkit.WebView) activity.findViewById(R.id.richTextView))
                .getLastLoadDataWithBaseURL().data.contains("图文正文"));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.rl_vip_root).getVisibility());
        activity.findViewById(R.id.tv_look_more).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());

        start(host, "key-gold");
        CourseDetailsNoVideoActivity gold = openText(8);
        assertEquals(View.VISIBLE, gold.findViewById(R.id.rl_vip_root).getVisibility());
        gold.findViewById(R.id.index).performClick();
        assertTrue(host.idleUntil(() -> collects() == 1 && shown(gold, "收藏成功~"), 3000));
        gold.findViewById(R.id.index).performClick();
        assertTrue(host.idleUntil(() -> collects() == 0 && shown(gold, "取消收藏成功~"), 3000));
    }

    /** The login the lesson asked for (request 1001) ends, and the page asks for the play-auth again. */
    @Test
    public void lessonRetriesAfterTheLoginItAskedFor() throws Exception {
        start(host, null);
        CourseDetailsActivity activity = open(host, 12000);
        DetailSteps.tapRow(host, fragmentView(activity, 0).findViewById(R.id.rv_subvideo), 1);
        assertTrue(host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing(), 3000));
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_alert_sure).performClick();
        assertTrue(host.follow() instanceof LoginActivity);

        // how a login ends: the user is stored and told to the screens, which closes the login screens
        start(host, "key-gold");
        UserUtils.syncUserInfo(UserUtils.getUserBean());
        assertTrue(host.idleUntil(() -> host.top() == activity && player(activity).isPlaying(), 5000));
    }

    /** Pictures paged with an n/N counter (starting at the given index); the shown one is saved. */
    @Test
    public void bigPictureViewerSavesTheShownPicture() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(host, null);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BigPictureActivity.class);
        intent.putStringArrayListExtra("pictures", new ArrayList<>(Arrays.asList(
                host.backend().url("files/pic-1.png"), host.backend().url("files/pic-2.png"), host.backend().url("files/pic-3.png"))));
        intent.putExtra("index", 1);
        BigPictureActivity activity = host.launch(BigPictureActivity.class, intent);
        TextView counter = activity.findViewById(R.id.index_1);
        assertEquals("2/3", counter.getText().toString());
        ((RecyclerView) activity.findViewById(R.id.list)).smoothScrollToPosition(2);
        assertTrue(host.idleUntil(() -> "3/3".contentEquals(counter.getText()), 3000));

        activity.findViewById(R.id.download).performClick();
        assertTrue(host.idleUntil(() -> shown(activity, "图片已经保存到："), 5000));
        activity.findViewById(R.id.close).performClick();
        assertTrue(activity.isFinishing());
    }
}
