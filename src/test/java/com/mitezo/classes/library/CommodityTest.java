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
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.LineChart;
import com.google.android.material.tabs.TabLayout;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.commodity.CommodityDetailFragment;
import com.mitezo.classes.page.main.home.commodity_detail.CommodityDetailActivity;
import com.mitezo.classes.page.main.home.content.HomeContentActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.webview.WebViewActivity;
import com.stx.xhb.xbanner.XBanner;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.LocalDate;

/** The commodity tabs and list with its popups, and the commodity detail (home tile 商品). */
@RunWith(RobolectricTestRunner.class)
public class CommodityTest {

    @Rule
    public final Host host = new Host(LibrarySteps.data());

    /** The list of the commodity page at that tab position (0-2 fixed, 3 the tag 美妆), once it has rows. */
    private RecyclerView page(Activity activity, int position) {
        host.idleUntil(() -> list(activity, position) != null && rows(list(activity, position)) > 0, 5000);
        return list(activity, position);
    }

    private static RecyclerView list(Activity activity, int position) {
        CommodityDetailFragment f = fragment((HomeContentActivity) activity, CommodityDetailFragment.class,
                c -> c.getArguments().getInt("applyType") == (position == 3 ? 0 : position) && c.getArguments().getInt("tagId") == (position == 3 ? 1 : 0));
        return f == null || f.getView() == null ? null : f.getView().findViewById(R.id.rv_content_list);
    }

    private String title(RecyclerView list, int row) {
        host.idleUntil(() -> list.getLayoutManager().findViewByPosition(row) != null, 2000);
        return ((TextView) list.getLayoutManager().findViewByPosition(row).findViewById(R.id.tv_commodity_title)).getText().toString();
    }

