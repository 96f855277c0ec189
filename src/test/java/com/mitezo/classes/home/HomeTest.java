package com.mitezo.classes.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.flyco.tablayout.CommonTabLayout;
import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CourseBean;
import com.mitezo.classes.entity.CourseClassifyBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.home.CourseMultiHomeBean;
import com.mitezo.classes.page.main.home.CourseMultiSection2Adapter;
import com.mitezo.classes.page.main.home.HomeFragment;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.page.main.home.course_classify.CourseClassifyActivity;
import com.mitezo.classes.page.main.list.VideoClassifyPopWindow;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;
import java.util.TreeSet;

import backend.Backend;

/** The main screen's tabs and the home tab as the app opens it. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Rule
    public final Host host = new Host(Backend.resource("home/home.json"));

    @Test
    public void mainTabsFollowTheSettingsWithHomeFirst() throws Exception {
        host.backend().state().obj("settings").put("question", 0);
        MainActivity main = Homes.main(host, false);
        assertEquals(Arrays.asList("首页", "监控", "我的"), tabTitles(main));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof HomeFragment);

        Homes.leave(host, main);
        host.backend().state().obj("settings").put("marketStatus", 0);
        host.backend().state().obj("settings").put("question", 1);
        MainActivity noHome = Homes.start(host);
        assertEquals(Arrays.asList("问答", "监控", "我的"), tabTitles(noHome));
    }

    @Test
    public void feedShowsBannersPathsAndClassifiedCoursesAndRefreshes() throws Exception {
        MainActivity main = Homes.main(host, false);
        RecyclerView list = feed(main);
        assertEquals(4, ((XBanner) main.findViewById(R.id.banner)).getRealCount());
        // two paths; 新手入门 shows its first four online courses; 带货实战 as a package of three; 剪辑专区 has none
        List<CourseMultiHomeBean> rows = rows(list);
        assertEquals(Arrays.asList(1, 1, 0, 2, 2, 2, 2, 0, 3), types(rows));
        assertEquals(Arrays.asList("短视频入门", "直播带货", "图文手册", "剪辑技巧"),
                Arrays.asList(name(rows.get(3)), name(rows.get(4)), name(rows.get(5)), name(rows.get(6))));
        assertEquals(3, ((CourseClassifyBean) rows.get(8).getTypeObj()).getClassList().size());
        assertEquals("1.2万", ((TextView) row(list, 3).findViewById(R.id.tv_watch_num)).getText().toString());

        host.backend().state().list("courses").add(JSON.parseObject(
                "{\"classId\": 13, \"className\": \"剪辑提速\", \"classStatus\": 3, \"classifyId\": \"3\", \"videos\": [{\"videoId\": \"m1\"}]}"));
        ((SmartRefreshLayout) main.findViewById(R.id.reflash)).autoRefresh();
        assertTrue(host.idleUntil(() -> rows(list).size() == 11, 5000));
        assertEquals("剪辑专区", rows(list).get(9).getTitle());
        assertEquals("剪辑提速", name(rows(list).get(10)));
    }

    /** A refresh that brings no paths and no courses leaves the feed empty without crashing. */
    @Test
    public void refreshWithNothingLeftEmptiesTheFeed() throws Exception {
        MainActivity main = Homes.main(host, false);
        RecyclerView list = feed(main);
        host.backend().state().list("systems").clear();
        host.backend().state().list("courses").clear();
        ((SmartRefreshLayout) main.findViewById(R.id.reflash)).autoRefresh();
        assertTrue(host.idleUntil(() -> rows(list).isEmpty(), 5000) && host.settle(5000));
        assertEquals(0, list.getAdapter().getItemCount());
    }

    @Test
    public void firstEntryOpensTheFirstLearningPathOnce() throws Exception {
        MainActivity main = Homes.main(host, true);
        feed(main);
        Intent road = Homes.asked(host, WebViewActivity.class);
        assertTrue(road.getStringExtra("url").endsWith("systemId=7"));
        assertFalse(SPUtils.getBooleanValue("sp_first_enter_main", true));

        Homes.leave(host, main);
        feed(Homes.start(host));
        assertFalse(host.asked());
    }

    @Test
    public void bannerTapsFollowTheirJumpType() throws Exception {
        Intent browser = new Intent(Intent.ACTION_VIEW, Uri.parse("https://shop.example.org/item"));
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = "org.example.browser";
        info.activityInfo.name = "Browser";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(browser, info);
        MainActivity main = Homes.main(host, false);
        feed(main);
        ViewPager pager = (ViewPager) ((XBanner) main.findViewById(R.id.banner)).getChildAt(0);
        Set<String> opened = new TreeSet<>();
        for (int page = 0; page < 4; page++) {
            pager.setCurrentItem(page, false);
            host.idleFor(50);
            for (int i = 0; i < pager.getChildCount(); i++) {
                pager.getChildAt(i).performClick();
                host.idleFor(20);
                for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
                    opened.add(describe(intent));
                }
            }
        }
        String server = host.backend().url("files/");
        assertEquals(new TreeSet<>(Arrays.asList(
                "VipActivity",
                "WebViewActivity " + server + "news.html title=网页 img=false",
                "WebViewActivity " + server + "poster.png title=null img=true",
                "android.intent.action.VIEW https://shop.example.org/item")), opened);
    }

    @Test
    public void categoryTabsAndAllCategoriesJump() throws Exception {
        MainActivity main = Homes.main(host, false);
        RecyclerView list = feed(main);
        TabLayout tabs = main.findViewById(R.id.magic_indicator);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.choose_icon_tab_tv)).getText().toString());
        }
        assertEquals(Arrays.asList("系统学习", "新手入门", "带货实战"), titles);

        assertEquals(0, ((GridLayoutManager) list.getLayoutManager()).findFirstVisibleItemPosition());
        main.findViewById(R.id.iv_classify).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof VideoClassifyPopWindow && dialog.isShowing());
        RecyclerView options = ((VideoClassifyPopWindow) dialog).list;
        host.idleFor(50);
        assertEquals("带货实战", ((TextView) row(options, 2).findViewById(R.id.text)).getText().toString());
        row(options, 2).performClick();
        host.idleFor(100);
        assertEquals(2, tabs.getSelectedTabPosition());
        assertFalse(dialog.isShowing());
        // the list moved on towards 带货实战's rows (row 7), as far as the list's end allows
        GridLayoutManager layout = (GridLayoutManager) list.getLayoutManager();
        assertTrue(layout.findFirstVisibleItemPosition() > 2);
        assertTrue(layout.findFirstCompletelyVisibleItemPosition() <= 7 && layout.findLastCompletelyVisibleItemPosition() >= 7);
    }

    @Test
    public void lookMoreListsTheWholeClassification() throws Exception {
        MainActivity main = Homes.main(host, false);
        RecyclerView list = feed(main);
        row(list, 2).findViewById(R.id.tv_look_more).performClick();
        Activity classify = host.next(2000);
        assertTrue(classify instanceof CourseClassifyActivity);
        RecyclerView courses = classify.findViewById(R.id.msg_lv);
        assertTrue(host.idleUntil(() -> courses.getAdapter().getItemCount() == 5, 5000));
        List<String> names = new ArrayList<>();
        for (Object course : ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) courses.getAdapter()).getData()) {
            names.add(((CourseBean) course).getClassName());
        }
        assertEquals(Arrays.asList("短视频入门", "直播带货", "图文手册", "剪辑技巧", "账号定位"), names);
    }

    @Test
    public void courseTapOpensTheDetailByItsRawId() throws Exception {
        MainActivity main = Homes.main(host, false);
        RecyclerView list = feed(main);
        row(list, 3).performClick();
        assertEquals("10001", Homes.asked(host, CourseDetailsActivity.class).getStringExtra("id"));
        row(list, 5).performClick();
        assertEquals("3", Homes.asked(host, CourseDetailsNoVideoActivity.class).getStringExtra("id"));
    }

    @Test
    public void serviceBarOpensCustomerServiceAndStaysClosed() throws Exception {
        MainActivity main = Homes.main(host, false);
        feed(main);
        View bar = main.findViewById(R.id.fl_service_root);
        assertEquals(View.VISIBLE, bar.getVisibility());
        main.findViewById(R.id.tv_service_kefu).performClick();
        assertNotNull(Homes.asked(host, WeChatCustomerActivity.class));
        main.findViewById(R.id.iv_close_service).performClick();
        assertEquals(View.GONE, bar.getVisibility());

        Homes.leave(host, main);
        MainActivity again = Homes.start(host);
        assertEquals(View.GONE, again.findViewById(R.id.fl_service_root).getVisibility());
    }

    @Test
    public void tilesOpenTheContentScreensAndListsNeedLogin() throws Exception {
        MainActivity main = Homes.main(host, false);
        feed(main);
        int[] tiles = {R.id.ll_icon_pic, R.id.ll_icon_resource, R.id.ll_icon_list, R.id.ll_icon_commodity};
        for (int type = 0; type < tiles.length; type++) {
            main.findViewById(tiles[type]).performClick();
            assertEquals(type, Homes.asked(host, HomeContentActivity.class).getIntExtra("type", -1));
        }
        main.findViewById(R.id.iv_course_history).performClick();
        assertNotNull(Homes.asked(host, LoginActivity.class));
        main.findViewById(R.id.iv_course_collect).performClick();
        assertNotNull(Homes.asked(host, LoginActivity.class));
    }

    /** The feed's list, once its classifications (the last to arrive) are shown. */
    private RecyclerView feed(Activity main) {
        TabLayout tabs = main.findViewById(R.id.magic_indicator);
        // then the banner and course requests that came with it land
        assertTrue("the feed loads", host.idleUntil(() -> tabs.getTabCount() > 0, 5000) && host.settle(5000));
        return main.findViewById(R.id.vp_homepage_content);
    }

    private static List<CourseMultiHomeBean> rows(RecyclerView list) {
        return ((CourseMultiSection2Adapter) list.getAdapter()).getData();
    }

    private static List<Integer> types(List<CourseMultiHomeBean> rows) {
        List<Integer> types = new ArrayList<>();
        for (CourseMultiHomeBean row : rows) {
            types.add(row.getItemType());
        }
        return types;
    }

    private static String name(CourseMultiHomeBean row) {
        return ((CourseBean) row.getTypeObj()).getClassName();
    }

    /** The row's view, scrolled into place. */
    private View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        host.idleFor(50);
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        assertNotNull("row " + position + " is laid out", holder);
        return holder.itemView;
    }

    private static List<String> tabTitles(MainActivity main) {
        CommonTabLayout tabs = main.findViewById(R.id.bnve_bottom);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.add(((TextView) ((ViewGroup) tabs.getChildAt(i)).getChildAt(1)).getText().toString());
        }
        return titles;
    }

    private static String describe(Intent intent) {
        if (intent.getComponent() == null) {
            return intent.getAction() + " " + intent.getDataString();
        }
        String screen = intent.getComponent().getShortClassName();
        screen = screen.substring(screen.lastIndexOf('.') + 1);
        if (!screen.equals("WebViewActivity")) {
            return screen;
        }
        return screen + " " + intent.getStringExtra("url") + " title=" + intent.getStringExtra("url_title")
                + " img=" + intent.getBooleanExtra("url_is_img", false);
    }
}
