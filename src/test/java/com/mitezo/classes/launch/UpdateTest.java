package com.mitezo.classes.launch;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.doushi.cliped.update.DownloadApkDialog;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.mine.activitydialog.UpdateDialog;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.InputStream;
import java.util.Map;

import backend.Backend;

/** Main asks for a newer version and offers it; the update is downloaded from the link given. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {

    @Rule
    public final Host host = Seed.host();

    private void offer(String status, String link) {
        synchronized (host.backend()) {
            JSONObject version = host.backend().state().obj("version");
            version.put("versionCode", 141);
            version.put("versionName", "1.4.1");
            version.put("updateStatus", status);
            version.put("updateMsg", "修复了已知问题");
            version.put("downloadLink", link);
        }
    }

    /** An optional update shows the version and message with both buttons. */
    @Test
    public void mainOffersNewerVersion() throws Exception {
        Seed.returning();
        offer("0", "");
        host.launch(MainActivity.class);

        Activity dialog = host.next(5000);

        assertTrue(dialog instanceof UpdateDialog);
        assertEquals("最新版: 1.4.1", ((TextView) dialog.findViewById(R.id.version)).getText().toString());
        assertEquals("修复了已知问题", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.no).getVisibility());
    }

    /** The kinds of update: forced hides "no", silent only keeps the offer, none offers nothing. */
    @Test
    public void forcedSilentAndNoUpdate() throws Exception {
        offer("1", "");
        UpdateDialog.checkUpdate();
        Activity forced = host.next(5000);
        assertEquals(View.GONE, forced.findViewById(R.id.no).getVisibility());

        offer("2", "");
        UpdateDialog.checkUpdate();
        assertTrue(host.idleUntil(() -> MemoryCacheHelper.containsKey("UPDATE_STATE"), 5000));
        assertEquals("1.4.1", MemoryCacheHelper.getObject("UPDATE_STATE", Map.class).get("versionName"));
        assertNull(host.next(300));

        synchronized (host.backend()) {
            host.backend().state().obj("version").put("versionCode", 140);
        }
        MemoryCacheHelper.remove("UPDATE_STATE");
        UpdateDialog.checkUpdate();
        assertNull(host.next(1000));
        assertTrue(!MemoryCacheHelper.containsKey("UPDATE_STATE"));
    }

    /** "yes" downloads the package the link names and hands it to the installer; no link opens the market. */
    @Test
    public void updateDownloadsFromLinkOrOpensMarket() throws Exception {
        offer("0", "{server}/files/update.apk");
        UpdateDialog.checkUpdate();
        Activity dialog = host.next(5000);
        dialog.findViewById(R.id.yes).performClick();

        assertTrue(host.next(1000) instanceof DownloadApkDialog);
        assertTrue(host.idleUntil(host::asked, 5000));
        Intent install = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        // a file: URI may not leave the app (target SDK 24+): the installer gets a content: URI it may read
        assertEquals("content", install.getData().getScheme());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        try (InputStream apk = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(install.getData())) {
            assertArrayEquals(Backend.resource("files/update.apk").getBytes("UTF-8"), apk.readAllBytes());
        }

        offer("0", "");
        UpdateDialog.checkUpdate();
        host.next(5000).findViewById(R.id.yes).performClick();
        Intent market = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("market://details?id=com.mitezo.classes", market.getDataString());
    }
}
