package com.mitezo.classes.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.mitezo.classes.R;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.question.Seed;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.List;

/** The VIP centre: the user's state, the level tabs with their prices, the benefits page. */
@RunWith(RobolectricTestRunner.class)
public class VipCentreTest {

    @Rule
    public final Host host = Seed.host();

    private Activity open(String userKey) {
        Seed.start(host);
        Seed.login(host, userKey);
        Activity centre = host.launch(VipActivity.class);
        assertTrue(host.idleUntil(() -> Seed.find(centre.findViewById(R.id.rv_vip_item), "12个月") != null, 3000));
        return centre;
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheUserTheLevelsWithTheirPricesAndTheBenefits() {
        Activity centre = open("key-1001");
        assertEquals("小明", text(centre, R.id.tv_user_name));
        assertEquals("您暂未开通短视频课堂会员", text(centre, R.id.tv_user_vip_time));
        assertEquals("开通会员解锁全部问答", text(centre, R.id.tv_desc));
        assertEquals("立即开通", text(centre, R.id.tv_start_vip));
        for (int tab : new int[]{R.id.tv_checked_vip_gold, R.id.tv_checked_vip_diamond, R.id.tv_checked_vip_king}) {
            assertEquals(View.VISIBLE, centre.findViewById(tab).getVisibility());
        }
        List<String> gold = Seed.texts(centre.findViewById(R.id.rv_vip_item));
        assertTrue(gold.toString(), gold.containsAll(Arrays.asList("12个月", "360.00", "1个月", "40.00", "50.00")));

        centre.findViewById(R.id.tv_checked_vip_diamond).performClick();
        assertTrue(host.idleUntil(() -> Seed.texts(centre.findViewById(R.id.rv_vip_item)).contains("960.00"), 1000));
        assertFalse(Seed.texts(centre.findViewById(R.id.rv_vip_item)).contains("40.00"));

        // with a king level the benefits image goes into vipcenter.html once it has loaded
        WebView benefits = centre.findViewById(R.id.wv_vip_img);
        assertEquals(View.VISIBLE, benefits.getVisibility());
        assertEquals(View.GONE, centre.findViewById(R.id.iv_gold_equity).getVisibility());
        assertEquals("file:///android_asset/vipcenter.html", shadowOf(benefits).getLastLoadedUrl());
        shadowOf(benefits).getWebViewClient().onPageFinished(benefits, "file:///android_asset/vipcenter.html");
        assertEquals("javascript:replace_img('" + host.backend().url("files/vip-center.png") + "')",
                shadowOf(benefits).getLastLoadedUrl());
    }

    @Test
    public void aVipSeesTheExpiryRenewsOrUpgradesAndIsOfferedServiceOnLeaving() {
        Activity centre = open("key-1002");
        assertEquals("您当前是短视频课堂会员，有效期至2099-01-31", text(centre, R.id.tv_user_vip_time));
        assertEquals("立即续费", text(centre, R.id.tv_start_vip));
        centre.findViewById(R.id.tv_checked_vip_king).performClick();
        assertEquals("立即升级", text(centre, R.id.tv_start_vip));
        host.idleFor(50);
        // the upgrade shortcut goes one level up: gold to diamond
        centre.findViewById(R.id.tv_update_vip).performClick();
        assertTrue(host.idleUntil(() -> Seed.texts(centre.findViewById(R.id.rv_vip_item)).contains("960.00"), 1000));

        // settings.vipKefuPop 1: leaving offers the customer service first
        centre.onBackPressed();
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer.isShowing());
        offer.findViewById(R.id.iv_btn).performClick();
        assertEquals(WeChatCustomerActivity.class.getName(),
                shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
    }
}
