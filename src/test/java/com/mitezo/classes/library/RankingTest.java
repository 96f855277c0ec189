package com.mitezo.classes.library;

import static com.mitezo.classes.host.Host.clipboard;
import static com.mitezo.classes.library.LibrarySteps.dialog;
import static com.mitezo.classes.library.LibrarySteps.fragment;
import static com.mitezo.classes.library.LibrarySteps.loadMore;
import static com.mitezo.classes.library.LibrarySteps.open;
import static com.mitezo.classes.library.LibrarySteps.rows;
import static com.mitezo.classes.library.LibrarySteps.shows;
import static com.mitezo.classes.library.LibrarySteps.start;
import static com.mitezo.classes.library.LibrarySteps.started;
import static com.mitezo.classes.library.LibrarySteps.tap;
import static com.mitezo.classes.library.LibrarySteps.tapRow;
import static com.mitezo.classes.host.Host.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.mitezo.classes.page.main.list.account.AccountListFragment;
import com.mitezo.classes.page.main.list.account.ListAccountDetailActivity;
import com.mitezo.classes.page.main.list.video.VideoListFragement;
import com.mitezo.classes.page.vip.VipActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The video and account rankings (home tile 榜单). */
@RunWith(RobolectricTestRunner.class)
public class RankingTest {

    @Rule
    public final Host host = new Host(LibrarySteps.data());

    private HomeContentActivity activity;

    /** The rankings as that user (null: a guest), with the video ranking's first page shown. */
    private RecyclerView videos(String userKey) {
        start(host, userKey);
        activity = open(host, 2);
        return ranking(VideoListFragement.class);
    }

    private RecyclerView ranking(Class<? extends Fragment> type) {
        host.idleUntil(() -> list(type) != null && rows(list(type)) > 0, 5000);
        return list(type);
    }

