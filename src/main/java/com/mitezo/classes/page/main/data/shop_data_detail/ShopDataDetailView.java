/*
 * Runs a product detail screen that fills its header from a MarketBean.MarketListBean, shows two
 * order counts, and draws a LineChart whose data, highlight and y-range the controller
 * (mController) pushes in through setShopChartData. When a date is confirmed in the picker dialog,
 * tvDate is updated and the formatted date goes to mController.getChartData, which is expected to
 * answer with new chart data. The share button builds a poster bitmap: it snapshots llChart and
 * composes it onto a filled background with the launcher icon, the product title, the app name, a
 * slogan and a QR code, then rounds the poster and hands it to ShareDialog. The bound view fields
 * must already be set when onCreated runs, because it uses topbar, tvDate and chart straight away.
 */
package com.mitezo.classes.page.main.data.shop_data_detail;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.codbking.widget.DatePickDialog;
import com.codbking.widget.bean.DateType;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.MarketBean;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.main.mine.activitydialog.share.ShareDialog;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.mitezo.classes.utils.UserUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.yzk.lightweightmvc.base.BaseView;

import java.text.MessageFormat;
import java.text.SimpleDateFormat;

import timber.log.Timber;

public class ShopDataDetailView extends BaseView<ShopDataDetailActivity> {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.iv_commodity_data_cover)
    ImageView ivCommodityDataCover;
    @BindView(R.id.tv_commodity_data_title)
    TextView tvCommodityDataTitle;
    @BindView(R.id.tv_tao_bao_id)
    TextView tvTaoBaoId;
    @BindView(R.id.tv_commodity_date)
    TextView tvCommodityDate;
    @BindView(R.id.rl_head)
    RelativeLayout rlHead;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_num1)
    TextView tvNum1;
    @BindView(R.id.tv_num2)
    TextView tvNum2;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;

    /**
     * One pattern serves both the dialog's message display and the sure-callback formatter, so the
     * text shown in tvDate and the string sent to getChartData always agree.
     */
    private String dateFormat = "yyyy-MM-dd";

    /**
     * Sets tvDate to CommonUtils.getCurrentTime and configures the chart before any data exists,
     * so later data only fills an already styled chart.
     */
    @Override
    public void onCreated() {
        super.onCreated();
        topbar.setTitle("商品详情页");
        tvDate.setText(CommonUtils.getCurrentTime());
        initChart();
    }


    private void initChart() {
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setTextColor(mController.getResources().getColor(R.color.color_2e2e2e));
        chart.getXAxis().setTextSize(12);
        chart.getAxisLeft().setTextColor(mController.getResources().getColor(R.color.color_2e2e2e));
        chart.getAxisLeft().setTextSize(12);
        chart.getXAxis().setGridLineWidth(1);
        chart.getXAxis().setGridColor(mController.getResources().getColor(R.color.color_chart_bg_line));
        chart.getAxisLeft().setGridLineWidth(1);
        chart.getAxisLeft().setGridColor(mController.getResources().getColor(R.color.color_chart_bg_line));
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        chart.getAxisLeft().setSpaceTop(20);
        // A granularity of 1 keeps the left-axis labels on whole-number steps.
        chart.getAxisLeft().setGranularity(1f);
        // The X range is pinned to 0–25 whatever the data holds, so a given x always sits at the
        // same place, and ChartTimeValueFormatter turns those x values into labels.
        chart.getXAxis().setAxisMinimum(0f);
        chart.getXAxis().setAxisMaximum(25f);
        chart.getAxisLeft().setAxisMinimum(0f);
        ChartTimeValueFormatter timeValueFormatter=new ChartTimeValueFormatter();
        chart.getXAxis().setValueFormatter(timeValueFormatter);
        chart.getXAxis().setAxisLineWidth(0);
        //不允许拖动缩放
        chart.setScaleEnabled(false);
        //允许触摸交互，用于显示marker
        chart.setTouchEnabled(true);
        //不显示说明
        chart.getLegend().setEnabled(false);
        // Scrolls so the value returned by getCurrentHourTime sits near the right of the visible
        // window, which setShopChartData limits to 6 units. For example, 14 moves the left edge to
        // 11. Below 6 the chart keeps its start at 0. The 100 ms delay lets the chart lay out and
        // receive its data first.
        if (CommonUtils.getCurrentHourTime() >= 6)
            new Handler().postDelayed(() -> chart.moveViewToX(CommonUtils.getCurrentHourTime() - 3), 100);
        // The marker is bound to this chart so that a touched or highlighted entry shows its
        // popup.
        ShopMarkerView chartMarkerView = new ShopMarkerView(mController, R.layout.shop_marker_view);
        chartMarkerView.setChartView(chart);
        chart.setMarker(chartMarkerView);
        //设置为false可以使得图表的缩放与容器高宽度不对称
        chart.setPinchZoom(true);
    }

    public void refreshChart() {
        chart.invalidate();
    }

    /**
     * The cover URL is the item image with "http:" prepended, so the stored value is expected to
     * have no scheme. The cover is loaded with corners rounded to 10 px.
     */
    public void initShopData(MarketBean.MarketListBean shopBean) {
        RequestOptions mRequestOptions = RequestOptions.bitmapTransform(new RoundedCorners(10));//图片圆角为10
        ImageUtils.getDefaultImageLoader().load("http:" + shopBean.getItemImg())
                .apply(mRequestOptions)
                .into(ivCommodityDataCover);
        tvCommodityDataTitle.setText(shopBean.getItemTitle());
        tvCommodityDate.setText(shopBean.getTkCreateTime());
        tvTaoBaoId.setText(shopBean.getAdzoneName());
    }

    /**
     * MessageFormat formats numbers with locale grouping, so 1234 becomes "1,234/单".
     */
    public void setShopNum(int num1, int num2) {
        tvNum1.setText(MessageFormat.format("{0}/单", num1));
        tvNum2.setText(MessageFormat.format("{0}/单", num2));
    }


    /**
     * Highlights the entry at the current hour in dataset 0 so its marker shows right away. The
     * left axis top is set to maxPrice + 5, so 20 gives 25.
     */
    public void setShopChartData(LineData data, int maxPrice) {
        chart.setData(data);
        chart.highlightValue(CommonUtils.getCurrentHourTime(), 0);
        chart.getAxisLeft().setAxisMaximum(maxPrice + 5.0F);
        // Shows at most 6 of the 25 X units at once, which makes the chart scroll horizontally.
        chart.setVisibleXRangeMaximum(6);
        chart.animateXY(1000, 1000);
    }

    /**
     * Called through the debounced listeners in ShopDataDetailView_ViewBinding.
     */
    @OnClick({R.id.tv_date, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                // Turns the arrow up while the dialog is open. Both the cancel and the sure
                // callbacks turn it back down.
                setDateArrow(true);
                showDatePickDialog(DateType.TYPE_YMD);
                break;
            case R.id.tv_share:
                // tvShare is transparent only while the poster is built synchronously and passed
                // on, then it is made visible again.
                tvShare.setAlpha(0);
                ShareDialog.shareBitmapPreview(getShareBitmap(), "", "");
                tvShare.setAlpha(1);
                break;
        }
    }

    /**
     * 生成分享图片
     */
    private Bitmap getShareBitmap() {
        Bitmap chartBitmap = viewShot(llChart);
        Timber.e("chartBitmap.getWidth()=%s", chartBitmap.getWidth());
        // Poster geometry is laid out for a 488-px-wide chart and scaled by the real width. A
        // 976-px snapshot gives a scale of 2.0, and 92 and 382 then become 184 and 764 px of extra
        // width and height.
        float scale=(float) chartBitmap.getWidth() / 488 * 1.0f;

        int bottomWidth = chartBitmap.getWidth() + Math.round(92 * scale);
        Timber.e("bottomWidth=%s", bottomWidth);
        int bottomHeight = chartBitmap.getHeight() + Math.round(382 * scale);
        Timber.e("bottomHeight=%s", bottomHeight);
        Bitmap bitmap = Bitmap.createBitmap(bottomWidth, bottomHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        PaintFlagsDrawFilter pdf = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        canvas.setDrawFilter(pdf);
        LinearGradient lg = new LinearGradient(0, 0, bottomWidth, bottomHeight, mController.getResources().getColor(R.color.vest_main),
                mController.getResources().getColor(R.color.vest_main), Shader.TileMode.MIRROR);
        Paint bitPaint = new Paint();
        bitPaint.setAntiAlias(true);
        bitPaint.setShader(lg);
        // The gradient runs from one colour to the same colour, so the whole poster is filled
        // evenly with vest_main.
        canvas.drawRect(0, 0, bottomWidth, bottomHeight, bitPaint);

        // The launcher icon is scaled to 90×scale square, rounded and drawn at (46, 56)×scale.
        Bitmap leftSrc = ((BitmapDrawable) mController.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        Bitmap left = Bitmap.createScaledBitmap(leftSrc, Math.round(90 * scale), Math.round(90 * scale), true);
        Bitmap roundLeft = getRoundedCornerBitmap(left, 12 );
        canvas.drawBitmap(roundLeft, Math.round(46 * scale), Math.round(56 * scale), bitPaint);

        //画文字
        canvas.save();
        canvas.restore();
        // Moves the origin to (156, 66)×scale, because StaticLayout always draws at the canvas
        // origin.
        canvas.translate(Math.round(156 * scale), Math.round(66 * scale));
        TextPaint textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(Math.round(QMUIDisplayHelper.sp2px(mController, 9) * scale));
        textPaint.setColor(mController.getResources().getColor(R.color.color_white));
        // The title wraps inside the poster width minus 204×scale. At scale 2 with a width of 1160
        // that gives 752 px.
        StaticLayout staticLayout = new StaticLayout(tvCommodityDataTitle.getText().toString(), textPaint, (bottomWidth-Math.round(204 * scale)), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        staticLayout.draw(canvas);

        canvas.save();
        int leftWidth = Math.round(46 * scale);
        Timber.e("leftWidth=%s", leftWidth);
        // Undoes the title translation so that the following draws use poster coordinates again.
        canvas.translate(-Math.round(156 * scale), -Math.round(66 * scale));

        Bitmap chartRound = getRoundedCornerBitmap(chartBitmap, 12F);
        // The rounded chart snapshot sits at (46, 180)×scale. The second icon below it is placed
        // relative to the snapshot height, at chart height + 230×scale.
        canvas.drawBitmap(chartRound, Math.round(leftWidth), Math.round(180 * scale), bitPaint);
        Bitmap appSrc = ((BitmapDrawable) mController.getResources().getDrawable(R.mipmap.ic_launcher)).getBitmap();
        Bitmap app = Bitmap.createScaledBitmap(appSrc, Math.round(90 * scale), Math.round(90 * scale), true);
        Bitmap roundApp = getRoundedCornerBitmap(app, 12F);

        canvas.drawBitmap(roundApp, Math.round(leftWidth), chartBitmap.getHeight() + Math.round(230 * scale), bitPaint);

        canvas.save();
        canvas.restore();
        // The app name starts at (150×scale, chart height + 242×scale), and the slogan follows it
        // 44×scale lower.
        canvas.translate(Math.round(150 * scale), chartBitmap.getHeight() + Math.round(242 * scale));
        TextPaint appPaint = new TextPaint();
        appPaint.setAntiAlias(true);
        appPaint.setTextSize(Math.round(QMUIDisplayHelper.sp2px(mController, 10) * scale));
        appPaint.setFakeBoldText(true);
        appPaint.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout appTitleLayout = new StaticLayout(mController.getResources().getString(R.string.application_name), appPaint, Math.round(240 * scale), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        appTitleLayout.draw(canvas);
        canvas.save();
        canvas.translate(0, Math.round(44 * scale));
        TextPaint appCommissionPaint = new TextPaint();
        appCommissionPaint.setAntiAlias(true);
        appCommissionPaint.setTextSize(Math.round(QMUIDisplayHelper.sp2px(mController, 7) * scale));
        appCommissionPaint.setColor(mController.getResources().getColor(R.color.color_white));
        StaticLayout appCommissionLayout = new StaticLayout("高额佣金实时到账", appCommissionPaint, Math.round(180 * scale), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        appCommissionLayout.draw(canvas);

        canvas.save();
        // Removes both earlier offsets, (150, 242) and then 44, returning to the origin before
        // moving to the right edge for the scan hint.
        canvas.translate(-Math.round(150 * scale), -(chartBitmap.getHeight() + Math.round(242 * scale) + Math.round(44 * scale)));
        canvas.translate(bottomWidth - Math.round(66 * scale), chartBitmap.getHeight() + Math.round(230 * scale));
        TextPaint scanPaint = new TextPaint();
        scanPaint.setAntiAlias(true);
        scanPaint.setTextSize(Math.round(QMUIDisplayHelper.sp2px(mController, 6) * scale));
        scanPaint.setColor(mController.getResources().getColor(R.color.color_white));

        // The 22×scale layout width wraps the scan hint into a narrow column near the right edge.
        StaticLayout scanLayout = new StaticLayout("扫码下APP", scanPaint, Math.round(22 * scale), Layout.Alignment.ALIGN_NORMAL,
                1.0F, 0.0F, false);
        scanLayout.draw(canvas);

        canvas.save();
        // Goes back to the origin and then to (width − 200×scale, height − 152×scale), where the
        // QR code is drawn at 120×scale square. At scale 2 in a 1160-wide poster this is x = 760.
        canvas.translate(-(bottomWidth - Math.round(66 * scale)), -(chartBitmap.getHeight() + Math.round(230 * scale)));
        canvas.translate(bottomWidth - Math.round(100 * scale * 2), bottomHeight - Math.round(76 * scale * 2));
        // The QR payload is Api.URL_INVITE followed by the current user's id, so a user must be
        // present in UserUtils.
        Bitmap addRight = CommonUtils.createQRImage(mController, Api.URL_INVITE + UserUtils.getUserBean().getUser().getUserId());
        Bitmap qr = getRoundedCornerBitmap(Bitmap.createScaledBitmap(addRight, Math.round(120 * scale), Math.round(120 * scale), true), 12F);
        canvas.drawBitmap(qr, 0, 0, bitPaint);

        canvas.save();
        canvas.restore();
        // The finished poster gets a corner radius of 30 px, applied on top of the 12 px rounding
        // of each piece.
        return getRoundedCornerBitmap(bitmap, 30f);
    }

    /**
     * Returns a new bitmap of the same size. An opaque rounded rectangle is drawn first, and then
     * the source is painted with SRC_IN, which keeps source pixels only where the rectangle is, so
     * the corners outside the radius stay transparent. The input bitmap is not changed.
     */
    public Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        // 创建一个和原图相同大小的画布
        Bitmap canvasBitmap = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(canvasBitmap);
        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);
        // 防止锯齿
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);
        // 设置当两个图形相交时的模式，SRC_IN为取SRC图形相交的部分，多余的将被去掉
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // 绘制图片
        canvas.drawBitmap(bitmap, rect, rect, paint);
        return canvasBitmap;
    }

    /**
     * Returns the view's own drawing cache, so the bitmap belongs to the view. getShareBitmap only
     * reads it and draws a rounded copy.
     */
    public Bitmap viewShot(@NonNull View v) {
        v.setDrawingCacheEnabled(true);
        v.invalidate();
        v.buildDrawingCache();
        return v.getDrawingCache();
    }

    /**
     * Bounds must be set because setCompoundDrawables uses the drawable's current bounds. Without
     * them, the arrow would be drawn with empty size.
     */
    private void setDateArrow(boolean isOpen) {
        Drawable rightArrow = ContextCompat.getDrawable(mController, isOpen ? R.mipmap.arrow_up : R.mipmap.arrow_down);
        rightArrow.setBounds(0, 0, rightArrow.getMinimumWidth(), rightArrow.getMinimumHeight());
        tvDate.setCompoundDrawables(null, null, rightArrow, null);
    }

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
        // Touching outside does not dismiss the dialog, so the arrow is reset only through the
        // cancel or sure callbacks.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnCancelListener(dialog1 -> setDateArrow(false));
        //设置点击确定按钮回调
        dialog.setOnSureListener(date -> {
            // Formats the chosen date with the shared pattern, shows it, requests that day's chart
            // data, and then turns the arrow back down.
            SimpleDateFormat sdf = new SimpleDateFormat(dateFormat);
            String dateString = sdf.format(date);
            tvDate.setText(dateString);
            mController.getChartData(dateString);
            setDateArrow(false);
        });
        dialog.show();
    }

    /**
     * The layout supplies every id the binding class looks up. If any is missing, binding fails.
     */
    @Override
    public int setContentLayout() {
        return R.layout.activity_shop_data_detail;
    }
}