    /** Picks that entry of the sort (tv_screen_count) or rank (tv_order) menu. */
    private void menu(Activity activity, int header, String entry) {
        activity.findViewById(header).performClick();
        tap(host, shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), entry);
    }

    /** Server tags after the three fixed tabs; pages of 10 without VIP, paging anew after a sort; the 视频 and tag pages filter. */
    @Test
    public void tabsAndPagedLists() {
        start(host, null);
        HomeContentActivity activity = open(host, 3);
        TabLayout tabs = activity.findViewById(R.id.magic_indicator);
        host.idleUntil(() -> tabs.getTabCount() == 4, 5000);
        assertEquals("美妆", ((TextView) tabs.getTabAt(3).getCustomView().findViewById(R.id.choose_icon_tab_tv)).getText().toString());
        RecyclerView all = page(activity, 0);
        assertEquals(10, rows(all));
        assertEquals("商品01", title(all, 0));
        assertEquals("¥10", ((TextView) all.getLayoutManager().findViewByPosition(0).findViewById(R.id.tv_commodity_price)).getText().toString());
        View card = all.getLayoutManager().findViewByPosition(0);
        assertTrue("the title reads across the card", card.findViewById(R.id.tv_commodity_title).getWidth() > card.getWidth() / 2);
        loadMore(host, all);
        assertTrue(host.idleUntil(() -> rows(all) == 12, 3000));
        // a sort after the end starts paging anew
        menu(activity, R.id.tv_screen_count, "佣金比例从高到低");
        assertTrue(host.idleUntil(() -> rows(all) == 10, 3000));
        loadMore(host, all);
        assertTrue(host.idleUntil(() -> rows(all) == 12, 3000));
        tabs.getTabAt(1).select();
        assertEquals(6, rows(page(activity, 1)));
        tabs.getTabAt(3).select();
        assertEquals(4, rows(page(activity, 3)));
    }

    /** A VIP gets pages of 30. */
    @Test
    public void vipPagesHoldThirty() {
        start(host, "k-vip");
        assertEquals(12, rows(page(open(host, 3), 0)));
    }

    /** The sort and rank menus reach the request (commission rate high; day, then week ranking). */
    @Test
    public void sortAndRankMenusReorderAndFilter() {
        start(host, "k-vip");
        HomeContentActivity activity = open(host, 3);
        RecyclerView list = page(activity, 0);
        menu(activity, R.id.tv_screen_count, "佣金比例从高到低");
        host.idleUntil(() -> "商品05".equals(title(list, 0)), 3000);
        assertEquals("商品10", title(list, 1));
        assertEquals("佣金比例高", ((TextView) activity.findViewById(R.id.tv_screen_count)).getText().toString());
        menu(activity, R.id.tv_order, "日榜");
        assertTrue(host.idleUntil(() -> rows(list) == 1, 3000));
        assertEquals("商品03", title(list, 0));
        menu(activity, R.id.tv_order, "周榜");
        assertTrue(host.idleUntil(() -> rows(list) == 3, 3000));
        assertEquals("商品07", title(list, 0));
    }

    /** The filter panel's coupon, price and commission-rate ranges reach the request. */
    @Test
    public void filterPanelNarrowsTheList() {
        start(host, "k-vip");
        HomeContentActivity activity = open(host, 3);
        RecyclerView list = page(activity, 0);
        activity.findViewById(R.id.tv_screen).performClick();
        ViewGroup panel = (ViewGroup) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        tap(host, panel, "只看有券商品");
        ((EditText) hint(panel, "最低价")).setText("50");
        ((EditText) hint(panel, "最高比例")).setText("5");
        tap(host, panel, "确定");
        assertTrue(host.idleUntil(() -> rows(list) == 1, 3000));
        assertEquals("商品08", title(list, 0));
    }

    private static View hint(View root, String hint) {
        if (root instanceof EditText && hint.contentEquals(((EditText) root).getHint())) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = hint(((ViewGroup) root).getChildAt(i), hint);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Taps the first card of the list and comes to its detail, once the detail shows. */
    private CommodityDetailActivity detail(String userKey) throws Exception {
        start(host, userKey);
        tapRow(host, page(open(host, 3), 0), 0);
        CommodityDetailActivity detail = (CommodityDetailActivity) host.next(2000);
        host.idleUntil(() -> ((TextView) detail.findViewById(R.id.title)).length() > 0, 5000);
        return detail;
    }

    /** The detail shows banner, prices, commission, merchant, the commodity HTML and the sales chart. */
    @Test
    public void detailShowsPricesMerchantHtmlAndChart() throws Exception {
        CommodityDetailActivity detail = detail(null);
        assertEquals("商品01", ((TextView) detail.findViewById(R.id.title)).getText().toString());
        assertEquals("原价¥10", ((TextView) detail.findViewById(R.id.text_price)).getText().toString());
        assertEquals("佣金 ¥1.5", ((TextView) detail.findViewById(R.id.text_commission)).getText().toString());
        assertEquals("提成6%", ((TextView) detail.findViewById(R.id.text_commission_)).getText().toString());
        assertEquals("一号小店", ((TextView) detail.findViewById(R.id.text_merchant_name)).getText().toString());
        assertEquals("推广达人  6", ((TextView) detail.findViewById(R.id.tv_promote)).getText().toString());
        assertEquals("1/2", ((TextView) detail.findViewById(R.id.xbanner_text)).getText().toString());
        assertNotEquals(0, detail.findViewById(R.id.store_view).getLayoutParams().height);
        String html = shadowOf((WebView) detail.findViewById(R.id.web_detail)).getLastLoadDataWithBaseURL().data;
        assertTrue(html.contains("<p>一号商品详情</p>"));
        LineChart chart = detail.findViewById(R.id.chart);
        host.idleUntil(() -> chart.getAxisLeft().getAxisMaximum() != null, 3000);
        assertEquals(13f, chart.getAxisLeft().getAxisMaximum(), 0f);
        String day = String.format("%02d", LocalDate.now().minusDays(3).getDayOfMonth());
        assertEquals(day, chart.getXAxis().getValueFormatter().getFormattedValue(0));
    }

    /** A detail the server does not have closes the screen (deep link ?id=). */
    @Test
    public void unknownCommodityClosesTheDetail() {
        start(host, null);
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mitezo://commodity?id=99"))
                .setClass(RuntimeEnvironment.getApplication(), CommodityDetailActivity.class);
        CommodityDetailActivity detail = host.launch(CommodityDetailActivity.class, intent);
        assertTrue(host.idleUntil(detail::isFinishing, 3000) || detail.isDestroyed());
    }

    /** Copying the link asks a guest to log in and a user to open VIP; a VIP gets it copied. */
    @Test
    public void copyLinkNeedsLoginThenVip() throws Exception {
        CommodityDetailActivity detail = detail(null);
        detail.findViewById(R.id.copy_url).performClick();
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        start(host, "k-free");
        detail.findViewById(R.id.copy_url).performClick();
        host.idleFor(100);
        assertEquals(VipActivity.class.getName(), started().getComponent().getClassName());
        start(host, "k-vip");
        detail.findViewById(R.id.copy_url).performClick();
        host.idleFor(100);
        assertEquals("https://item.example/1", clipboard());
        assertTrue(shows(detail, "商品链接已拷贝到剪贴板~"));
    }

    /** A VIP confirms getting the material: the Baidu link is shown, copied, or the H5 help opens. */
    @Test
    public void materialShowsTheBaiduLink() throws Exception {
        CommodityDetailActivity detail = detail("k-vip");
        detail.findViewById(R.id.tv_get_res).performClick();
        host.idleFor(100);
        tap(host, dialog(), "确认获取");
        View links = dialog();
        assertEquals("https://pan.example/s/1", ((TextView) links.findViewById(R.id.tv_alert_content)).getText().toString());
        links.findViewById(R.id.btn_alert_sure).performClick();
        host.idleFor(100);
        assertEquals("https://pan.example/s/1", clipboard());
        assertTrue(shows(detail, "未安装百度云盘,链接已拷贝到剪贴板~"));

        detail.findViewById(R.id.tv_get_res).performClick();
        host.idleFor(100);
        tap(host, dialog(), "确认获取");
        dialog().findViewById(R.id.tv_user_click_me).performClick();
        Intent help = started();
        assertEquals(WebViewActivity.class.getName(), help.getComponent().getClassName());
        assertEquals("https://app.example/h5/baiduwangpan", help.getStringExtra("url"));
    }

    /** A tap on the banner opens the commodity images big. */
    @Test
    public void bannerOpensTheImagesBig() throws Exception {
        CommodityDetailActivity detail = detail(null);
        XBanner banner = detail.findViewById(R.id.banner);
        ViewGroup pages = (ViewGroup) banner.getChildAt(0);
        pages.getChildAt(0).performClick();
        Intent big = started();
        assertEquals(BigPictureActivity.class.getName(), big.getComponent().getClassName());
        assertEquals(2, big.getStringArrayListExtra("pictures").size());
        assertTrue(big.getStringArrayListExtra("pictures").get(1).endsWith("/files/c1b.png"));
        assertEquals(banner.getBannerCurrentItem(), big.getIntExtra("index", -1));
        assertTrue(text(detail.findViewById(R.id.list), "商品01") != null);
    }
}
