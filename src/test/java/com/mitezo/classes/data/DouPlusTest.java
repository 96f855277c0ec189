package com.mitezo.classes.data;

import static com.mitezo.classes.data.DataTab.click;
import static com.mitezo.classes.data.DataTab.day;
import static com.mitezo.classes.data.DataTab.pickDate;
import static com.mitezo.classes.data.DataTab.rowTexts;
import static com.mitezo.classes.data.DataTab.state;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.page.main.data.add_dou_plus_data.AddDouPlusDataActivity;
import com.mitezo.classes.page.main.data.dou_plus_data.DouPlusDataActivity;
import com.mitezo.classes.page.main.data.dou_plus_data_detail.DouPlusDetailActivity;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Date;

/** The DOU+ screens, started with the extras their (unreachable) callers give. */
@RunWith(RobolectricTestRunner.class)
public class DouPlusTest {

    @Rule
    public final Host host = new Host(DataTab.DATA);

    private DouPlusDetailActivity detail(int warnStatus) {
        DataTab.logIn(host, "1");
        JSONObject item = (JSONObject) state(host).list("douPlus").get(0);
        DouPlusBean.DouPlusListBean bean = JSON.parseObject(item.toJSONString(), DouPlusBean.DouPlusListBean.class);
        bean.setWarnStatus(warnStatus);
        return host.launch(DouPlusDetailActivity.class, new Intent(RuntimeEnvironment.getApplication(), DouPlusDetailActivity.class)
                .putExtra("dou_plus_detail_bean", bean));
    }

    private static Date inDays(int days) {
        return new Date(System.currentTimeMillis() + days * 86_400_000L);
    }

    @Test
    public void detailChartsAnEndedDeliveryOnItsLastDayAndSharesIt() throws Exception {
        DouPlusDetailActivity detail = detail(2);
        View chart = detail.findViewById(R.id.chart);
        assertTrue(host.idleUntil(() -> DataTab.chart(chart, 1).size() == 25, 5000));
        assertEquals("the last day spends nothing more and has no orders, so the server sends zeros",
                Collections.nCopies(25, 0f), DataTab.chart(chart, 1));
        assertEquals(Collections.nCopies(25, 0f), DataTab.chart(chart, 0));
        assertEquals("2024-05-03", ((TextView) detail.findViewById(R.id.tv_date)).getText().toString());
        assertTrue(DataTab.texts(detail).contains("已结束"));
        click(detail.getWindow().getDecorView(), R.id.tv_share);
        assertTrue(DataTab.started(ShareDialog.class));

        click(detail.getWindow().getDecorView(), R.id.tv_date);
        pickDate(inDays(0));
        assertTrue("a day outside the delivery has no chart",
                host.idleUntil(() -> detail.findViewById(R.id.tv_share).getVisibility() == View.GONE, 5000));
    }

    @Test
    public void cancelsAWarning() {
        DouPlusDetailActivity detail = detail(3);
        click(detail.getWindow().getDecorView(), R.id.tv_data_status_with_img);
        assertTrue(DataTab.dialog().contains("确认消除"));
        DataTab.clickText(DataTab.dialogView(), "确认消除");
        assertTrue(host.idleUntil(() -> DataTab.texts(detail).contains("数据监控中"), 5000));
        assertEquals(day(0), ((JSONObject) state(host).list("douPlus").get(0)).getString("warnCancelled"));
    }

    @Test
    public void listsAndAddsDouPlusInfo() throws Exception {
        DataTab.logIn(host, "1");
        java.util.Map<String, String> video = new java.util.HashMap<>();
        video.put("videoId", "@a1");
        video.put("dyAutoId", "dy-a");
        video.put("itemId", "9001");
        video.put("title", "防晒霜测评");
        com.yzk.lightweightmvc.utils.MemoryCacheHelper.put("add_dou_plus_data", video);
        Activity list = host.launch(DouPlusDataActivity.class);
        RecyclerView rows = list.findViewById(R.id.rv_list);
        assertTrue(host.idleUntil(() -> rowTexts(rows).contains("警戒值：50"), 5000));

        click(list.getWindow().getDecorView(), R.id.index);
        Activity add = host.next(2000);
        assertTrue(add instanceof AddDouPlusDataActivity);
        View form = add.getWindow().getDecorView();
        click(form, R.id.tv_verify_date);
        pickDate(inDays(1));
        click(form, R.id.tv_income_end_date);
        pickDate(inDays(8));
        assertTrue("more than 5 days apart is refused", DataTab.says(add, "不能超过5天"));
        click(form, R.id.tv_income_end_date);
        pickDate(inDays(3));
        click(form, R.id.tv_verify_time);
        pickDate(null);
        click(form, R.id.tv_income_end_time);
        pickDate(null);
        ((EditText) add.findViewById(R.id.et_income_money)).setText("200");
        ((EditText) add.findViewById(R.id.et_expect_play_num)).setText("8000");
        ((EditText) add.findViewById(R.id.et_warning_line)).setText("80");
        click(form, R.id.tv_save);
        assertTrue(host.idleUntil(() -> rowTexts(rows).contains("警戒值：80"), 5000));
        JSONObject added = state(host).find("douPlus", "warnMoney", "80");
        assertEquals("dy-a", added.getString("dyAutoId"));
        assertEquals(day(-1), added.getString("startTime").substring(0, 10));
    }
}
