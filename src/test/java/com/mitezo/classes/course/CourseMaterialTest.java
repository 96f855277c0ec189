package com.mitezo.classes.course;

import static com.mitezo.classes.course.DetailSteps.fragmentView;
import static com.mitezo.classes.course.DetailSteps.open;
import static com.mitezo.classes.course.DetailSteps.shown;
import static com.mitezo.classes.course.DetailSteps.start;
import static com.mitezo.classes.course.DetailSteps.tapRow;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.widget.CommonProgressDialog;

import java.io.IOException;
import java.io.OutputStream;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import backend.Backend;

/** The 素材 tab of course 12000 (audio, video and text materials, the teacher's card). */
@RunWith(RobolectricTestRunner.class)
public class CourseMaterialTest {

    @Rule
    public final Host host = new Host(Backend.resource("course/detail.json"));

    private CourseDetailsActivity activity;
    private View tab;

    @Before
    public void openMaterials() {
        // The user lets the app use storage when it asks.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        start(host, "key-gold");
        activity = open(host, 12000);
        DetailSteps.tap(host, activity.getWindow().getDecorView(), "素材");
        tab = fragmentView(activity, 1);
    }

    /** Pick the two audios and the video, download them with one combined progress, into the media store; a refused copy is kept. */
    @Test
    @Config(shadows = ReadableVideos.class)
    public void downloadsTheSelectedMaterials() {
        // The device can read the downloaded audio.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        RecyclerView list = tab.findViewById(R.id.list);
        tapRow(host, list, 0);
        tapRow(host, list, 1);
        tapRow(host, list, 3);
        // the media store refuses to take the video (its item is one of the first three made)
        for (int id = 1; id <= 3; id++) {
            shadowOf(activity.getContentResolver()).registerOutputStreamSupplier(Uri.parse("content://media/external/video/media/" + id), () -> new OutputStream() {
                @Override
                public void write(int b) throws IOException {
                    throw new IOException("no space left");
                }
            });
        }
        tab.findViewById(R.id.download).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof CommonProgressDialog);
        ProgressBar bar = dialog.findViewById(R.id.pb_download);
        assertTrue(host.idleUntil(() -> bar.getProgress() == 100, 5000));
        assertTrue(host.idleUntil(() -> shown(activity, "文件下载完成~"), 2000));
        ShadowContentResolver media = shadowOf(activity.getContentResolver());
        assertTrue(host.idleUntil(() -> media.getInsertStatements().size() == 3, 3000));
        assertEquals("video/mp4", media.getInsertStatements().stream()
                .filter(insert -> insert.getUri().toString().contains("video")).findFirst().get()
                .getContentValues().getAsString(MediaStore.Video.VideoColumns.MIME_TYPE));
        // the copies that the media store took are gone from the cache; the refused video stays
        host.idleFor(300);
        assertEquals(1, activity.getCacheDir().list((dir, name) -> name.endsWith(".mp4")).length);
    }

    /** A user the course refuses is offered VIP, not the download. */
    @Test
    public void refusedUserGetsNoDownload() {
        start(host, "key-plain");
        CourseDetailsActivity refused = open(host, 12000);
        DetailSteps.tap(host, refused.getWindow().getDecorView(), "素材");
        View materials = fragmentView(refused, 1);
        assertEquals(View.VISIBLE, materials.findViewById(R.id.pay_vip).getVisibility());
        assertEquals(View.GONE, materials.findViewById(R.id.download).getVisibility());
    }

    /** A text material is copied on tap. */
    @Test
    public void copiesATextMaterial() {
        tapRow(host, tab.findViewById(R.id.list), 2);
        assertEquals("三秒钩子：先说结果", Host.clipboard());
        assertTrue(shown(activity, "复制成功~"));
    }

    /** The teacher card: copy the WeChat id, save the QR, share it to WeChat. */
    @Test
    public void teacherCard() {
        RecyclerView list = tab.findViewById(R.id.list);
        list.scrollToPosition(4);
        host.idleUntil(() -> list.findViewById(R.id.wechat) != null, 2000);
        View card = list.findViewById(R.id.wechat);
        while (card.getParent() != list) {
            card = (View) card.getParent();
        }
        assertEquals("王老师", ((TextView) card.findViewById(R.id.teacher)).getText().toString());
        assertEquals("微信号:teacher-wang", ((TextView) card.findViewById(R.id.wechat_id)).getText().toString());
        card.findViewById(R.id.copy).performClick();
        assertEquals("teacher-wang", Host.clipboard());

        card.findViewById(R.id.download).performClick();
        assertTrue(host.idleUntil(() -> shown(activity, "保存成功~"), 5000));

        // Sharing hands the loaded QR to the WeChat SDK (no WeChat app here to receive it).
        card.findViewById(R.id.wechat).performClick();
        assertTrue(host.idleUntil(() -> !ShadowDialog.getLatestDialog().isShowing(), 5000));
    }
}
