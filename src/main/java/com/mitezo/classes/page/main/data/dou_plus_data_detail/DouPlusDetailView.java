/*
 * Screen logic for a DOU+ detail page: it sets up a top bar, a date label and a line chart of
 * hourly values, and fills them from data that the controller (mController) passes in. setNum
 * stores two parallel float lists, and setSelectNum shows the values at one hour slot and the
 * running net total up to that slot. Tapping a chart point goes through onValueSelected, which
 * reuses setSelectNum and updates the marker. Confirming a date in the picker writes it to tvDate
 * and asks the controller to reload. The share button composes a poster bitmap around a snapshot
 * of llChart. onCreated builds the marker mv in initChart, so chart selections depend on that
 * having run first.
 */
package com.mitezo.classes.page.main.data.dou_plus_data_detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.main.data.shop_data_detail.ChartTimeValueFormatter;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class DouPlusDetailView extends BaseView<DouPlusDetailActivity> implements OnChartValueSelectedListener {



    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.tv_money_num)
    TextView tvMoneyNum;
    @BindView(R.id.tv_data_status)
    TextView tvDataStatus;
    @BindView(R.id.tv_data_status_with_img)
    TextView tvDataStatusWithImg;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_out)
    TextView tvOut;
    @BindView(R.id.tv_in)
    TextView tvIn;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;

    /**
     * Hourly values whose sum up to the selected slot is the positive side of the net total in
     * setSelectNum; setNum replaces the whole list by reference.
     */
    private List<Float> pubSharePreFeeChart = new ArrayList<>();
    /**
     * Hourly values subtracted from pubSharePreFeeChart; both lists are read at the same index, so
     * this list must be at least as long as any index that is used.
     */
    private List<Float> putChart = new ArrayList<>();
    /**
     * Marker popup created in initChart; onValueSelected writes the selected slot's difference
     * into it.
     */
    private DouPlusMarkerView mv;

    /**
     * Adds a right-hand top bar button that calls mController.turnSetting, sets the date label to
     * the current time, then configures the chart.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        topbar.setTitle("DOU+详情页");
        Button popLayoutId = topbar.addRightTextButton("投放记录", R.id.popLayoutId);
        popLayoutId.setTextColor(mController.getResources().getColor(R.color.color_343434));
        popLayoutId.setTextSize(17);
        popLayoutId.setOnClickListener(view -> mController.turnSetting());

        tvDate.setText(CommonUtils.getCurrentTime());

        initChart();
    }


    /**
     * Maps a status code to one of two mutually exclusive labels: 1 and 2 show plain text in
     * tvDataStatus, and 3 shows the clickable warning label tvDataStatusWithImg. Any other code
     * leaves both labels as they are.
     */
    public void setWarnStatus(int status) {
        switch (status) {
            case 1:
                tvDataStatus.setVisibility(View.VISIBLE);
                tvDataStatusWithImg.setVisibility(View.GONE);
                tvDataStatus.setText("数据监控中");
                break;
            case 2:
                tvDataStatus.setVisibility(View.VISIBLE);
                tvDataStatusWithImg.setVisibility(View.GONE);
                tvDataStatus.setText("已结束");
                break;
            case 3:
                tvDataStatus.setVisibility(View.GONE);
                tvDataStatusWithImg.setVisibility(View.VISIBLE);
                tvDataStatusWithImg.setText("监控警告");
                break;
        }
    }

    /**
     * The x axis is fixed to 0..25 with hour labels from ChartTimeValueFormatter. The left axis
     * starts at 0 with whole-number steps and 20 percent headroom. Zooming is off, but touch stays
     * on so points can still be selected.
     */
    private void initChart() {
        chart.setOnChartValueSelectedListener(this);

        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);

        chart.getDescription().setEnabled(false);
        chart.getXAxis().setTextColor(mController.getResources().getColor(R.color.color_2e2e2e));
        chart.getXAxis().setTextSize(12f);
        chart.getAxisLeft().setTextColor(mController.getResources().getColor(R.color.color_2e2e2e));
        chart.getAxisLeft().setTextSize(12f);
        chart.getXAxis().setGridLineWidth(1f);//x轴线条宽度
        chart.getXAxis().setGridColor(mController.getResources().getColor(R.color.color_chart_bg_line));//x网格颜色
        chart.getAxisLeft().setGridLineWidth(1f);
        chart.getAxisLeft().setGridColor(mController.getResources().getColor(R.color.color_chart_bg_line));

        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setSpaceTop(20);
        chart.getAxisLeft().setGranularity(1);
        chart.getXAxis().setAxisMinimum(0);
        chart.getXAxis().setAxisMaximum(25);
        chart.getAxisLeft().setAxisMinimum(0);
        chart.getXAxis().setValueFormatter(new ChartTimeValueFormatter());
        chart.getXAxis().setAxisLineWidth(0);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);

        Legend l = chart.getLegend();
        l.setEnabled(false);

        mv = new DouPlusMarkerView(mController, R.layout.dou_plus_marker_view);
        mv.setChartView(chart); // For bounds control

        chart.setMarker(mv);
    }

    /**
     * Only redraws the chart; the data and the selection stay the same.
     */
    public void refreshChart() {
        chart.invalidate();
    }

    /**
     * Example: at hour 14 with lists of 10 entries, the index is min(14, 9) = 9, so the last slot
     * is shown.
     */
    public void setNum(List<Float> pubSharePreFeeChart, List<Float> putChart) {
        this.pubSharePreFeeChart = pubSharePreFeeChart;
        this.putChart = putChart;

        // Shorter lists show their last slot instead of the current hour.
        setSelectNum(Math.min(CommonUtils.getCurrentHourTime(), Math.min(pubSharePreFeeChart.size(), putChart.size()) - 1));
    }

    /**
     * Shows the raw values at index and a cumulative net: the sum of pubSharePreFeeChart minus the
     * sum of putChart over slots 0..index inclusive. Example: in = [1, 2, 3], out = [0.5, 0.5, 4]
     * and index 1 give in = 3 and out = 1, so the text is "2.00".
     */
    private void setSelectNum(int index) {
        tvOut.setText(String.valueOf(putChart.get(index)));
        tvIn.setText(String.valueOf(pubSharePreFeeChart.get(index)));

        float in = 0, out = 0;
        for (int i = 0; i < index + 1; i++) {
            in += pubSharePreFeeChart.get(i);
            out += putChart.get(i);
        }
        // The "0.00" pattern always prints two decimals, so a net of -1.5 shows as -1.50.
        DecimalFormat df = new DecimalFormat("0.00");
        tvMoneyNum.setText(df.format(in-out));
    }

    /**
     * Restores the monitoring label, with the same effect as setWarnStatus(1).
     */
    public void cancelWarning() {
        tvDataStatus.setVisibility(View.VISIBLE);
        tvDataStatusWithImg.setVisibility(View.GONE);
        tvDataStatus.setText("数据监控中");
    }

    /**
     * Clearing the data makes the chart show the no-data text; the three summary labels are
     * blanked and the share button is hidden.
     */
    public void setChartNoData() {
        chart.setNoDataText("暂无数据");
        chart.clear();
        tvMoneyNum.setText("");
        tvIn.setText("");
        tvOut.setText("");

        tvShare.setVisibility(View.GONE);
    }

    /**
     * Installs the data, highlights the current hour in data set 0 and sets the y maximum 5 above
     * maxY, so maxY 40 gives a 0..45 axis.
     */
    public void setShopChartData(LineData data, int maxY) {
        chart.setData(data);
        chart.highlightValue(CommonUtils.getCurrentHourTime(),0);
        chart.getAxisLeft().setAxisMaximum(maxY + 5);

        // With at most 6 x units visible, the 0..25 axis scrolls sideways. Example: at hour 10 the
        // view moves to start at x = 7.
        chart.setVisibleXRangeMaximum(6);//设置的数值表示要显示多少个横坐标轴刻度点
        // Before hour 6 the first visible window already holds the current hour. After that, the
        // view scrolls so it starts 3 hours back.
        if (CommonUtils.getCurrentHourTime() >= 6) {
            //设定x轴显示范围
            chart.moveViewToX(CommonUtils.getCurrentHourTime() - 3);
        }
        // The animation runs after the viewport is set, so it plays in the scrolled window.
        chart.animateXY(1000, 1000);
    }

    @Override
    public int setContentLayout() {
        return R.layout.activity_dou_plus_detail;
    }

    /**
     * The warning label asks for confirmation and then passes the shown date to
     * mController.cancelWarning. The date label flips its arrow up and opens the picker. Share
     * captures and previews the poster.
     */
    @OnClick({R.id.tv_data_status_with_img, R.id.tv_share, R.id.tv_date})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_data_status_with_img:
                AlertDialogUtils.showDialogCancelWarning(mController, ((dialog, which) -> {
                    mController.cancelWarning(tvDate.getText().toString());
                })).show();
                break;
            case R.id.tv_date:
                setDateArrow(true);
                showDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.tv_share:
                // Alpha is zero only around getShareBitmap, so the button is transparent while
                // llChart is drawn into the snapshot.
                tvShare.setAlpha(0f);
                ShareDialog.shareBitmapPreview(getShareBitmap(), "", "");
                tvShare.setAlpha(1.0f);
                break;
        }
    }

    /**
     * Every offset is a design unit multiplied by the snapshot width / 488. Example: a 976 px
     * snapshot gives scale 2 and a canvas 184 px wider and 764 px taller than the snapshot. Layers
     * are drawn in order: a solid background (both gradient colors are the same), two centered
     * titles, the rounded snapshot, the app icon, the app name and tagline, a small caption and
     * the invite QR code. Each translate is undone by an opposite translate, not by restore.
     */
    private Bitmap getShareBitmap() {
        Bitmap bitmap = viewShot(llChart);

        Timber.e("chartBitmap.getWidth()=%s",bitmap.getWidth());

        float scale = bitmap.getWidth()*1.0f/488;

        int width = bitmap.getWidth() + Math.round(scale * 92);
        Timber.e("bottomWidth=%s",width);
        int height = bitmap.getHeight() + Math.round(scale * 382);
        Timber.e("bottomHeight=%s",height);
        Bitmap target = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //得到画布
        Canvas canvas = new Canvas(target);
        canvas.setDrawFilter(new PaintFlagsDrawFilter(0,
                Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG));

        Shader shaderf = new LinearGradient(0, 0, width, height
                , App.getAppContext().getResources().getColor(R.color.vest_main)
                , App.getAppContext().getResources().getColor(R.color.vest_main)
                , Shader.TileMode.MIRROR);
        Paint paint = new Paint();
        paint.setAntiAlias(true);// 设置画笔的锯齿效果
        paint.setShader(shaderf);
        canvas.drawRect(0, 0, width, height, paint);

        // The paint is center aligned, so the origin moves to the horizontal middle for the title
        // and comes back after it is drawn.
        canvas.translate(width / 2, Math.round(scale * 48));
        TextPaint tp1 = new TextPaint();
        tp1.setAntiAlias(true);
        tp1.setTextSize(Math.round(scale * QMUIDisplayHelper.sp2px(mController, 13)));
        tp1.setColor(mController.getResources().getColor(R.color.color_white));
        tp1.setTextAlign(Paint.Align.CENTER);
        tp1.setFakeBoldText(true);
        StaticLayout myStaticLayout = new StaticLayout("分享数据", tp1, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        myStaticLayout.draw(canvas);
        canvas.save();
        canvas.translate(-width / 2, -Math.round(scale * 48));

        canvas.translate(width / 2, Math.round(scale * 108));
        TextPaint dy1 = new TextPaint();
        dy1.setTextAlign(Paint.Align.CENTER);
        dy1.setAntiAlias(true);
        dy1.setTextSize(Math.round(scale * QMUIDisplayHelper.sp2px(mController, 12)));
        dy1.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout s1tl = new StaticLayout("我的收入统计详情", dy1, width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        s1tl.draw(canvas);
        canvas.save();
        int leftWidth = Math.round(46 * scale);
        Timber.e("leftWidth=%s", leftWidth);
        canvas.translate(-width / 2, -Math.round(scale * 108));
        //绘制图片
        Bitmap roundedBitmap = CommonUtils.getRoundedCornerBitmap(bitmap,12);
        // The snapshot is drawn 46 units from the left and 180 units down, below both titles.
        canvas.drawBitmap(roundedBitmap, Math.round(leftWidth), Math.round(scale*180), paint);

        BitmapDrawable Db = (BitmapDrawable) mController.getResources().getDrawable(R.mipmap.ic_launcher);
        Bitmap b = Db.getBitmap();
        Bitmap lb = Bitmap.createScaledBitmap(b, Math.round(scale * 90),
                Math.round(scale * 90), true);
        lb = CommonUtils.getRoundedCornerBitmap(lb,12);
        // y is the snapshot height plus 230 units, which is 50 units below the snapshot's bottom
        // edge at 180 units plus its height.
        canvas.drawBitmap(lb, Math.round(leftWidth),
                bitmap.getHeight()+Math.round(scale*230), paint);
        canvas.save();

        canvas.restore();

        // The app name and tagline start 150 units from the left, beside the icon. The 121 * 2 =
        // 242 units down put them 12 units below the icon's top.
        canvas.translate(Math.round(scale*150),bitmap.getHeight()+Math.round(scale*121 * 2));
        //说明文字
        TextPaint s2p = new TextPaint();
        s2p.setAntiAlias(true);
        s2p.setTextSize(Math.round(scale * QMUIDisplayHelper.sp2px(mController, 10)));
        s2p.setFakeBoldText(true);
        s2p.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout mStaticLayout1 = new StaticLayout(mController.getResources().getString(R.string.application_name),
                s2p, Math.round(scale * 240), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        mStaticLayout1.draw(canvas);
        canvas.save();


        canvas.translate(0, Math.round(scale*44));

        TextPaint s3p = new TextPaint();
        s3p.setAntiAlias(true);
        s3p.setTextSize(Math.round(scale * QMUIDisplayHelper.sp2px(mController, 7)));
        s3p.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout mStaticLayout2 = new StaticLayout("高额佣金实时到账",
                s3p, Math.round(scale * 180), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        mStaticLayout2.draw(canvas);
        canvas.save();

        canvas.translate(-Math.round(scale*150),-(bitmap.getHeight()+Math.round(scale*121 * 2)+Math.round(scale*44)));

        canvas.translate(width - Math.round(scale*66), bitmap.getHeight()+Math.round(scale*115 * 2));

        TextPaint s4p = new TextPaint();
        s4p.setAntiAlias(true);
        s4p.setTextSize(Math.round(scale * QMUIDisplayHelper.sp2px(mController, 6)));
        s4p.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout mStaticLayout3 = new StaticLayout("扫码下APP",
                s4p, Math.round(scale * 22), Layout.Alignment.ALIGN_NORMAL, 1f, 0f, false);
        mStaticLayout3.draw(canvas);
        canvas.save();

        canvas.translate(-(width - Math.round(scale*66)), -(bitmap.getHeight()+Math.round(scale*115 * 2)));


        // The QR code is placed from the bottom-right corner, 200 units in from the right and 152
        // units up from the bottom. It encodes Api.URL_INVITE followed by the current user's id
        // and is drawn 120 units square.
        canvas.translate(width - Math.round(scale * 100 * 2), height - Math.round(scale * 76 * 2));
        Bitmap qrImage = CommonUtils.createQRImage(mController,
                Api.URL_INVITE + UserUtils.getUserBean().getUser().getUserId());
        Bitmap qr = Bitmap.createScaledBitmap(qrImage, Math.round(scale * 120),
                Math.round(scale * 120), true);
        qr = CommonUtils.getRoundedCornerBitmap(qr,12);
        canvas.drawBitmap(qr,0,0,paint);
        canvas.save();
        canvas.restore();
        return CommonUtils.getRoundedCornerBitmap(target, 30);
    }

    /**
     * Enables and rebuilds the view's drawing cache and returns that cache bitmap; caching is left
     * enabled afterwards.
     */
    public Bitmap viewShot(@NonNull View view) {
        view.setDrawingCacheEnabled(true);
        view.invalidate();
        view.buildDrawingCache();
        return view.getDrawingCache();
    }

    /**
     * Shows the up arrow while the picker is open and the down arrow otherwise, drawn at the right
     * of tvDate.
     */
    private void setDateArrow(boolean show) {
        //load将要显示到界面的drawble
        Drawable drawable = ContextCompat.getDrawable(mController, show ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        //必须设置图片的大小，否则不显示
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvDate.setCompoundDrawables(null, null, drawable, null);
    }

    /**
     * Shared by the dialog's display format and the string sent to the controller, so both show
     * the same date form.
     */
    private String dateFormat = "yyyy-MM-dd";

    /**
     * Cancelling only resets the arrow. Confirming formats the date, writes it to tvDate, asks
     * mController.getDouPlusDetail for that date and resets the arrow. Touches outside the dialog
     * do not dismiss it.
     */
    private void showDatePickDialog(DateType type) {
        DatePickDialog dialog = new DatePickDialog(mController);
        //设置上下年分限制
        dialog.setYearLimit(1);
        //设置标题
        dialog.setTitle("选择时间");
        //设置类型
        dialog.setType(type);
        //设置消息体的显示格式，日期格式
        dialog.setMessageFormat(dateFormat);
        //设置选择回调
        dialog.setOnChangeListener(null);
        //设置取消回调
        dialog.setOnCancelListener(dialog1 -> {
            setDateArrow(false);
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnSureListener(date -> {
            SimpleDateFormat format = new SimpleDateFormat(dateFormat);
            String currentDate = format.format(date);
            tvDate.setText(currentDate);
            mController.getDouPlusDetail(currentDate);
            setDateArrow(false);
        });
        dialog.show();
    }

    /**
     * Sets the date label without a reload, unlike the picker path.
     */
    public void setTimeView(String time) {
        tvDate.setText(time);
    }

    /**
     * The entry's x is cut to an int slot and used as an index into both lists, so x must fall
     * within them. The marker shows only that slot's difference, while the header total is
     * cumulative. Example: values 10 and 4 at slot 3 make the marker show 6.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        int x = (int) e.getX();
        setSelectNum(x);

        mv.setTvContent(pubSharePreFeeChart.get(x) - putChart.get(x));
    }

    /**
     * Clearing the selection leaves the last summary and marker text in place.
     */
    @Override
    public void onNothingSelected() {

    }
}
