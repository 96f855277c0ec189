/*
 * Controller for the detail screen of one DOU+ item. initData reads the item, picks a date and
 * requests chart data for it. On a result where both series are present, the first point of each
 * is forced to zero and the view gets the numbers. initShopData then turns the same lists into two
 * line data sets plus a y-axis bound. turnSetting leaves the item's fields in MemoryCacheHelper
 * and opens the DOU+ list screen, and cancelWarning updates the view once its server call
 * succeeds.
 */
package com.mitezo.classes.page.main.data.dou_plus_data_detail;

import android.content.Intent;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.DouPlusBean;
import com.mitezo.classes.entity.DouPlusDetailBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.main.data.dou_plus_data.DouPlusDataActivity;
import com.mitezo.classes.utils.CommonUtils;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Detail screen for one DOU+ item passed in the intent extra "dou_plus_detail_bean". It draws two
 * line charts of up to 25 points.
 */
public class DouPlusDetailActivity extends BaseController<DouPlusDetailView> {

    /**
     * The item taken from the intent. Each request method reads its id, so they rely on initData
     * having set it.
     */
    private DouPlusBean.DouPlusListBean bean;

    @Override
    protected void initData() {
        bean = (DouPlusBean.DouPlusListBean) getIntent().getSerializableExtra("dou_plus_detail_bean");
        // Without an item nothing can be requested, so the screen closes.
        if (bean == null) {
            finish();
            view.showErrorMessage("数据繁忙,请稍后再试~");
            return;
        }
        view.setWarnStatus(bean.getWarnStatus());
        // Warn status 2 both loads and shows the part of the end time before its first space, so
        // "A B" gives "A". Every other status asks for CommonUtils.getCurrentTime().
        if (bean != null && bean.getWarnStatus() == 2) {
            getDouPlusDetail(bean.getEndTime().split(" ")[0]);
            view.setTimeView(bean.getEndTime().split(" ")[0]);
        } else {
            getDouPlusDetail(CommonUtils.getCurrentTime());
        }
    }

    public void turnSetting() {
        // All values are strings, with ids converted through String.valueOf. The map is stored
        // under "add_dou_plus_data" before the list screen starts.
        Map<String, String> map = new HashMap<>();
        map.put("videoId", String.valueOf(bean.getVideoId()));
        map.put("dyAutoId", String.valueOf(bean.getDyAutoId()));
        map.put("itemId", bean.getItemId());
        map.put("title", bean.getTitle());
        map.put("cover", bean.getCover());
        MemoryCacheHelper.put("add_dou_plus_data", map);

        startActivity(new Intent(this, DouPlusDataActivity.class));
    }

    public void getDouPlusDetail(String time) {
        // Asks for the item's chart data at the given time. The request is bound to this screen's
        // lifecycle.
        Model.getDouPlusDetail(bean.getId(), time).compose(bindToLifecycle()).subscribe(new ApiCallback<DouPlusDetailBean>() {
            @Override
            public void onResult(DouPlusDetailBean douPlusDetailBean) {
                // Both series must be non-null and non-empty. Otherwise the chart shows its
                // no-data state.
                if (douPlusDetailBean.getPutChart() != null && douPlusDetailBean.getPutChart().size() > 0
                        && douPlusDetailBean.getPubSharePreFeeChart() != null && douPlusDetailBean.getPubSharePreFeeChart().size() > 0) {
                    // The first point is set to zero, the remaining points keep the server values
                    douPlusDetailBean.getPubSharePreFeeChart().set(0, Float.parseFloat("0.00"));
                    // Both lists are changed in place, so setNum and initShopData both see the
                    // zeroed first points.
                    douPlusDetailBean.getPutChart().set(0, Float.parseFloat("0.00"));
                    ((DouPlusDetailView) view).setNum(douPlusDetailBean.getPubSharePreFeeChart(), douPlusDetailBean.getPutChart());
                    // initShopData uses at most 25 points, limited by the shorter list.
                    initShopData(douPlusDetailBean.getPubSharePreFeeChart(), douPlusDetailBean.getPutChart());
                } else {
                    ((DouPlusDetailView) view).setChartNoData();
                }
            }

            @Override
            public void onResultError(ResponseInfo info, Throwable e) {
                // After ApiCallback's own error handling, the chart is switched to no data.
                super.onResultError(info, e);
                ((DouPlusDetailView) view).setChartNoData();
            }
        });
    }