    private RecyclerView list(Class<? extends Fragment> type) {
        Fragment f = fragment(activity, type, x -> true);
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.list);
    }

    /** The row of rank i (1 = first; the header is row 0). */
    private View row(RecyclerView list, int rank) {
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(rank) != null, 2000);
        return list.getLayoutManager().findViewByPosition(rank);
    }

    private String name(RecyclerView list, int rank, int id) {
        return ((TextView) row(list, rank).findViewById(id)).getText().toString();
    }

    /** Taps a title control of the list (classify_text, data_text, sort_name) and the entry of its dialog. */
    private void choose(RecyclerView list, int control, String entry) {
        ((View) list.getParent().getParent()).findViewById(control).performClick();
        host.idleFor(100);
        tap(host, dialog(), entry);
    }

    private boolean waitFirst(RecyclerView list, String title) {
        return host.idleUntil(() -> title.equals(name(list, 1, R.id.title)), 3000);
    }

    /**
     * The video ranking sorted by likes gained; sort, classify and week filters reach the
     * request; a VIP classify and an older week ask a user without VIP to upgrade, "全部" does not.
     */
    @Test
    public void videoRankingFilters() {
        RecyclerView list = videos("k-free");
        assertEquals(10, rows(list));
        assertEquals("视频01", name(list, 1, R.id.title));
        assertEquals("990", name(list, 1, R.id.count));
        choose(list, R.id.sort_name, "转发总量");
        assertTrue(waitFirst(list, "视频11"));
        choose(list, R.id.classify_text, "美食");
        assertTrue(waitFirst(list, "视频10"));

        choose(list, R.id.classify_text, "带货");
        assertNotNull(text(dialog(), "您的权益不足，请升级"));
        dialog().findViewById(R.id.btn_alert_ok).performClick();
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("视频10", name(list, 1, R.id.title));
        ((View) list.getParent().getParent()).findViewById(R.id.classify_text).performClick();
        host.idleFor(100);
        assertTrue(((View) text(dialog(), "美食").getParent()).isSelected());
        tap(host, dialog(), "全部");
        assertTrue(waitFirst(list, "视频11"));

        choose(list, R.id.data_text, "周榜");
        assertTrue(waitFirst(list, "上周视频"));
        dialog().findViewById(R.id.close).performClick();
        ((View) list.getParent().getParent()).findViewById(R.id.data_text).performClick();
        host.idleFor(100);
        tapRow(host, dialog().findViewById(R.id.right_list), 1);
        assertNotNull(text(dialog(), "您的权益不足，请升级"));
        assertEquals("上周视频", name(list, 1, R.id.title));
    }

    /** A VIP picks a day older than the free days. */
    @Test
    public void vipPicksAnOlderDay() {
        RecyclerView list = videos("k-vip");
        ((View) list.getParent().getParent()).findViewById(R.id.data_text).performClick();
        host.idleFor(100);
        tapRow(host, dialog().findViewById(R.id.right_list), 4 - LibrarySteps.daysBack(5));
        assertTrue(waitFirst(list, "上周视频"));
        assertEquals(1, rows(list));
    }

    /** With no day-ranking days, the time picker switched to 周榜 and back to 日榜 stays open with an empty day list. */
    @Test
    public void timePickerWithoutDays() {
        host.backend().state().obj("settings").put("videoDayRankTotalDays", 0);
        RecyclerView list = videos("k-free");
        choose(list, R.id.data_text, "周榜");
        tap(host, dialog(), "日榜");
        assertNotNull(dialog());
        assertEquals(0, rows(dialog().findViewById(R.id.right_list)));
    }

    /** The like group shows with the likes, whatever the forward count. */
    @Test
    public void likeGroupFollowsTheLikes() {
        RecyclerView list = videos(null);
        assertEquals(View.VISIBLE, row(list, 1).findViewById(R.id.like_group).getVisibility());
        assertEquals("5001", name(list, 1, R.id.like_count));
        assertNotEquals(View.VISIBLE, row(list, 2).findViewById(R.id.like_group).getVisibility());
    }

    /** The account ranking by fans gained, and by total fans. */
    @Test
    public void accountRankingSorts() {
        videos(null);
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        RecyclerView list = ranking(AccountListFragment.class);
        assertEquals(3, rows(list));
        assertEquals("达人3", name(list, 1, R.id.nick_name));
        assertEquals("达人1", name(list, 2, R.id.nick_name));
        choose(list, R.id.sort_name, "粉丝总量");
        assertTrue(host.idleUntil(() -> "达人2".equals(name(list, 2, R.id.nick_name)), 3000));
        assertEquals("3000", name(list, 1, R.id.fans_count));
    }

    /** A ranked video copies its share link and opens Douyin (a message when it is not installed). */
    @Test
    public void videoCopiesLinkAndOpensDouyin() {
        RecyclerView list = videos(null);
        tapRow(host, list, 1);
        assertEquals("https://v.example/1", clipboard());
        assertTrue(shows(activity, "未安装抖音,打开抖音失败~"));

        ResolveInfo douyin = new ResolveInfo();
        douyin.activityInfo = new ActivityInfo();
        douyin.activityInfo.packageName = "com.ss.android.ugc.aweme";
        douyin.activityInfo.name = "com.ss.android.ugc.aweme.Main";
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage("com.ss.android.ugc.aweme");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(launcher, douyin);
        tapRow(host, list, 2);
        assertEquals("https://v.example/2", clipboard());
        assertEquals("com.ss.android.ugc.aweme", started().getComponent().getPackageName());
    }

    /** A ranked account opens its detail, where the user follows and unfollows it. */
    @Test
    public void accountOpensDetailToFollow() throws Exception {
        videos("k-free");
        ((ViewPager) activity.findViewById(R.id.view_pager)).setCurrentItem(1);
        tapRow(host, ranking(AccountListFragment.class), 1);
        ListAccountDetailActivity detail = (ListAccountDetailActivity) host.next(2000);
        assertEquals("u3", detail.getIntent().getStringExtra("douyinUid"));
        TextView keep = detail.findViewById(R.id.tv_keep);
        host.idleUntil(() -> "达人3".contentEquals(((TextView) detail.findViewById(R.id.tv_name)).getText()), 3000);
        assertEquals("关注", keep.getText().toString());
        keep.performClick();
        assertTrue(host.idleUntil(() -> "已关注".contentEquals(keep.getText()), 3000));
        assertEquals("u3", host.backend().state().find("keptDaren", "userId", "20001").getString("douyinUid"));
        keep.performClick();
        assertTrue(host.idleUntil(() -> "关注".contentEquals(keep.getText()), 3000));
        assertNull(host.backend().state().find("keptDaren", "userId", "20001"));
    }

    /** Without VIP the list ends with the VIP footer and no more pages; a VIP pages on. */
    @Test
    public void vipFooterAndPaging() {
        RecyclerView list = videos("k-free");
        assertEquals(12, list.getAdapter().getItemCount());
        loadMore(host, list);
        assertEquals(10, rows(list));
        list.scrollToPosition(11);
        host.idleFor(100);
        tap(host, list, "开通会员查看更多");
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());

        list = videos("k-vip");
        assertEquals(11, list.getAdapter().getItemCount());
        loadMore(host, list);
        RecyclerView vip = list;
        assertTrue(host.idleUntil(() -> rows(vip) == 11, 3000));
    }
}
