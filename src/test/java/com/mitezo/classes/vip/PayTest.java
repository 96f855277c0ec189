package com.mitezo.classes.vip;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.VipPriceInfo;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.vip.PayActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.question.Seed;
import com.mitezo.classes.utils.UserUtils;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** Buying VIP: the order is made and handed to payment; billing answers unpaid; the user is polled. */
@RunWith(RobolectricTestRunner.class)
public class PayTest {

    @Rule
    public final Host host = Seed.host();

    private JSONArray orders() {
        return host.backend().state().list("orders");
    }

    private static boolean says(Activity screen, String message) {
        return Seed.find(screen.findViewById(android.R.id.content), message) != null;
    }

    @Test
    public void buyingMakesAnOrderAndTheUserStaysUnpaid() throws Exception {
        Seed.start(host);
        Seed.login(host, "key-1001");
        Activity centre = host.launch(VipActivity.class);
        assertTrue(host.idleUntil(() -> Seed.find(centre.findViewById(R.id.rv_vip_item), "1个月") != null, 3000));
        Seed.tap(centre.findViewById(R.id.rv_vip_item), "1个月");
        centre.findViewById(R.id.tv_start_vip).performClick();
        Activity pay = host.next(2000);
        assertTrue(pay instanceof PayActivity);
        assertTrue(Seed.texts(pay.findViewById(android.R.id.content)).containsAll(Arrays.asList("黄金会员 1个月", "￥40.00")));

        // WeChat Pay: the order is made; there is no WeChat app here to pay it
        pay.findViewById(R.id.tv_pay_wx).performClick();
        assertTrue(host.idleUntil(() -> orders().size() == 1 && says(pay, "微信支付调起失败，请确认已安装微信"), 3000));
        JSONObject order = orders().getJSONObject(0);
        assertEquals("1001", order.getString("userId"));
        assertEquals("wx", order.getString("payType"));
        assertEquals(2, order.getIntValue("vipType"));
        assertEquals(1, order.getIntValue("vipLevel"));
        assertEquals("40.00", order.getString("amount"));
        assertEquals("unpaid", order.getString("status"));

        // Alipay: the order is made and handed to Alipay, which answers that the user did not pay
        pay.findViewById(R.id.tv_pay_ali).performClick();
        assertTrue(host.idleUntil(() -> orders().size() == 2 && says(pay, "已取消支付"), 3000));
        assertEquals("ali", orders().getJSONObject(1).getString("payType"));
        assertEquals("unpaid", orders().getJSONObject(1).getString("status"));

        assertEquals(0, host.backend().state().userByKey("key-1001").getJSONObject("user").getIntValue("vipLevel"));
        assertFalse(UserUtils.isVip());
        assertFalse(pay.isFinishing());
    }

    @Test
    public void afterWeChatPaysTheUserIsPolledUntilTheLevelShows() {
        Seed.start(host);
        Seed.login(host, "key-1001");
        VipPriceInfo price = new VipPriceInfo();
        price.setVipType(0);
        price.setVipLevel("1");
        price.setVipRealPrice("360.00");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayActivity.class);
        intent.putExtra("intent_pay_info", price);
        Activity pay = host.launch(PayActivity.class, intent);

        PayResp cancelled = new PayResp();
        cancelled.errCode = BaseResp.ErrCode.ERR_USER_CANCEL;
        App.onWxResp(cancelled);
        assertTrue(says(pay, "已取消支付"));

        // WeChat reports the payment; the stand-in's billing leaves the user unpaid, so polling goes on
        PayResp paid = new PayResp();
        paid.errCode = BaseResp.ErrCode.ERR_OK;
        App.onWxResp(paid);
        assertTrue(says(pay, "支付成功，会员开通中..."));
        host.idleFor(1200);
        assertFalse(UserUtils.isVip());
        assertFalse(pay.isFinishing());

        // only a test may make the user paid: the next poll sees the level and the screen closes
        synchronized (host.backend()) {
            host.backend().state().userByKey("key-1001").getJSONObject("user").put("vipLevel", 1);
        }
        assertTrue(host.idleUntil(() -> UserUtils.isVip() && pay.isFinishing(), 3000));
        assertTrue(says(pay, "会员开通成功"));
    }
}
