package com.mitezo.classes.data;

import static com.mitezo.classes.data.DataTab.click;
import static com.mitezo.classes.data.DataTab.row;
import static com.mitezo.classes.data.DataTab.rowTexts;
import static com.mitezo.classes.data.DataTab.state;
import static com.mitezo.classes.data.DataTab.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouYinScreenBean;
import com.mitezo.classes.entity.VideoBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.data.video_detail.VideoDetailActivity;
import com.mitezo.classes.page.main.mine.binddy.BindDYPlusActivity;
import com.mitezo.classes.page.player.PlayerActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video detail (stats, author, promoted product, keep, union binding) and the player. */
@RunWith(RobolectricTestRunner.class)
public class VideoDetailTest {

    @Rule
    public final Host host = new Host(DataTab.DATA);

    /** The detail as the video list opens it: the row's video and the current account. */
    private VideoDetailActivity detail(String itemId, String dyId) {
        DataTab.logIn(host, "1");
        VideoBean.VideoListBean video = JSON.parseObject(state(host).find("douyinVideos", "item_id", itemId).toJSONString(),
                VideoBean.VideoListBean.class);
        DouYinScreenBean account = JSON.parseObject(state(host).find("douyinAccounts", "dyId", dyId).toJSONString(),
                DouYinScreenBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("video_bean", video).putExtra("dy_bean", account);
        return host.launch(VideoDetailActivity.class, intent);
    }

    private String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsStatsAuthorAndProductAndKeepsTheVideo() throws Exception {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = main.findViewById(R.id.rv_video_data);
        assertTrue(host.idleUntil(() -> rowTexts(list).contains("防晒霜测评"), 5000));
        row(list, "防晒霜测评").performClick();
        Activity detail = host.next(2000);
        assertTrue(host.idleUntil(() -> text(detail, R.id.tv_commodity_title).equals("清爽防晒霜"), 5000));
        assertEquals("1500", text(detail, R.id.tv_play_count));
        assertEquals("120", text(detail, R.id.tv_video_count));
        assertEquals("账号A", text(detail, R.id.tv_user_name));
        assertEquals("800", text(detail, R.id.tv_fun_count));
        assertEquals("3", text(detail, R.id.tv_work_count));
        assertEquals("89.00", text(detail, R.id.tv_commodity_price));
        assertEquals("2", text(detail, R.id.tv_order_count));
        assertEquals("36.5", text(detail, R.id.tv_predict_income));

        click(detail, R.id.tv_video_attention_status);
        assertTrue(host.idleUntil(() -> text(detail, R.id.tv_video_attention_status).equals("已关注"), 5000));
        assertEquals(9001L, state(host).find("videoKeeps", "itemId", "@a1").getLongValue("awemeId"));
        click(detail, R.id.tv_video_copy_link);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://v.douyin.example/a1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void aKeptVideoWithoutAwemeIdIsLookedUpFirstOrReportedExpired() throws Exception {
        JSONObject keep = (JSONObject) ((JSONObject) state(host).list("videoKeeps").get(0)).clone();
        keep.put("itemId", "@a1");
        keep.put("title", "防晒霜测评");
        keep.put("shareUrl", "https://v.douyin.example/a1/");
        state(host).list("videoKeeps").add(keep);
        MainActivity main = DataTab.main(host, "1");
        ((ViewPager) main.findViewById(R.id.vp_data)).setCurrentItem(1);
        RecyclerView kept = main.findViewById(R.id.rv_special_attention);
        assertTrue(host.idleUntil(() -> rowTexts(kept).contains("防晒霜测评"), 5000));

        row(kept, "防晒霜测评").performClick();
        Activity known = host.next(2000);
        assertTrue(host.idleUntil(() -> text(known, R.id.tv_commodity_title).equals("清爽防晒霜"), 5000));
        assertTrue("kept videos have no play count", texts(known).indexOf("1500") < 0);
        known.finish();
        host.idleFor(100);

        row(kept, "收纳盒开箱").performClick();
        Activity gone = host.next(2000);
        assertTrue(host.idleUntil(() -> gone.isFinishing() || gone.isDestroyed(), 5000));
        assertTrue(DataTab.says(gone, "数据已过期"));
    }

    @Test
    public void withoutUnionAccountTheProductAsksToBindOne() {
        VideoDetailActivity detail = detail("@b1", "dy-b");
        assertTrue(host.idleUntil(() -> text(detail, R.id.bt_reClick).equals("授权淘宝联盟"), 5000));
        click(detail, R.id.bt_reClick);
        assertTrue(DataTab.started(BindDYPlusActivity.class));
    }

    @Test
    public void playsTheVideoWithTheAddressTheDetailFetches() throws Exception {
        VideoDetailActivity detail = detail("@a1", "dy-a");
        detail.turnVideoPlay();
        Activity player = host.next(5000);
        assertTrue(player instanceof PlayerActivity);
        assertEquals(host.backend().url("files/a1.mp4"), player.getIntent().getStringExtra("url"));
        click(player, R.id.tv_open_douyin);
        ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://v.douyin.example/a1/", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertTrue(DataTab.says(player, "未安装抖音"));
    }
}
