package com.mitezo.classes.data;

import static com.mitezo.classes.data.DataTab.choose;
import static com.mitezo.classes.data.DataTab.click;
import static com.mitezo.classes.data.DataTab.row;
import static com.mitezo.classes.data.DataTab.rowTexts;
import static com.mitezo.classes.data.DataTab.rows;
import static com.mitezo.classes.data.DataTab.state;
import static com.mitezo.classes.data.DataTab.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.MainActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.page.main.data.search.NewSearchActivity;
import com.mitezo.classes.page.main.data.shop_data_detail.ShopDataDetailActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.webview.WebViewActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

import backend.Reply;

/** Order search, the 出单明细 tab, its filters, accounts and warnings, and the item detail. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {

    @Rule
    public final Host host = new Host(DataTab.DATA);

    private RecyclerView orders(MainActivity main, String shown) {
        ((ViewPager) main.findViewById(R.id.vp_data)).setCurrentItem(2);
        RecyclerView list = main.findViewById(R.id.rv_data);
        // then the tab's first loads, and the reloads that the user record they fetch fires, land
        assertTrue(host.idleUntil(() -> list != null && rowTexts(list).contains(shown), 5000) && host.settle(5000));
        return list;
    }

    private static java.util.List<String> statuses(RecyclerView list) {
        return DataTab.column(list, R.id.tv_commodity_buy_status);
    }

    private static java.util.List<String> titles(RecyclerView list) {
        return DataTab.column(list, R.id.tv_commodity_data_title);
    }

    @Test
    public void searchesOrdersByPromotionName() throws Exception {
        MainActivity main = DataTab.main(host, "1");
        click(main, R.id.search_data_input);
        Activity search = host.next(2000);
        assertTrue(search instanceof NewSearchActivity);
        EditText input = search.findViewById(R.id.edittext);
        input.setText("防晒");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        RecyclerView list = search.findViewById(R.id.list);
        assertTrue(host.idleUntil(() -> rows(list).size() == 2, 5000));
        assertFalse(rowTexts(list).contains("收纳盒三件套"));
        rows(list).get(0).performClick();
        assertTrue(DataTab.started(ShopDataDetailActivity.class));

        // a new search after the last page pages anew: 31 orders of 收纳盒三件套 come in pages of 30
        synchronized (host.backend()) {
            for (int i = 0; i < 30; i++) {
                state(host).list("taobaoOrders").add(((JSONObject) state(host).list("taobaoOrders").get(2)).clone());
            }
        }
        input.setText("收纳");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.idleUntil(() -> list.getAdapter().getItemCount() == 30, 5000));
        list.scrollBy(0, 100000);
        assertTrue(host.idleUntil(() -> list.getAdapter().getItemCount() == 31, 5000));

        // a search that matches nothing after one that matched shows no rows and the no-results text,
        // and no union-authorisation button
        input.setText("没有这种货");
        input.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertTrue(host.idleUntil(() -> titles(list).isEmpty() && texts(search).contains("无搜索结果，换个关键词试试!"), 5000));
        assertFalse(texts(search).contains("授权淘宝联盟"));
    }

    @Test
    public void showsSummaryAndOrdersByDateAndStatus() {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = orders(main, "清爽防晒霜");
        assertEquals("today: the paid order", Arrays.asList("已付款"), statuses(list));
        assertTrue(rowTexts(list).contains("￥ 89.00"));

        click(DataTab.market(main), R.id.tv_screen_today);
        choose(R.id.rb_this_week);
        // the orders and the summary (the header row) come by two replies
        assertTrue(host.idleUntil(() -> rowTexts(list).contains("待付款") && texts(rows(list).get(0)).contains("50.00 %"), 5000));
        assertEquals("7 days", Arrays.asList("已付款", "待付款"), statuses(list));

        click(DataTab.market(main), R.id.tv_order_status);
        choose(R.id.rb_this_week);
        assertTrue("unpaid (0)", host.idleUntil(() -> statuses(list).equals(Arrays.asList("待付款")), 5000));

        click(DataTab.market(main), R.id.tv_order_status);
        choose(R.id.rb_this_month);
        // its replies land before the next filter asks anew (the later reply would fill the list)
        assertTrue(host.settle(5000));
        click(DataTab.market(main), R.id.tv_screen_today);
        choose(R.id.rb_this_month);
        assertTrue("settled (3) in 30 days", host.idleUntil(() -> titles(list).equals(Arrays.asList("收纳盒三件套")), 5000));
    }

    @Test
    public void thePrivacyToggleHidesTheItems() {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = orders(main, "清爽防晒霜");
        click(row(list, "清爽防晒霜"), R.id.tv_tao_bao_id);
        assertTrue(SPUtils.getBooleanValue("is_see_privacy"));
        assertTrue(host.idleUntil(() -> titles(list).equals(Arrays.asList("隐私商品")), 2000));
    }

    @Test
    public void switchesTheTaobaoAccount() throws Exception {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = orders(main, "清爽防晒霜");
        click(DataTab.market(main), R.id.tv_screen);
        Activity manager = host.next(2000);
        assertTrue(manager instanceof AccountManagerActivity);
        RecyclerView accounts = manager.findViewById(R.id.rv_data);
        assertTrue(host.idleUntil(() -> rowTexts(accounts).contains("联盟B"), 5000));
        row(accounts, "联盟B").performClick();
        assertTrue(host.idleUntil(() -> titles(list).equals(Arrays.asList("团长的商品")), 5000));
    }

    @Test
    public void authorisesATaobaoUnionAccount() throws Exception {
        state(host).list("taobaoAccounts").clear();
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = orders(main, "还未授权淘宝联盟");
        rows(list);
        list.findViewById(R.id.bt_tao_bao).performClick();
        Activity web = host.next(2000);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getStringExtra("url").contains("state=custom_1721_1&"));

        DataTab.openInWebView(web, "https://h5.example/douzhuanH5/getTbCode?code=tb-code&more=custom_1721_1");
        assertTrue(host.idleUntil(() -> web.isDestroyed() && rowTexts(list).contains("暂无商品"), 5000));
        assertEquals("1", state(host).find("taobaoAccounts", "tbUid", "tb-n").getString("userId"));
        assertEquals(1, state(host).find("users", "user.userId", "1").getJSONObject("bind").getIntValue("taobaoBind"));
    }

    /** A stored user record without bind data opens the 出单明细 tab on its 授权淘宝联盟 empty view. */
    @Test
    public void aUserWithoutBindDataSeesTheAuthorisePrompt() {
        state(host).list("taobaoAccounts").clear();
        state(host).find("users", "user.userId", "1").remove("bind");
        // the user record is served as it is stored, without bind data
        host.backend().post("pri/user/info", call -> Reply.ok(call.user()));
        RecyclerView list = orders(DataTab.main(host, "1"), "还未授权淘宝联盟");
        assertEquals(View.VISIBLE, list.findViewById(R.id.bt_tao_bao).getVisibility());
    }

    @Test
    public void warnsWhenTheVipEndsWithinThreeDays() {
        state(host).find("users", "user.userId", "2").getJSONObject("user").put("vipDate", DataTab.day(-2));
        orders(DataTab.main(host, "2"), "团长的商品");
        assertTrue(DataTab.dialog().contains("会员快到期了"));
    }

    @Test
    public void noWarningWithMoreThanThreeDaysLeft() {
        state(host).find("users", "user.userId", "2").getJSONObject("user").put("vipDate", DataTab.day(-5));
        orders(DataTab.main(host, "2"), "团长的商品");
        assertFalse(DataTab.dialog().contains("会员快到期了"));
    }

    @Test
    public void itemDetailChartsTheOrdersOfADay() throws Exception {
        MainActivity main = DataTab.main(host, "1");
        RecyclerView list = orders(main, "清爽防晒霜");
        row(list, "清爽防晒霜").performClick();
        Activity detail = host.next(2000);
        TextView today = detail.findViewById(R.id.tv_num1);
        assertTrue(host.idleUntil(() -> "1/单".contentEquals(today.getText()), 5000));
        assertEquals("2/单", ((TextView) detail.findViewById(R.id.tv_num2)).getText().toString());
        assertEquals(Arrays.asList(0f, 1f), DataTab.chart(detail.findViewById(R.id.chart), 0).subList(0, 2));

        click(detail, R.id.tv_date);
        DataTab.pickDate(new java.util.Date(System.currentTimeMillis() - 86_400_000L));
        assertTrue(host.idleUntil(() -> DataTab.day(1).contentEquals(((TextView) detail.findViewById(R.id.tv_date)).getText()), 2000));
        assertTrue(host.idleUntil(() -> DataTab.chart(detail.findViewById(R.id.chart), 0).subList(20, 22).equals(Arrays.asList(0f, 1f)), 5000));

        click(detail, R.id.tv_share);
        assertTrue(DataTab.started(ShareDialog.class));
    }
}
