package com.mitezo.classes.data;

import static com.mitezo.classes.data.DataTab.click;
import static com.mitezo.classes.data.DataTab.row;
import static com.mitezo.classes.data.DataTab.rowTexts;
import static com.mitezo.classes.data.DataTab.settings;
import static com.mitezo.classes.data.DataTab.state;
import static com.mitezo.classes.data.DataTab.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.main.data.video.VideoDataFragment;
import com.mitezo.classes.page.main.data.video_detail.VideoDetailActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The 监控 tab's video monitoring and special-attention lists. */
@RunWith(RobolectricTestRunner.class)
public class VideoMonitorTest {

    @Rule
    public final Host host = new Host(DataTab.DATA);

    private RecyclerView videos(Activity main) {
        RecyclerView list = main.findViewById(R.id.rv_video_data);
        // then the tab's first loads, and the reloads that the user record they fetch fires, land
        assertTrue(host.idleUntil(() -> rowTexts(list).contains("防晒霜测评"), 5000) && host.settle(5000));
        return list;
    }

    @Test
    public void showsTheFirstAccountsVideosBySdkAndCopiesALink() {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = videos(main);
        assertEquals("账号A", ((TextView) main.findViewById(R.id.tv_video_user_name)).getText().toString());
        assertTrue(texts(row(list, "收纳盒开箱")).contains("已关注"));
        assertFalse("a video without plays is dropped", rowTexts(list).contains("刚发布的视频"));

        click(row(list, "防晒霜测评"), R.id.tv_video_copy_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://v.douyin.example/a1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void creatorPathReadsTheSiteWithTheAccountsCookie() {
        settings(host).put("douyinAuth", "0");
        state(host).find("douyinAccounts", "dyId", "dy-a").put("sdkAuth", false);
        MainActivity main = DataTab.main(host, "1");
        videos(main);

        state(host).list("creatorSessions").clear();
        ((com.scwang.smartrefresh.layout.SmartRefreshLayout) main.findViewById(R.id.refresh_video)).autoRefresh();
        assertTrue(host.idleUntil(() -> DataTab.says(main, "抖音号授权过期"), 5000));
    }

    @Test
    public void sdkPathNeedsTheAccountAuthorisedByTheSdk() {
        state(host).find("douyinAccounts", "dyId", "dy-a").put("sdkAuth", false);
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = main.findViewById(R.id.rv_video_data);
        assertTrue(host.idleUntil(() -> rowTexts(list).contains("数据异常"), 5000));
    }

    @Test
    public void withoutAccountTheBindPanelLeadsToBinding() {
        state(host).list("douyinAccounts").clear();
        MainActivity main = DataTab.main(host, "1");
        View panel = main.findViewById(R.id.fl_video_monitor);
        assertTrue(host.idleUntil(() -> texts(panel).contains("还未绑定抖音号"), 5000));
        click(panel, R.id.bt_reClick);
        assertTrue(DataTab.started(MyAttentionActivity.class));
    }

    @Test
    public void anAccountBoundBySdkFromTheBindPanelShowsOnTheTab() throws Exception {
        state(host).list("douyinAccounts").clear();
        MainActivity main = DataTab.main(host, "1");
        View panel = main.findViewById(R.id.fl_video_monitor);
        assertTrue(host.idleUntil(() -> texts(panel).contains("去绑定抖音"), 5000));
        click(panel, R.id.bt_reClick);
        Activity attention = host.next(2000);
        host.idleFor(300);
        click(attention, R.id.item_msg_tv_date);

        // The Douyin app answers the SDK's request by starting its entry activity with the code.
        host.launch(DouYinEntryActivity.class, new android.content.Intent(main, DouYinEntryActivity.class)
                .putExtra("authCode", "code-a"));
        TextView name = main.findViewById(R.id.tv_video_user_name);
        assertTrue(host.idleUntil(() -> "账号A".contentEquals(name.getText()), 5000));
        assertEquals(1, state(host).find("users", "user.userId", "1").getJSONObject("bind").getIntValue("douyinBind"));
    }

    @Test
    public void keepsAndUnkeepsAVideo() {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = videos(main);
        click(row(list, "防晒霜测评"), R.id.tv_video_attention_status);
        assertTrue(host.idleUntil(() -> texts(row(list, "防晒霜测评")).contains("已关注"), 5000));
        JSONObject keep = state(host).find("videoKeeps", "itemId", "@a1");
        assertEquals("dy-a", keep.getString("dyId"));
        assertEquals(9001L, keep.getLongValue("awemeId"));

        click(row(list, "防晒霜测评"), R.id.tv_video_attention_status);
        assertTrue(host.idleUntil(() -> !texts(row(list, "防晒霜测评")).contains("已关注"), 5000));
        assertEquals(null, state(host).find("videoKeeps", "itemId", "@a1"));
    }

    @Test
    public void switchesTheMonitoredAccount() throws Exception {
        state(host).find("douyinAccounts", "dyId", "dy-b").put("sdkAuth", true);
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = videos(main);
        click(main, R.id.tv_screen_video);
        Activity manager = host.next(2000);
        assertTrue(manager instanceof AccountManagerActivity);
        RecyclerView accounts = manager.findViewById(R.id.rv_data);
        assertTrue(host.idleUntil(() -> rowTexts(accounts).contains("团长授权"), 5000));
        row(accounts, "账号B").performClick();

        assertTrue(host.idleUntil(() -> rowTexts(list).contains("团长的视频"), 5000));
        assertEquals("账号B", ((TextView) main.findViewById(R.id.tv_video_user_name)).getText().toString());
        assertEquals("the group index (团长授权) travels with the pick", 1,
                DataTab.fragment(main, VideoDataFragment.class).currentDyBean.getPosition());
    }

    @Test
    public void specialAttentionListsKeptVideosAndUnkeepsThem() throws Exception {
        MainActivity main = DataTab.main(host, "1");
        ((ViewPager) main.findViewById(R.id.vp_data)).setCurrentItem(1);
        RecyclerView kept = main.findViewById(R.id.rv_special_attention);
        assertTrue(host.idleUntil(() -> rowTexts(kept).contains("收纳盒开箱"), 5000) && host.settle(5000));
        assertFalse(rowTexts(kept).contains("防晒霜测评"));

        click(row(kept, "收纳盒开箱"), R.id.tv_video_attention_status);
        assertTrue(host.idleUntil(() -> state(host).list("videoKeeps").isEmpty(), 5000));
        row(kept, "收纳盒开箱").performClick();
        assertTrue(DataTab.started(VideoDetailActivity.class));
    }

    @Test
    public void helpNotesOpenFromTheTab() {
        MainActivity main = DataTab.main(host, "1");
        click(main, R.id.iv_help_notes);
        assertTrue(DataTab.dialog().contains("数据说明"));
    }
}
