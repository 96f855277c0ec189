package com.mitezo.classes.data;

import static com.mitezo.classes.data.DataTab.click;
import static com.mitezo.classes.data.DataTab.row;
import static com.mitezo.classes.data.DataTab.rowTexts;
import static com.mitezo.classes.data.DataTab.settings;
import static com.mitezo.classes.data.DataTab.state;
import static com.mitezo.classes.data.DataTab.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.douyinapi.DouYinEntryActivity;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.authdy.DyAuthActivity;
import com.mitezo.classes.page.main.data.account.AccountManagerActivity;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;

/** The account manager, its quota and the three ways of adding a Douyin account. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerTest {

    @Rule
    public final Host host = new Host(DataTab.DATA);

    private AccountManagerActivity manager(int accountType) {
        DataTab.logIn(host, "1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class)
                .putExtra("accountType", accountType).putExtra("dyType", 0);
        AccountManagerActivity manager = host.launch(AccountManagerActivity.class, intent);
        host.idleFor(200);
        return manager;
    }

    private RecyclerView accounts(Activity manager, String shown) {
        RecyclerView list = manager.findViewById(R.id.rv_data);
        assertTrue(host.idleUntil(() -> rowTexts(list).contains(shown), 5000));
        return list;
    }

    @Test
    public void listsOwnAndTeamAccountsWithTheirUnionBadge() {
        RecyclerView list = accounts(manager(1), "团长授权");
        assertTrue(rowTexts(list).startsWith("我的绑定"));
        assertTrue(texts(row(list, "账号A")).contains("已绑淘宝联盟"));
        assertTrue(texts(row(list, "账号B")).contains("未绑淘宝联盟"));

        RecyclerView taobao = accounts(manager(0), "联盟B");
        assertTrue(rowTexts(taobao).contains("联盟A"));
        assertFalse(rowTexts(taobao).contains("绑淘宝联盟"));
    }

    @Test
    public void theQuotaCountsOwnBindingsOnly() {
        settings(host).put("douyinAuth", "0");
        AccountManagerActivity full = manager(1);
        accounts(full, "账号A");
        click(full, R.id.popLayoutId);
        assertTrue(DataTab.dialog().contains("权限不足"));
        assertFalse(DataTab.started(DyAuthActivity.class));
        full.finish();

        state(host).list("douyinAccounts").remove(state(host).find("douyinAccounts", "dyId", "dy-a"));
        AccountManagerActivity teamOnly = manager(1);
        accounts(teamOnly, "账号B");
        click(teamOnly, R.id.popLayoutId);
        assertTrue(DataTab.started(DyAuthActivity.class));
    }

    @Test
    public void addsAnAccountByTheDouyinSdk() {
        state(host).list("douyinAccounts").clear();
        AccountManagerActivity manager = manager(1);
        click(manager, R.id.popLayoutId);
        host.launch(DouYinEntryActivity.class, new Intent(manager, DouYinEntryActivity.class).putExtra("authCode", "code-c"));
        RecyclerView list = accounts(manager, "账号C");
        assertTrue(rowTexts(list).startsWith("我的绑定"));
        assertTrue(state(host).find("douyinAccounts", "dyId", "dy-c").getBooleanValue("sdkAuth"));
    }

    @Test
    public void addsAnAccountByWebAuthorisation() throws Exception {
        state(host).list("douyinAccounts").clear();
        settings(host).put("douyinAuthApp", "0");
        settings(host).put("douyinAuthScan", "1");
        AccountManagerActivity manager = manager(1);
        click(manager, R.id.popLayoutId);
        Activity web = host.next(2000);
        assertTrue(web instanceof WebViewActivity);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/doutui/app/oauth/login/douyin"));

        // Douyin's page sends the browser on to the app's code page, which the web view hands over.
        DataTab.openInWebView(web, "https://h5.example/doufactoryH5/getDyCode?code=code-c&state=s1");
        accounts(manager, "账号C");
        assertTrue(web.isFinishing() || web.isDestroyed());
    }

    @Test
    public void addsAnAccountByTheCreatorQrCodeAlsoWhenSettingsWereNotCached() throws Exception {
        settings(host).put("douyinAuth", "0");
        state(host).list("douyinAccounts").clear();
        DataTab.logIn(host, "1");
        MemoryCacheHelper.remove("settings");
        AccountManagerActivity manager = host.launch(AccountManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AccountManagerActivity.class).putExtra("accountType", 1));
        host.idleFor(300);
        click(manager, R.id.popLayoutId);
        Activity auth = host.next(2000);
        assertTrue(auth instanceof DyAuthActivity);
        ImageView code = auth.findViewById(R.id.iv_code);
        assertTrue(host.idleUntil(() -> code.getDrawable() != null, 5000));

        // The phone's Douyin app scans the code and confirms the login as account C.
        JSONObject login = (JSONObject) state(host).list("creatorLogins").get(0);
        HttpURLConnection scan = (HttpURLConnection) new URL(host.backend().url(
                "douyin/creator/scan?token=" + login.getString("token") + "&dyId=dy-c")).openConnection();
        assertEquals(200, scan.getResponseCode());
        assertTrue(host.idleUntil(() -> auth.isFinishing() || auth.isDestroyed(), 8000));

        accounts(manager, "账号C");
        String cookie = state(host).find("douyinAccounts", "dyId", "dy-c").getString("allCookie");
        assertNotNull(state(host).find("creatorSessions", "sessionid", cookie.substring("sessionid=".length())));
    }
}
