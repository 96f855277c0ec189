package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.classes.R;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.main.mine.taobao.BindTaoBaoActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yanzhenjie.recyclerview.SwipeMenuView;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;
import com.yanzhenjie.recyclerview.touch.DefaultItemTouchHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import backend.Backend;

/** Bound Douyin accounts, binding one to a Taobao union account, Taobao union management. */
@RunWith(RobolectricTestRunner.class)
public class AccountsTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    /** List, add through the Douyin app within the quota, reorder and delete. */
    @Test
    public void douyinAccountsListAddReorderDelete() throws Exception {
        MineSteps.start(host, "1006");
        Activity screen = host.launch(MyAttentionActivity.class);
        SwipeRecyclerView list = screen.findViewById(R.id.rv_my_attention);
        View first = MineSteps.row(host, list, 2, 0);
        assertEquals("小李一号", MineSteps.textOf(first, R.id.tv_user_name));
        assertEquals("已绑联盟", MineSteps.textOf(first, R.id.tv_user_tb_type));
        assertEquals("未绑联盟", MineSteps.textOf(MineSteps.row(host, list, 2, 1), R.id.tv_user_tb_type));

        // a VIP 1 may bind 3: the Douyin app is asked (it comes to the front), and its answer comes back
        // through DouYinEntryActivity
        MineSteps.click(host, screen.findViewById(R.id.item_msg_tv_date));
        Activity douyinApp = host.launch(Activity.class);
        Intent answer = new Intent(RuntimeEnvironment.getApplication(), DouYinEntryActivity.class).putExtra("authCode", "dy-code-8");
        host.launch(DouYinEntryActivity.class, answer);
        assertTrue(MineSteps.toast(host, "授权成功~"));
        douyinApp.finish();
        assertEquals("小李三号", MineSteps.textOf(MineSteps.row(host, list, 3, 2), R.id.tv_user_name));

        // long-press drag moves a row (the order is the screen's own)
        DefaultItemTouchHelper drag = field(list, "mItemTouchHelper");
        assertTrue(drag.isLongPressDragEnabled());
        drag.getOnItemMoveListener().onItemMove(list.findViewHolderForAdapterPosition(0), list.findViewHolderForAdapterPosition(2));
        host.idleFor(100);
        assertEquals("小李二号", MineSteps.textOf(MineSteps.row(host, list, 3, 0), R.id.tv_user_name));

        list.smoothOpenRightMenu(0);
        MineSteps.click(host, menuItem(MineSteps.row(host, list, 3, 0)));
        assertTrue(MineSteps.rows(host, list, 2));
        synchronized (host.backend()) {
            assertNull(host.backend().state().find("douyinAccounts", "dyId", "dy-7"));
        }
    }

    /** At the quota of the VIP level (1 account without VIP) adding asks to go VIP instead. */
    @Test
    public void douyinQuotaSendsToVip() {
        MineSteps.start(host, "1002");
        Activity screen = host.launch(MyAttentionActivity.class);
        MineSteps.row(host, screen.findViewById(R.id.rv_my_attention), 1, 0);
        MineSteps.started();
        MineSteps.click(host, screen.findViewById(R.id.item_msg_tv_date));

        assertEquals("权限不足", MineSteps.textOf(MineSteps.dialog(host).getWindow().getDecorView(), R.id.tv_alert_title));
        MineSteps.confirm(host);
        assertEquals(".page.vip.VipActivity", MineSteps.startedName());
        assertTrue(screen.isFinishing());
    }

    /** The account's union account shows on top; picking another and confirming binds that one. */
    @Test
    public void douyinAccountIsBoundToAnotherTaobaoAccount() throws Exception {
        MineSteps.start(host, "1006");
        Activity screen = host.launch(MyAttentionActivity.class);
        MineSteps.tapRow(host, MineSteps.row(host, screen.findViewById(R.id.rv_my_attention), 2, 0));
        Activity bind = host.next(MineSteps.WAIT);
        RecyclerView taobao = bind.findViewById(R.id.rv_tb_data);
        View second = MineSteps.row(host, taobao, 2, 1);
        assertEquals(View.VISIBLE, bind.findViewById(R.id.rl_head).getVisibility());
        assertEquals("联盟甲", MineSteps.textOf(bind.getWindow().getDecorView(), R.id.tv_tb_title));

        MineSteps.click(host, second);
        MineSteps.click(host, bind.findViewById(R.id.tv_dy_id));
        assertTrue(MineSteps.toast(host, "绑定成功"));
        host.idleUntil(() -> "联盟乙".equals(MineSteps.textOf(bind.getWindow().getDecorView(), R.id.tv_tb_title)), MineSteps.WAIT);
        assertEquals("联盟乙", MineSteps.textOf(bind.getWindow().getDecorView(), R.id.tv_tb_title));
        synchronized (host.backend()) {
            assertEquals("tb-6b", host.backend().state().find("douyinAccounts", "dyId", "dy-6").getString("tbUid"));
        }
    }

    /** The union accounts, add (authorisation page) within the quota, cancel one; the cached user is Taobao-bound. */
    @Test
    public void taobaoAccountsListAddCancel() {
        MineSteps.start(host, "1006");
        UserBean cached = UserUtils.getUserBean();
        Activity screen = host.launch(BindTaoBaoActivity.class);
        SwipeRecyclerView list = screen.findViewById(R.id.rv_my_attention);
        View first = MineSteps.row(host, list, 2, 0);
        assertEquals("联盟甲", MineSteps.textOf(first, R.id.tv_user_name));
        assertEquals(View.INVISIBLE, first.findViewById(R.id.bt_authorized).getVisibility());
        // 联盟乙's authorisation no longer holds: it offers to authorise again
        assertEquals(View.VISIBLE, MineSteps.row(host, list, 2, 1).findViewById(R.id.bt_authorized).getVisibility());
        assertEquals(1, cached.getBind().getTaobaoBind());
        assertEquals(0, cached.getBind().getDouyinBind());

        MineSteps.started();
        MineSteps.click(host, Host.text(screen.getWindow().getDecorView(), "添加"));
        Intent auth = MineSteps.started();
        assertTrue(auth.getStringExtra("url"), auth.getStringExtra("url").contains("state=custom_1721_1006"));

        list.smoothOpenRightMenu(0);
        MineSteps.click(host, menuItem(first));
        assertEquals("取消授权", MineSteps.textOf(MineSteps.dialog(host).getWindow().getDecorView(), R.id.tv_alert_title));
        MineSteps.confirm(host);
        assertTrue(MineSteps.rows(host, list, 1));
        synchronized (host.backend()) {
            assertNull(host.backend().state().find("taobaoAccounts", "tbUid", "tb-6a"));
            assertNull(host.backend().state().find("douyinAccounts", "dyId", "dy-6").get("tbUid"));
        }
    }

    /** The delete or cancel item of the row's right swipe menu. */
    private static View menuItem(View row) {
        ViewGroup layout = (ViewGroup) row;
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof SwipeMenuView && ((ViewGroup) layout.getChildAt(i)).getChildCount() > 0) {
                return ((ViewGroup) layout.getChildAt(i)).getChildAt(0);
            }
        }
        throw new AssertionError("no swipe menu");
    }

    @SuppressWarnings("unchecked")
    private static <T> T field(Object owner, String name) throws ReflectiveOperationException {
        Field field = SwipeRecyclerView.class.getDeclaredField(name);
        field.setAccessible(true);
        return (T) field.get(owner);
    }
}