    public void cancelWarning(String time) {
        // There is no onResultError override here, so only a success reaches the view.
        Model.cancelWarning(bean.getId(), time).compose(bindToLifecycle()).subscribe(new ApiCallback<Boolean>() {
            @Override
            public void onResult(Boolean aBoolean) {
                ((DouPlusDetailView)view).cancelWarning();
            }
        });
    }

    /**
     * Builds the two data sets with x positions from 0 up to 24, then passes the larger of the two maxima
     * as the y-axis bound.
     */
    public void initShopData(List<Float> pubSharePreFeeChart, List<Float> putChart) {
        ArrayList<ILineDataSet> lineDataSets = new ArrayList<>();
        ArrayList<Entry> pubSharePreFeeChartValue = new ArrayList<>();
        ArrayList<Entry> putChartValue = new ArrayList<>();
        // Sizes 30 and 20 give 20 points, while 40 and 40 give 25.
        int count = Math.min(25, Math.min(pubSharePreFeeChart.size(), putChart.size()));
        for (int i = 0; i < count; i++) {
            // The x position is the point's index, so points sit at 0, 1, 2 and so on.
            float value = (float) i;
            pubSharePreFeeChartValue.add(new Entry(value, pubSharePreFeeChart.get(i)));
            putChartValue.add(new Entry(value, putChart.get(i)));
        }

        // The commission series is solid and filled with the chart_fade drawable. The DOU+ series
        // below is unfilled.
        LineDataSet set1 = new LineDataSet(pubSharePreFeeChartValue, "佣金收入");
        set1.setAxisDependency(YAxis.AxisDependency.LEFT);
        set1.setLineWidth(2f);
        set1.setCircleRadius(4f);
        set1.setDrawCircles(false);
        set1.setDrawFilled(true);
        set1.setDrawValues(false);
        set1.setHighlightLineWidth(1f);
        set1.setDrawHighlightIndicators(true);
        set1.setDrawHorizontalHighlightIndicator(false);
        set1.setHighLightColor(getResources().getColor(R.color.vest_main));
        set1.setFillDrawable(ContextCompat.getDrawable(this, R.drawable.chart_fade));
        int colorThemeGreen = getResources().getColor(R.color.vest_main);
        set1.setColor(colorThemeGreen);
        set1.setCircleColor(colorThemeGreen);
        lineDataSets.add(set1);
        LineDataSet set2 = new LineDataSet(putChartValue, "投入DOU+");
        set2.setAxisDependency(YAxis.AxisDependency.LEFT);
        set2.setLineWidth(2f);
        set2.setCircleRadius(4f);
        set2.setDrawCircles(false);
        set2.setDrawFilled(false);
        set2.setDrawValues(false);
        set2.setHighlightLineWidth(1f);
        set2.setDrawHighlightIndicators(true);
        set2.setDrawHorizontalHighlightIndicator(false);
        set2.setHighLightColor(getResources().getColor(R.color.vest_main));
        set2.setColor(colorThemeGreen);
        set2.setCircleColor(colorThemeGreen);
        lineDataSets.add(set2);

        // A new LineDataSet starts in LINEAR mode, so this toggle sets the commission series to
        // CUBIC_BEZIER.
        LineDataSet set21 = (LineDataSet) lineDataSets.get(0);
        set21.setMode(set21.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                ? LineDataSet.Mode.LINEAR
                : LineDataSet.Mode.CUBIC_BEZIER);

        LineDataSet set22 = (LineDataSet) lineDataSets.get(1);
        // Dashes and gaps of length 10 with no phase offset set the DOU+ series apart from the
        // solid one.
        set22.enableDashedLine(10f, 10f, 0f);

        LineData data = new LineData(lineDataSets);
        // Both maxima start at 0, so negative values never raise them, and series that are all
        // zero or below give 0.
        float orderMax = 0;
        float zhifuOrderMax = 0;
        // This loop covers the same points as the data sets above.
        for (int j = 0; j < count; j++) {
            float orderNum = pubSharePreFeeChart.get(j);
            // Because of <= 0, an equal value also replaces the max, which leaves the max
            // unchanged.
            if (Float.compare(orderMax, orderNum) <= 0) orderMax = orderNum;
            float zhifuNum = putChart.get(j);
            if (Float.compare(zhifuOrderMax, zhifuNum) <= 0) zhifuOrderMax = zhifuNum;
        }

        // The larger of the two maxima is cast to int, which truncates, so maxima 12.7 and 8.0
        // give a bound of 12.
        view.setShopChartData(data, (int) (Float.compare(orderMax, zhifuOrderMax) <= 0 ? zhifuOrderMax : orderMax));
        // Asks the view to redraw once the new data and bound are set.
        view.refreshChart();
    }
}
