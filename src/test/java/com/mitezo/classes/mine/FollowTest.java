package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.attention.MyDyAttentionActivity;

import java.io.IOException;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;
import backend.Route;
import backend.State;

/** Followed accounts by group, opening one in Douyin, group management, unfollowing. */
@RunWith(RobolectricTestRunner.class)
public class FollowTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    /** The default group's accounts; the avatar opens Douyin with the account's link copied; another group. */
    @Test
    public void followedAccountsByGroupOpenInDouyin() {
        MineSteps.start(host, "1001");
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ss.android.ugc.aweme");
        ResolveInfo douyin = new ResolveInfo();
        douyin.activityInfo = new ActivityInfo();
        douyin.activityInfo.packageName = "com.ss.android.ugc.aweme";
        douyin.activityInfo.name = "com.ss.android.ugc.aweme.splash.SplashActivity";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, douyin);
        Activity screen = host.launch(MyDyAttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_dy_attention);
        View row = MineSteps.row(host, list, 1, 0);
        assertEquals("达人一", MineSteps.textOf(row, R.id.tv_user_name));
        assertEquals("已关注", MineSteps.textOf(row, R.id.tv_status));

        MineSteps.started();
        MineSteps.click(host, row, R.id.iv_user_cover);
        assertEquals("https://www.iesdouyin.com/share/user/u1", Host.clipboard());
        assertEquals("com.ss.android.ugc.aweme", MineSteps.started().getComponent().getPackageName());

        pickGroup(host, screen, 1);
        assertEquals("达人二", MineSteps.textOf(MineSteps.row(host, list, 1, 0), R.id.tv_user_name));
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tv_manager).getVisibility());
    }

    /** Loading more pages keeps to the group picked, also after another group was paged to its end; a failed page is asked for again. */
    @Test
    public void loadMoreStaysInTheGroup() {
        synchronized (host.backend()) {
            for (int i = 3; i <= 62; i++) {
                JSONObject daren = new JSONObject();
                daren.put("userId", "1001");
                daren.put("douyinUid", "u" + i);
                daren.put("name", "美食达人" + i);
                daren.put("groupId", i <= 32 ? 5 : 0);
                host.backend().state().list("keptDaren").add(daren);
            }
        }
        MineSteps.start(host, "1001");
        Activity screen = host.launch(MyDyAttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_dy_attention);
        assertTrue(MineSteps.rows(host, list, 30));
        // a page that fails to come is asked for again
        Route kept = host.backend().post("pri/user/keepDarenList", call -> {
            throw new IOException("down");
        });
        list.scrollBy(0, 100000);
        host.idleFor(300);
        host.backend().post("pri/user/keepDarenList", kept);
        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertTrue(MineSteps.rows(host, list, 31));
        pickGroup(host, screen, 1);
        assertTrue(MineSteps.rows(host, list, 30));

        list.scrollBy(0, -100000);
        list.scrollBy(0, 100000);
        assertTrue(MineSteps.rows(host, list, 31));
        list.scrollBy(0, 100000);
        assertEquals("美食达人32", MineSteps.textOf(MineSteps.row(host, list, 31, 30), R.id.tv_user_name));
    }

    /** Add a group, rename it, delete it with its accounts; names stop at 6 characters. */
    @Test
    public void groupsAreAddedRenamedAndDeleted() {
        MineSteps.start(host, "1001");
        Activity screen = host.launch(MyDyAttentionActivity.class);
        MineSteps.row(host, screen.findViewById(R.id.rv_dy_attention), 1, 0);

        Dialog pop = openGroups(host, screen);
        MineSteps.click(host, pop.findViewById(R.id.fl_add_group));
        EditText name = MineSteps.dialog(host).findViewById(R.id.tv_alert_content);
        name.setText("周末探店好去处");
        assertEquals("周末探店好去", name.getText().toString());
        assertTrue(MineSteps.toast(host, "字数超出限制~"));
        MineSteps.confirm(host);
        RecyclerView groups = pop.findViewById(R.id.list);
        assertTrue(MineSteps.rows(host, groups, 3));

        pickGroup(host, screen, 1);
        MineSteps.click(host, screen.findViewById(R.id.tv_manager));
        MineSteps.click(host, MineSteps.dialog(host).findViewById(R.id.tv_rename));
        ((EditText) MineSteps.dialog(host).findViewById(R.id.tv_alert_content)).setText("好吃的");
        MineSteps.confirm(host);
        host.idleUntil(() -> "好吃的".contentEquals(((TextView) screen.findViewById(R.id.tv_group_name)).getText()), MineSteps.WAIT);
        assertEquals("好吃的", MineSteps.textOf(screen.getWindow().getDecorView(), R.id.tv_group_name));

        MineSteps.click(host, screen.findViewById(R.id.tv_manager));
        MineSteps.click(host, MineSteps.dialog(host).findViewById(R.id.tv_delete));
        Dialog delete = MineSteps.dialog(host);
        MineSteps.click(host, delete.findViewById(R.id.tv_del_all));
        MineSteps.confirm(host);
        assertTrue(MineSteps.toast(host, "删除成功"));
        assertEquals("默认分组", MineSteps.textOf(screen.getWindow().getDecorView(), R.id.tv_group_name));
        synchronized (host.backend()) {
            State state = host.backend().state();
            assertNull(state.find("keepGroups", "groupId", 5));
            assertNull(state.find("keptDaren", "douyinUid", "u2"));
            assertEquals("周末探店好去", state.find("keepGroups", "userId", "1001").getString("groupName"));
        }
    }

    /** With 20 groups (the default one counted) adding shows the full notice instead. */
    @Test
    public void twentyGroupsAreTheLimit() {
        synchronized (host.backend()) {
            for (int i = 10; i < 28; i++) {
                JSONObject group = new JSONObject();
                group.put("groupId", i);
                group.put("userId", "1001");
                group.put("groupName", "分组" + i);
                host.backend().state().list("keepGroups").add(group);
            }
        }
        MineSteps.start(host, "1001");
        Activity screen = host.launch(MyDyAttentionActivity.class);
        MineSteps.row(host, screen.findViewById(R.id.rv_dy_attention), 1, 0);
        Dialog pop = openGroups(host, screen);
        assertTrue(MineSteps.rows(host, pop.findViewById(R.id.list), 20));

        MineSteps.click(host, pop.findViewById(R.id.fl_add_group));
        assertNotNull(MineSteps.dialog(host).findViewById(R.id.btn_alert_sure));
    }

    /** Unfollowing removes the account from the list and from the user's follows. */
    @Test
    public void unfollowRemovesTheAccount() {
        MineSteps.start(host, "1001");
        Activity screen = host.launch(MyDyAttentionActivity.class);
        RecyclerView list = screen.findViewById(R.id.rv_dy_attention);
        MineSteps.click(host, MineSteps.row(host, list, 1, 0), R.id.tv_status);

        host.idleUntil(() -> list.getAdapter().getItemCount() == 1 && list.getLayoutManager().findViewByPosition(0) != null
                && list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_status) == null, MineSteps.WAIT);
        assertNull(list.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_status));
        synchronized (host.backend()) {
            assertNull(host.backend().state().find("keptDaren", "douyinUid", "u1"));
        }
    }

    private static Dialog openGroups(Host host, Activity screen) {
        // the popup is made from the group list the screen asked for on start
        host.settle(MineSteps.WAIT);
        MineSteps.click(host, screen.findViewById(R.id.tv_group_name));
        host.idleUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.fl_add_group) != null, MineSteps.WAIT);
        return ShadowDialog.getLatestDialog();
    }

    /** Picks the group at that place in the group popup. */
    private static void pickGroup(Host host, Activity screen, int index) {
        Dialog pop = openGroups(host, screen);
        MineSteps.tapRow(host, MineSteps.row(host, pop.findViewById(R.id.list), ((RecyclerView) pop.findViewById(R.id.list)).getAdapter().getItemCount(), index));
        host.idleFor(200);
    }
}
