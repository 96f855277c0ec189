package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.team.bind.TeamBindActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** Join a team by code, leave it; team management (code, requests, members, watch) and expiry. */
@RunWith(RobolectricTestRunner.class)
public class TeamTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    /** A code finds the team, the request is sent and the pending panel shows; an unknown code is told. */
    @Test
    public void joinATeamByCode() throws Exception {
        MineSteps.start(host, "1002");
        Activity bind = host.launch(TeamBindActivity.class);
        View root = bind.getWindow().getDecorView();
        host.idleUntil(() -> root.findViewById(R.id.view_unbind).getVisibility() == View.VISIBLE, MineSteps.WAIT);
        EditText code = bind.findViewById(R.id.et_invitation_code);

        code.setText("NOPE99");
        MineSteps.click(host, root, R.id.bt_submission);
        assertTrue(MineSteps.toast(host, "搜索团队信息失败,团队未找到,请检查邀请码输入是否有误~"));
        Thread.sleep(600);
        code.setText("TEAM07");
        MineSteps.click(host, root, R.id.bt_submission);
        host.idleUntil(() -> MineSteps.dialog(host).findViewById(R.id.iv_group) != null, MineSteps.WAIT);
        assertEquals("七号团", MineSteps.textOf(MineSteps.dialog(host).getWindow().getDecorView(), R.id.tv_group_name));
        MineSteps.confirm(host);

        assertTrue(MineSteps.toast(host, "入团申请已提交~"));
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_binding).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_unbind).getVisibility());
        synchronized (host.backend()) {
            assertTrue(team(host, "7").getJSONArray("applies").contains("1002"));
        }
    }

    /** A member sees the team and leaves it. */
    @Test
    public void leaveTheTeam() {
        MineSteps.start(host, "1001");
        Activity bind = host.launch(TeamBindActivity.class);
        View root = bind.getWindow().getDecorView();
        host.idleUntil(() -> root.findViewById(R.id.rl_bound).getVisibility() == View.VISIBLE, MineSteps.WAIT);
        assertEquals("已绑定团队7", MineSteps.textOf(root, R.id.tv_team_id));
        assertEquals("七号团", MineSteps.textOf(root, R.id.tv_group_name));

        MineSteps.click(host, root, R.id.bt_unbind);
        MineSteps.confirm(host);
        host.idleUntil(() -> root.findViewById(R.id.view_unbind).getVisibility() == View.VISIBLE, MineSteps.WAIT);
        assertEquals(View.GONE, root.findViewById(R.id.rl_bound).getVisibility());
        synchronized (host.backend()) {
            assertTrue(team(host, "7").getJSONArray("members").isEmpty());
        }
    }

    /** The leader's code (copy, share), and a join request accepted into the members. */
    @Test
    public void leaderSharesTheCodeAndAcceptsARequest() throws Exception {
        FragmentActivity manage = openManagement(host, "1003");
        View root = manage.getWindow().getDecorView();
        assertEquals("TEAM07", MineSteps.textOf(root, R.id.code));
        MineSteps.click(host, root, R.id.copy);
        assertEquals("TEAM07", Host.clipboard());

        MineSteps.started();
        MineSteps.click(host, root, R.id.index);
        Intent share = MineSteps.started();
        assertEquals("快来加入我的团队，邀请码TEAM07", share.getStringExtra("details"));
        assertEquals("2", share.getStringExtra("type"));

        RecyclerView requests = list(host, manage, 0);
        View applicant = MineSteps.row(host, requests, 1, 0);
        assertEquals("小刚", MineSteps.textOf(applicant, R.id.name));
        MineSteps.click(host, applicant, R.id.button_2);
        RecyclerView members = list(host, manage, 1);
        assertTrue(MineSteps.rows(host, members, 2));
        assertTrue(MineSteps.rows(host, requests, 0));
        synchronized (host.backend()) {
            assertTrue(team(host, "7").getJSONArray("members").contains("1004"));
            assertTrue(team(host, "7").getJSONArray("applies").isEmpty());
        }
    }

    /** A member's Douyin accounts get watched, and the member is expelled. */
    @Test
    public void leaderWatchesAMembersAccountsAndExpelsThem() throws Exception {
        FragmentActivity manage = openManagement(host, "1003");
        RecyclerView members = list(host, manage, 1);
        View member = MineSteps.row(host, members, 1, 0);
        assertEquals("小明", MineSteps.textOf(member, R.id.name));

        MineSteps.click(host, member, R.id.button_2);
        Activity permission = host.next(MineSteps.WAIT);
        RecyclerView accounts = permission.findViewById(R.id.list);
        View account = MineSteps.row(host, accounts, 1, 0);
        assertEquals("(0/1)", MineSteps.textOf(permission.getWindow().getDecorView(), R.id.count));
        assertEquals("不可见", MineSteps.textOf(account, R.id.button_2));
        MineSteps.click(host, account, R.id.button_2);
        host.idleUntil(() -> "(1/1)".equals(MineSteps.textOf(permission.getWindow().getDecorView(), R.id.count)), MineSteps.WAIT);
        assertEquals("可见", MineSteps.textOf(MineSteps.row(host, accounts, 1, 0), R.id.button_2));
        synchronized (host.backend()) {
            assertTrue(host.backend().state().find("douyinAccounts", "dyId", "dy-1").getJSONArray("watchers").contains("1003"));
        }
        permission.finish();
        host.idleFor(100);

        MineSteps.click(host, MineSteps.row(host, members, 1, 0), R.id.button_1);
        MineSteps.confirm(host);
        host.idleUntil(() -> members.getAdapter().getItemCount() == 0, MineSteps.WAIT);
        synchronized (host.backend()) {
            assertTrue(team(host, "7").getJSONArray("members").isEmpty());
            assertTrue(host.backend().state().find("douyinAccounts", "dyId", "dy-1").getJSONArray("watchers").isEmpty());
        }
    }

    /** A leader below king level has an expired team; answering "是" in the dialog dissolves it. */
    @Test
    public void expiredTeamDialogDissolvesTheTeam() throws Exception {
        FragmentActivity manage = openManagement(host, "1005");
        assertEquals("到期提示", MineSteps.textOf(MineSteps.dialog(host).getWindow().getDecorView(), R.id.tv_alert_title));
        MineSteps.confirm(host);
        host.idleUntil(manage::isFinishing, MineSteps.WAIT);
        assertTrue(manage.isFinishing());
        synchronized (host.backend()) {
            assertNull(team(host, "8"));
        }
    }

    /** From the mine tab's team entry, as the program gets there. */
    private static FragmentActivity openManagement(Host host, String userId) throws Exception {
        MineSteps.start(host, userId);
        View mine = MineSteps.openMine(host);
        MineSteps.started();
        MineSteps.click(host, mine, R.id.tv_team_management);
        return (FragmentActivity) host.next(MineSteps.WAIT);
    }

    /** The list of the management tab (0 requests, 1 members). */
    private static RecyclerView list(Host host, FragmentActivity manage, int tab) {
        host.idleUntil(() -> manage.getSupportFragmentManager().getFragments().size() > tab
                && manage.getSupportFragmentManager().getFragments().get(tab).getView() != null, MineSteps.WAIT);
        Fragment fragment = manage.getSupportFragmentManager().getFragments().get(tab);
        return Host.find(fragment.getView(), RecyclerView.class);
    }

    private static JSONObject team(Host host, String groupId) {
        return host.backend().state().find("teams", "groupId", groupId);
    }
}
