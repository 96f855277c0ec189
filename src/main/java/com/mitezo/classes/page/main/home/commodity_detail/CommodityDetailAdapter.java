/*
 * Builds the list on the commodity detail screen: rows are HotVideo items bound in convert, above
 * a single header that holds the product info, image banner, web detail and sales line chart. The
 * constructor inflates the header, adds it at position 0, binds the annotated fields to views
 * inside it, and configures the banner and chart once. The screen then fills the header through
 * the setters, loadBanner, loadDataWithBaseURL and setShopChartData. The chart's x-axis labels
 * read timeList, so setTimeList must be called before chart data is drawn. Banner taps forward to
 * the listener passed to setOnClickListener, so that listener must be set before the banner can be
 * tapped.
 */
package com.mitezo.classes.page.main.home.commodity_detail;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.formatter.ValueFormatter;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.HotVideo;
import com.mitezo.classes.page.main.data.shop_data_detail.ShopMarkerView;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.ImageUtils;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.stx.xhb.xbanner.XBanner;
import com.stx.xhb.xbanner.entity.SimpleBannerInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class CommodityDetailAdapter extends BaseQuickAdapter<HotVideo,BaseViewHolder> {

    private  View inflate;
    @BindView(R.id.title)
    TextView   title;
    @BindView(R.id.text_commission)
    TextView   text_commission;
    @BindView(R.id.text_commission_)
    TextView   text_commission_;
    @BindView(R.id.text_price)
    TextView   text_price;
    @BindView(R.id.text_merchant_name)
    TextView   text_merchant_name;
    @BindView(R.id.store_icon)
    ImageView  store_icon;
    @BindView(R.id.banner)
    XBanner xBanner;
    @BindView(R.id.xbanner_text)
    TextView xbanner_text;
    @BindView(R.id.copy_url)
    FrameLayout copy_url;
    @BindView(R.id.go_to_store_info)
    TextView go_to_store_info;
    @BindView(R.id.coupon_price)
    TextView coupon_price;
    @BindView(R.id.coupon_group)
    View coupon_group;
    @BindView(R.id.tv_sales)
    TextView tv_sales;
    @BindView(R.id.tv_video)
    TextView tv_video;
    @BindView(R.id.tv_promote)
    TextView tv_promote;
    @BindView(R.id.boom_video_title)
    FrameLayout boom_video_title;
    @BindView(R.id.ll_chart)
    LinearLayout llChart;
    @BindView(R.id.tv_refresh_time)
    TextView tvRefreshTime;
    @BindView(R.id.tv_date)
    TextView tvDate;
    @BindView(R.id.chart)
    LineChart chart;
    @BindView(R.id.tv_get_res)
    TextView  tvGetRes;
    @BindView(R.id.fl_go2taobao_detail)
    FrameLayout fl_go2taobao_detail;
    @BindView(R.id.store_view)
    View          store_view;

    private Context context;

    /**
     * Date strings indexed by the x-axis formatter, one entry per x value.
     */
    private List<String> timeList;
    /**
     * Reads the coupon, sales, grassVideo and bigGun keys and writes each with its label prefix.
     */
    public void setInfos(Map<String, String> stringStringMap) {
        String coupon = stringStringMap.get("coupon");
        // An empty or missing coupon shows "0" with no currency sign, while a value such as "10"
        // becomes "¥10".
        String couponText =  TextUtils.isEmpty(coupon) ? "0" : "¥" +  coupon;
        coupon_price.setText(couponText);
        String sales = stringStringMap.get("sales");
        tv_sales.setText("月销量  " + sales);
        String grassVideo = stringStringMap.get("grassVideo");
        tv_video.setText("种草视频  " + grassVideo);
        String bigGun = stringStringMap.get("bigGun");
        tv_promote.setText("推广达人  " + bigGun);
    }

    /**
     * Starts with an empty row list. initHeader runs here because the setters below assume the
     * header views are bound.
     */
    public CommodityDetailAdapter(Activity context){
        super(R.layout.item_boom_video,new ArrayList<>());
        this.context = context;
        initHeader(context);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder helper, HotVideo item) {
        helper.setText(R.id.title,item.getVideoTitle());
        helper.setText(R.id.user_name,item.getUserName());
        helper.setText(R.id.like_count,item.getDiggCount());
        ImageUtils.getDefaultImageLoader().load(item.getUserAvatar()).apply(RequestOptions.bitmapTransform(new CircleCrop())).into((ImageView) helper.getView(R.id.header_view));
        ImageUtils.getDefaultImageLoader().load(item.getVideoImg()).into((ImageView) helper.getView(R.id.clover));
    }

    private void   initHeader(Activity  activity){
        // Inflated with no parent, so RecyclerView supplies the layout params once it is attached
        // as a header.
        inflate = activity.getLayoutInflater().inflate(R.layout.item_commoditydetail_header,null,false);
        addHeaderView(inflate,0);
        // Binds the header's views to this adapter's fields, so the fields refer to header views
        // and not to row views.
        ButterKnife.bind(this,inflate);
        // Each banner page is an ImageView loaded from the URL carried by its SimpleBannerInfo.
        xBanner.loadImage((banner, model, view, position) -> {
            ImageView  imageView = (ImageView) view;
            SimpleBannerInfo  simpleBannerInfo = (SimpleBannerInfo)model;
            ImageUtils.getDefaultImageLoader().load(simpleBannerInfo.getXBannerUrl()).into(imageView);
        });
        xBanner.setOnItemClickListener((banner, model, view, position) -> onClickListener.onClick(xBanner));
        xBanner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Shows a 1-based counter, so position 0 of 4 real pages reads "1/4".
                xbanner_text.setText((position + 1) + "/" + (xBanner.getRealCount()));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The refresh time is the moment the adapter was built, formatted by CommonUtils, and is
        // not updated later.
        tvRefreshTime.setText(String.format("数据更新时间:%s", CommonUtils.getTimeString(System.currentTimeMillis())));
        initChart();
    }
    private List<String> mockData(){
        List<String>  datas = new ArrayList<>();
        datas.add("近7天");
        datas.add("近14天");
        datas.add("近30天");
        return  null;
    }


    public View getInflate() {
        return inflate;
    }


    public void setTitle(String  content){
        title.setText(content);
    }

    /**
     * Builds the label as HTML and renders it with Html.fromHtml, so "3.5" shows the commission
     * label followed by ¥3.5.
     */
    public void setTextCommission(String  textCommission){
        String  rmb = "¥";
        String  ji =  "佣金 ";
        StringBuilder  stringBuilder = new StringBuilder();
        stringBuilder.append(ji).append(rmb).append("<font>").append(textCommission).append("</font>");
        String  sss = stringBuilder.toString();
        text_commission.setText(Html.fromHtml(sss));
    }

    /**
     * Appends a percent sign to the ratio, so "20" becomes "提成20%".
     */
    public void setTextVipRatio( String  vipRatio){
        StringBuilder  stringBuilder = new StringBuilder();
        String  renweibi = "提成";
        String  bbi = "%";
        stringBuilder.append(renweibi).append(vipRatio).append(bbi);
        String sss = stringBuilder.toString();
        text_commission_.setText(sss);
    }

    public void setText_price(String  source_price){
        StringBuilder  stringBuilder = new StringBuilder();
        String  yuanjia = "原价";
        String  rmb = "¥";
        stringBuilder.append(yuanjia).append(rmb).append(source_price);
        String sss = stringBuilder.toString();
        text_price.setText(sss);
    }

    public void setMerchantName(String  merchant_name){
        text_merchant_name.setText(merchant_name);
    }

    /**
     * Loads through the application context with corners rounded by 5 dp converted to pixels for
     * this device.
     */
    public void loadMerchantLogo(String merchantLogo){
        Glide.with(App.getAppContext()).load(merchantLogo).apply(RequestOptions.bitmapTransform(new RoundedCorners(QMUIDisplayHelper.dp2px(mContext.getApplicationContext(),5)))).into(store_icon);
    }

    /**
     * photos must not be null, because the loop reads its length before the later null check.
     */
    public void loadBanner(String[] photos){
        List<SimpleBannerInfo>  datas = new ArrayList<>();
        for (int  i = 0 ;i < photos.length ; i  ++){
            String  url = photos[i];
            // Each URL is captured in an anonymous SimpleBannerInfo that returns it as the banner
            // image.
            SimpleBannerInfo  simpleBannerInfo = new SimpleBannerInfo(){
                @Override
                public Object getXBannerUrl() {
                    return url;
                }
            };
            datas.add(simpleBannerInfo);
        }
        // The counter is reset to the first page only when there is at least one photo. An empty
        // array leaves the previous counter text.
        if(photos !=null && photos.length > 0 ){
            xbanner_text.setText("1/" + photos.length);
        }
        xBanner.setBannerData(R.layout.xbanner_item_image,datas);
    }




    /**
     * Looks up the header's web_detail WebView on each call and loads the data as UTF-8 with no
     * history URL.
     */
    public void loadDataWithBaseURL(String baseUrl, String data, String mimeType) {
        ((WebView) inflate.findViewById(R.id.web_detail)).loadDataWithBaseURL(baseUrl, data, mimeType, "utf-8", null);
    }

    private View.OnClickListener  onClickListener;
    /**
     * One listener serves the copy, store-info and get-resource views and, through the banner
     * click handler, the banner. It should tell them apart by the view it receives.
     */
    public void setOnClickListener(View.OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
        copy_url.setOnClickListener(onClickListener);
        go_to_store_info.setOnClickListener(onClickListener);
        tvGetRes.setOnClickListener(onClickListener);
    }

    /**
     * The index of the banner page currently shown, which is suitable for opening the enlarged
     * photo at the same picture.
     */
    public int getCurPhoto() {
        return xBanner.getBannerCurrentItem();
    }

    public void setEmptyChart() {
        // Hides the chart by setting its container's height to 0. The cast requires the
        // container's parent in the layout to be a RelativeLayout.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) llChart.getLayoutParams();
        layoutParams.height = 0;
        llChart.setLayoutParams(layoutParams);
    }

    public void setShopChartData(LineData lineData, int maxCount) {
        chart.setData(lineData);
        // Leaves headroom above the largest value, so a maxCount of 40 gives a left axis that tops
        // out at 45.
        chart.getAxisLeft().setAxisMaximum(maxCount + 5);
        // At most six x values are visible at once, and the rest are reached by scrolling the
        // chart.
        chart.setVisibleXRangeMaximum(6);
        chart.animateXY(1000, 1000);
    }


    /**
     * Redraws the chart, for example after setTimeList changes the labels for the current data.
     */
    public void refreshChart() {
        chart.invalidate();

    }

    public void setTimeList(List<String> timeList) {
        this.timeList = timeList;
    }

    /**
     * One-time chart styling: only the left axis and the bottom x-axis are drawn, with no
     * description or legend, and scaling is disabled while touch stays on so the marker can show.
     */
    private void initChart(){
        chart.getAxisLeft().setDrawAxisLine(false);
        chart.getAxisRight().setEnabled(false);
        chart.getDescription().setEnabled(false);
        chart.getXAxis().setTextColor(context.getResources().getColor(R.color.color_2e2e2e));
        chart.getXAxis().setTextSize(11); //坐标字体大小
        chart.getAxisLeft().setTextColor(context.getResources().getColor(R.color.color_2e2e2e));
        chart.getAxisLeft().setTextSize(11);//坐标字体大小
        chart.getXAxis().setGridLineWidth(1f); //设置网格线的宽度
        chart.getXAxis().setGridColor(context.getResources().getColor(R.color.color_chart_bg_line)); //设置网格线的颜色
        chart.getAxisLeft().setGridLineWidth(1f); //设置网格线的宽度
        chart.getAxisLeft().setGridColor(context.getResources().getColor(R.color.color_chart_bg_line)); //设置网格线的颜色
        chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
        // Adds 20 percent of the range as empty space above the top value.
        chart.getAxisLeft().setSpaceTop(20);
        // A granularity of 1 keeps left-axis labels on whole-number steps.
        chart.getAxisLeft().setGranularity(1f);
        chart.getXAxis().setValueFormatter(new ValueFormatter() {
            @Override
            public String getFormattedValue(float value) {
                // The x value is used as an index into timeList, and the label is the third
                // dash-separated part, so a year-month-day string shows only its day.
                String s = timeList.get((int) value);
                String[] split = s.split("-");
                return split[2];
            }
        });
        chart.getXAxis().setAxisLineWidth(0);
        chart.setScaleEnabled(false);
        chart.setTouchEnabled(true);
        Legend l = chart.getLegend();
        l.setEnabled(false);

        ShopMarkerView mv = new ShopMarkerView(context, R.layout.shop_marker_view);
        // Lets the marker keep itself within the chart's bounds when it is drawn.
        mv.setChartView(chart); // For bounds control
        chart.setMarker(mv); // Set the marker to the chart
        chart.setPinchZoom(true);

    }

}
