package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.EditText;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.userinfo.UserInfoActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;

import backend.Backend;

/** The mine tab's header and banner, the user info screen, the avatar and the nickname. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    /** A diamond VIP in a team with an unread message and a Douyin account; the banner; the entries. */
    @Test
    public void headerShowsTheUserTheirBindsAndTheBanner() {
        MineSteps.start(host, "1001");
        View mine = MineSteps.openMine(host);

        assertEquals("小明", MineSteps.textOf(mine, R.id.tv_user_name));
        assertEquals("ID:1001", MineSteps.textOf(mine, R.id.tv_user_vip_time));
        assertEquals("有效期至2025-12-31", MineSteps.textOf(mine, R.id.tv_vip_desc));
        assertEquals("立即续费", MineSteps.textOf(mine, R.id.tv_update_vip));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_user_type).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_unread_message).getVisibility());
        assertEquals("已绑定", MineSteps.textOf(mine, R.id.tv_bound));
        assertEquals("未绑定", MineSteps.textOf(mine, R.id.tv_bound_tao_bao));
        assertEquals("团员", MineSteps.textOf(mine, R.id.tv_team_management_level));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.tv_contact_teacher).getVisibility());
        XBanner banner = mine.findViewById(R.id.xb_banner);
        assertTrue(host.idleUntil(() -> banner.getRealCount() == 2, MineSteps.WAIT));

        MineSteps.click(host, mine, R.id.tv_copy_id);
        assertEquals("1001", Host.clipboard());
        MineSteps.started();
        MineSteps.click(host, mine, R.id.tv_my_attention);
        assertEquals(".page.main.mine.attention.MyDyAttentionActivity", MineSteps.startedName());
        MineSteps.click(host, mine, R.id.tv_team_management);
        assertEquals(".page.main.mine.team.bind.TeamBindActivity", MineSteps.startedName());
        MineSteps.click(host, mine, R.id.tv_contact_teacher);
        Intent teacher = MineSteps.started();
        assertEquals(".page.main.mine.customer.WeChatCustomerActivity", teacher.getComponent().getShortClassName());
        assertEquals(2, teacher.getIntExtra("page", 0));
    }

    /** The bind states and the team entry follow the data; a king VIP's team entry opens team management. */
    @Test
    public void kingVipLeadsATeamAndHasATaobaoAccount() {
        MineSteps.start(host, "1003");
        View mine = MineSteps.openMine(host);

        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_unread_message).getVisibility());
        assertEquals("未绑定", MineSteps.textOf(mine, R.id.tv_bound));
        assertEquals("已绑定", MineSteps.textOf(mine, R.id.tv_bound_tao_bao));
        assertEquals("团长", MineSteps.textOf(mine, R.id.tv_team_management_level));
        MineSteps.started();
        MineSteps.click(host, mine, R.id.tv_team_management);
        assertEquals(".page.main.mine.team.manage.TeamManageListActivity", MineSteps.startedName());
    }

    /** Logged out, the header asks to log in and the entries that need a user open the login screen. */
    @Test
    public void loggedOutEntriesAskForLogin() {
        MineSteps.start(host, null);
        View mine = MineSteps.openMine(host);

        host.idleUntil(() -> mine.findViewById(R.id.tv_team_management).getVisibility() == View.GONE, MineSteps.WAIT);
        assertEquals(View.GONE, mine.findViewById(R.id.tv_team_management).getVisibility());
        assertEquals("登录查看会员状态", MineSteps.textOf(mine, R.id.tv_user_vip_time));
        MineSteps.started();
        MineSteps.click(host, mine, R.id.iv_message);
        assertEquals(".page.login.LoginActivity", MineSteps.startedName());
        MineSteps.click(host, mine, R.id.tv_bind_dou_yin);
        assertEquals(".page.login.LoginActivity", MineSteps.startedName());
    }

    /** The user info screen shows the user; tapping the id copies it. */
    @Test
    public void userInfoShowsTheUserAndCopiesTheId() {
        MineSteps.start(host, "1001");
        Activity info = host.launch(UserInfoActivity.class);
        host.idleUntil(() -> MineSteps.textOf(info.getWindow().getDecorView(), R.id.phone).length() > 0, MineSteps.WAIT);

        View root = info.getWindow().getDecorView();
        assertEquals("小明", MineSteps.textOf(root, R.id.nick_name));
        assertEquals("1001", MineSteps.textOf(root, R.id.id_text));
        assertEquals("13800000001", MineSteps.textOf(root, R.id.phone));
        MineSteps.click(host, root, R.id.id_root);
        assertEquals("1001", Host.clipboard());
        assertTrue(MineSteps.toast(host, "用户id已复制到粘贴板"));
    }

    /**
     * Pick and crop a picture; it goes up through the OSS SDK to the stand-in and becomes the
     * avatar, which a rename after it keeps.
     */
    @Test
    public void avatarIsUploadedAndSaved() throws Exception {
        MineSteps.start(host, "1001");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        UserInfoActivity info = host.launch(UserInfoActivity.class);
        MineSteps.click(host, info.getWindow().getDecorView(), R.id.head_root);

        Intent pick = shadowOf(info).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(info).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://media/external/images/1")));
        Intent crop = shadowOf(info).getNextStartedActivityForResult().intent;
        // the crop screen writes the square picture where it was asked to
        File cropped = new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath());
        try (FileOutputStream out = new FileOutputStream(cropped)) {
            Bitmap.createBitmap(30, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(info).receiveResult(crop, Activity.RESULT_OK, null);

        assertTrue(MineSteps.toast(host, "头像修改成功！"));
        String avatar;
        synchronized (host.backend()) {
            avatar = MineSteps.user(host, "1001").getJSONObject("user").getString("userProfile");
        }
        assertTrue(avatar, avatar.startsWith(host.backend().url("oss-avatar/avatar/1001/")));
        try (InputStream in = new URL(avatar).openStream()) {
            assertEquals(cropped.length(), readAll(in));
        }

        rename(info, "新名字");
        synchronized (host.backend()) {
            assertEquals(avatar, MineSteps.user(host, "1001").getJSONObject("user").getString("userProfile"));
        }
    }

    /** The nickname changes on ChangeNameActivity and shows on the user info screen. */
    @Test
    public void nicknameChanges() throws Exception {
        MineSteps.start(host, "1001");
        UserInfoActivity info = host.launch(UserInfoActivity.class);
        rename(info, "新名字");

        assertEquals("新名字", MineSteps.textOf(info.getWindow().getDecorView(), R.id.nick_name));
        synchronized (host.backend()) {
            assertEquals("新名字", MineSteps.user(host, "1001").getJSONObject("user").getString("userName"));
        }
    }

    /** Saves that name on ChangeNameActivity, opened from the user info screen, until the screen is back. */
    private void rename(UserInfoActivity info, String name) throws Exception {
        MineSteps.click(host, info.getWindow().getDecorView(), R.id.user_name_root);
        Activity change = host.follow();
        ((EditText) change.findViewById(R.id.et_name)).setText(name);
        MineSteps.click(host, change.findViewById(R.id.tv_save));
        host.idleUntil(() -> host.top() == info, MineSteps.WAIT);
    }

    private static long readAll(InputStream in) throws Exception {
        long n = 0;
        byte[] buffer = new byte[4096];
        for (int r; (r = in.read(buffer)) > 0; ) {
            n += r;
        }
        return n;
    }
}
