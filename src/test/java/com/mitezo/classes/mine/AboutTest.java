package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.about.AboutUsActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** About (version, update, agreements, logoff), the WeChat contact pages, the share sheet. */
@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    /** A silent update is offered on the update row, which opens the market; the links. */
    @Test
    public void aboutShowsVersionUpdateAndLinks() {
        synchronized (host.backend()) {
            host.backend().state().obj("version").put("versionCode", 150);
            host.backend().state().obj("version").put("updateStatus", "2");
        }
        MineSteps.start(host, "1001");
        Activity about = host.launch(AboutUsActivity.class);
        View root = about.getWindow().getDecorView();
        host.idleUntil(() -> root.findViewById(R.id.tv_could_update).getVisibility() == View.VISIBLE, MineSteps.WAIT);
        assertEquals("1.4.0版本", MineSteps.textOf(root, R.id.tv_app_version));
        assertEquals(View.VISIBLE, root.findViewById(R.id.point).getVisibility());

        MineSteps.started();
        MineSteps.click(host, root, R.id.rl_update);
        assertEquals("market://details?id=" + about.getPackageName(), MineSteps.started().getDataString());
        MineSteps.click(host, root, R.id.tv_agreement);
        assertEquals("用户协议", MineSteps.started().getStringExtra("url_title"));
        MineSteps.click(host, root, R.id.tv_privacy);
        assertEquals("隐私协议", MineSteps.started().getStringExtra("url_title"));
        MineSteps.click(host, root, R.id.rl_logoff);
        Intent logoff = MineSteps.started();
        assertEquals(WeChatCustomerActivity.class.getName(), logoff.getComponent().getClassName());
        assertEquals(3, logoff.getIntExtra("page", 0));
    }

    /** Each page shows the WeChat contact of its type; the account can be copied. */
    @Test
    public void weChatContactPages() {
        MineSteps.start(host, "1001");
        String[][] pages = {{"1", "资源群助手", "resource_wx"}, {"2", "王导师", "teacher_wx"}, {"3", "注销客服", "logoff_wx"}};
        for (String[] page : pages) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeChatCustomerActivity.class)
                    .putExtra("page", Integer.parseInt(page[0]));
            Activity contact = host.launch(WeChatCustomerActivity.class, intent);
            View root = contact.getWindow().getDecorView();
            host.idleUntil(() -> MineSteps.textOf(root, R.id.tv_wx_name).length() > 0, MineSteps.WAIT);
            assertEquals(page[1], MineSteps.textOf(root, R.id.tv_wx_name));
            MineSteps.click(host, root, R.id.tv_copy_account);
            assertEquals(page[2], Host.clipboard());
        }
    }

    /** Text (no QQ; QZone through the QQ stand-in), a picture saved, and WeChat's answer to a share. */
    @Test
    public void shareSheet() throws Exception {
        MineSteps.start(host, "1001");
        host.launch(AboutUsActivity.class);
        ShareDialog.shareText("快来加入我的团队", "标题");
        Activity text = host.next(MineSteps.WAIT);
        assertEquals(View.GONE, text.findViewById(R.id.qq).getVisibility());
        MineSteps.click(host, text.findViewById(R.id.qq_zone));
        assertTrue(text.isFinishing());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShareDialog.shareBitmapPreview(Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888), "海报", "");
        Activity picture = host.next(MineSteps.WAIT);
        assertEquals(View.VISIBLE, picture.findViewById(R.id.download).getVisibility());
        MineSteps.click(host, picture.findViewById(R.id.download));
        assertTrue(MineSteps.toast(host, "保存成功,请到图库查看~"));

        MineSteps.click(host, picture.findViewById(R.id.wechat));
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = 0;
        Host.weChatAnswers(resp);
        host.next(MineSteps.WAIT);
        host.idleUntil(picture::isFinishing, MineSteps.WAIT);
        assertTrue(picture.isFinishing());
    }
}
