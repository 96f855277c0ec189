package com.mitezo.classes.mine;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.message.MessageActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/** The message list, read all, and read one with its detail; the mine tab's dot follows. */
@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Rule
    public final Host host = new Host(Backend.resource("mine/mine.json"));

    @Test
    public void listShowsTheMessagesAndReadAllClearsTheDots() {
        MineSteps.start(host, "1001");
        Activity messages = host.launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.msg_lv);
        View first = MineSteps.row(host, list, 2, 0);

        assertEquals("课程更新", MineSteps.textOf(first, R.id.item_msg_tv_title));
        assertEquals("新课上线了", MineSteps.textOf(first, R.id.item_msg_tv_des));
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_unread_message).getVisibility());
        MineSteps.click(host, Host.text(messages.getWindow().getDecorView(), "已读全部"));
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_unread_message)
                .getVisibility() == View.GONE, MineSteps.WAIT);

        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_unread_message).getVisibility());
        View mine = MineSteps.openMine(host);
        assertEquals(View.INVISIBLE, mine.findViewById(R.id.iv_unread_message).getVisibility());
    }

    @Test
    public void tappingAMessageReadsItAndOpensItsDetail() throws Exception {
        MineSteps.start(host, "1001");
        Activity messages = host.launch(MessageActivity.class);
        RecyclerView list = messages.findViewById(R.id.msg_lv);
        MineSteps.click(host, MineSteps.row(host, list, 2, 1));

        Activity detail = host.next(MineSteps.WAIT);
        assertEquals("欢迎", MineSteps.textOf(detail.getWindow().getDecorView(), R.id.mine_msg_detail_tv_title));
        assertEquals("  欢迎加入", MineSteps.textOf(detail.getWindow().getDecorView(), R.id.mine_msg_detail_tv_content));
        synchronized (host.backend()) {
            assertEquals(1, host.backend().state().find("messages", "id", 1).getIntValue("msgStatus"));
            assertEquals(0, host.backend().state().find("messages", "id", 2).getIntValue("msgStatus"));
        }
        detail.finish();
        host.idleFor(100);
        assertEquals(View.GONE, list.getLayoutManager().findViewByPosition(1).findViewById(R.id.iv_unread_message).getVisibility());
        assertEquals(View.VISIBLE, list.getLayoutManager().findViewByPosition(0).findViewById(R.id.iv_unread_message).getVisibility());
    }
}
