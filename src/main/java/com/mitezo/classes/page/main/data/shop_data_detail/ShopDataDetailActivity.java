/*
 * Shows the details of one market item passed in the intent under "shop_detail". initData reads
 * the item, shows its fields and requests chart data for the current time. The response supplies
 * the date count and total count for the view. It also supplies a list of values that initShopData
 * turns into one filled line data set. That set goes to the view together with the largest value
 * in the list.
 */
package com.mitezo.classes.page.main.data.shop_data_detail;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.entity.ShopDetailChartBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class ShopDataDetailActivity extends BaseController<ShopDataDetailView> {
    /**
     * Set in initData; getChartData needs it to be non-null for the shop id and item id.
     */
    private MarketBean.MarketListBean bean;

    @Override
    protected void initData() {
        bean = (MarketBean.MarketListBean) getIntent().getSerializableExtra("shop_detail");
        view.initShopData(bean);
        getChartData(CommonUtils.getCurrentTime());
    }

    public void getChartData(String time) {
        Model.getShopDetailChart(bean.getTbUid(), bean.getItemId(), time).
                compose(bindToLifecycle()).subscribe(new ApiCallback<ShopDetailChartBean>() {
            @Override
            public void onResult(ShopDetailChartBean shopDetailChartBean) {
                // Only onResult is overridden, so request errors go to the base callback and leave
                // the chart unchanged.
                view.setShopNum(shopDetailChartBean.getDateCount(), shopDetailChartBean.getTotalCount());
                initShopData(shopDetailChartBean.getChart());
            }
        });
    }

    public void initShopData(List<Integer> valus) {
        ArrayList<ILineDataSet> dataSets = new ArrayList<>();
        ArrayList<Entry> values = new ArrayList<>();
        // Reads indexes 0 to 24, so the list must hold at least 25 values; each entry's x equals
        // its index.
        for (int i = 0; i < 25; i++) {
            float val = valus.get(i);
            values.add(new Entry(i, val));
        }

        //为Y线设置数据
        LineDataSet d1 = new LineDataSet(values, "DataSet1");
        d1.setAxisDependency(YAxis.AxisDependency.LEFT);
        d1.setLineWidth(2f);
        d1.setCircleRadius(4f);
        d1.setDrawCircles(false);
        d1.setDrawFilled(true);
        d1.setDrawValues(false);
        d1.setHighlightLineWidth(1f);
        d1.setDrawHighlightIndicators(true);
        d1.setDrawHorizontalHighlightIndicator(false);
        //设置点击后的highLightColor
        d1.setHighLightColor(getResources().getColor(R.color.vest_main));
        d1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_fade));

        int color = getResources().getColor(R.color.vest_main);
        d1.setColor(color);
        d1.setCircleColor(color);
        dataSets.add(d1);


        // Toggles each set between LINEAR and CUBIC_BEZIER; here that is one set, changed once per
        // call.
        for (ILineDataSet iSet : dataSets) {
            LineDataSet set = (LineDataSet) iSet;
            set.setMode(set.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
        }
        view.refreshChart();
        //赋值给LineData
        LineData data = new LineData(dataSets);
        // Taken over the whole list, not just the 25 plotted values; for example [0, 3, 9] gives
        // 9.
        int maxValue = Collections.max(valus);
        view.setShopChartData(data, maxValue);
        view.refreshChart();
    }
}
