/*
 * Shows one commodity's detail page in a two-column grid whose adapter holds the title, prices,
 * HTML detail, merchant info, image banner, sales chart and a list of video items. The controller
 * pushes data in through loadData, initChartData, emptyChart and the dialog methods. Clicks on the
 * adapter's views and items go back to controller methods through onClick and the item listener.
 * onCreated must run first, because every other method uses the adapter it creates. A floating
 * button appears while the adapter's inflated view sits at the very top of the window, and it
 * scrolls the list back to the start.
 */
package com.mitezo.classes.page.main.home.commodity_detail;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.mitezo.classes.R;
import com.mitezo.classes.entity.CommodityChartBean;
import com.mitezo.classes.entity.HotVideo;
import com.mitezo.classes.page.player.PlayerActivity;
import com.mitezo.classes.utils.AlertDialogUtils;
import com.mitezo.classes.widget.GridSpacingItemDecoration2;
import com.qmuiteam.qmui.util.QMUIDisplayHelper;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.yzk.lightweightmvc.base.BaseView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import timber.log.Timber;

/**
 * Implements OnClickListener so that loadData can hand this view to the adapter as the target for
 * its view clicks.
 */
public class CommodityDetailView extends BaseView<CommodityDetailActivity> implements View.OnClickListener {

    @BindView(R.id.topbar)
    QMUITopBarLayout topbar;
    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.goto_top)
    ImageView goto_top;
    @BindView(R.id.refresh)
    SmartRefreshLayout refresh;

    private CommodityDetailAdapter commodityDetailAdapter;

    @Override
    public void onCreated() {
        topbar.setTitle("商品详情页");

        // The adapter is created only here, so calling any later method before onCreated would
        // dereference a null adapter.
        commodityDetailAdapter = new CommodityDetailAdapter(mController);
        // Two spans per row, with 11 dp spacing horizontally and vertically, including the outer
        // edges.
        GridLayoutManager manager = new GridLayoutManager(mController, 2);
        list.setLayoutManager(manager);
        GridSpacingItemDecoration2.Builder builder = GridSpacingItemDecoration2.newBuilder();
        builder.horizontalSpacing(QMUIDisplayHelper.dp2px(mController, 11));
        builder.verticalSpacing(QMUIDisplayHelper.dp2px(mController, 11));
        builder.includeEdge(true);
        GridSpacingItemDecoration2 gridSpacingItemDecoration2 = builder.build();
        gridSpacingItemDecoration2.setSkip(0);
        list.addItemDecoration(gridSpacingItemDecoration2);
        list.setAdapter(commodityDetailAdapter);

        /**
         * 滚动过程中回调
         */
        list.setOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // location[1] is the top y, in window pixels, of the adapter's inflated view. Only
                // an exact 0 shows the button: a y of 0 shows it, while a y of 240 or -5 hides it.
                View inflate = commodityDetailAdapter.getInflate();
                int[] location = new int[2];
                inflate.getLocationInWindow(location);
                if (location[1] == 0) {
                    goto_top.setVisibility(View.VISIBLE);
                }else{
                    goto_top.setVisibility(View.GONE);
                }
            }
        });

        goto_top.setOnClickListener(v -> {

            // Jumps to the first item without animation. The button is then made INVISIBLE,
            // keeping its space, until the next scroll callback decides again.
            manager.scrollToPosition(0);
            goto_top.setVisibility(View.INVISIBLE);
        });

        // Pull refresh reloads through the controller. Refresh and load-more are both switched off
        // just below, so this listener runs only if refreshing is enabled again.
        refresh.setOnRefreshListener(refreshLayout -> {
            mController.loadData();
        });//刷新

        refresh.setEnableLoadMore(false);//是否启用上拉加载更多功能
        refresh.setEnableRefresh(false);//是否启用刷新功能

        commodityDetailAdapter.fl_go2taobao_detail.setOnClickListener(v -> {
        });
    }

    /**
     * Fills the adapter from a flat string map. A missing key passes null to the matching setter.
     */
    public void loadData(Map<String, String> infos) {

        String commodityName = infos.get("commodityName");
        commodityDetailAdapter.setTitle(commodityName);
        String vipMoney = infos.get("vipMoney");
        commodityDetailAdapter.setTextCommission(vipMoney);
        String vipRatio = infos.get("vipRatio");
        commodityDetailAdapter.setTextVipRatio(vipRatio);
        String commodityMoney = infos.get("commodityMoney");
        commodityDetailAdapter.setText_price(commodityMoney);

        String commodityDetail = infos.get("commodityDetail");
        // The controller turns the raw detail into an HTML page, which is logged and then loaded
        // as text/html with a null base URL.
        String htmlData = mController.getHtmlData(commodityDetail);
        Timber.e(htmlData);

        commodityDetailAdapter.loadDataWithBaseURL(null, htmlData, "text/html");
        String merchantName = infos.get("merchantName");
        commodityDetailAdapter.setMerchantName(merchantName);
        String merchantLogo = infos.get("merchantLogo");
        commodityDetailAdapter.loadMerchantLogo(merchantLogo);
        String commodityImg = infos.get("commodityImg");

        // commodityImg must hold a JSON array of strings; for example ["a.jpg","b.jpg"] gives the
        // banner two images.
        String[] strings = JSON.parseObject(commodityImg, String[].class);
        commodityDetailAdapter.loadBanner(strings);

        // Routes clicks from the adapter's views to onClick below.
        commodityDetailAdapter.setOnClickListener(this);

        //setOnItemClickListener·
       commodityDetailAdapter.setOnItemClickListener((adapter, view, position) -> {

           // position indexes the adapter's data list directly. A null item or an empty video URL
           // shows an error message and stops before the player is opened.
           HotVideo hotVideo = commodityDetailAdapter.getData().get(position);
            if(null == hotVideo || TextUtils.isEmpty(hotVideo.getVideoUrl())){
                showErrorMessage("视频解析失败~");
                return;
            }

            // PlayerActivity receives the video URL under "url" and the share URL under
            // "douyYinUrl".
            Intent intent = new Intent(mController, PlayerActivity.class);
            intent.putExtra("url", hotVideo.getVideoUrl());
            intent.putExtra("douyYinUrl", hotVideo.getShareUrl());
            mController.startActivity(intent);
        });

        commodityDetailAdapter.setInfos(infos);

        // The store view is kept only when merchantId is present and not "0". A value of "0" or a
        // missing key sets its height to 0, while "57", for example, leaves it as laid out.
        if(!(infos.containsKey("merchantId") && !TextUtils.equals("0", infos.get("merchantId")))){
            commodityDetailAdapter.store_view.getLayoutParams().height = 0;
        }
    }

    public void emptyChart() {
        commodityDetailAdapter.setEmptyChart();
    }

    /**
     * Turns sales points into one line series in which x is the list index and y the sales count.
     * Time strings go to the adapter in the same order, so index i matches timesList[i]. For
     * example, [(t1,5),(t2,9)] gives entries (0,5) and (1,9) with max 9.
     */
    public void initChartData(List<CommodityChartBean> commodityChartBeans){
        List<String> timesList = new ArrayList<>();
        List<Integer> values = new ArrayList<>();
        for (CommodityChartBean commodityChartBean:commodityChartBeans){
            timesList.add(commodityChartBean.getTimestr());
            values.add(commodityChartBean.getSales());
        }
        ArrayList<ILineDataSet> iLineDataSets = new ArrayList<>();
        ArrayList<Entry> yVals = new ArrayList<>();
        for (int i = 0; i < values.size(); i++) {
            yVals.add(new Entry(i, values.get(i)));
        }

        // create a dataset and give it a type
        LineDataSet lineDataSet;
        lineDataSet = new LineDataSet(yVals, "commodityChart");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setLineWidth(2f);
        lineDataSet.setCircleRadius(4f);
        // Points and value labels are hidden. The line is filled, and a touch shows only a
        // vertical green highlight line.
        lineDataSet.setDrawCircles(false);
        lineDataSet.setDrawFilled(true);
        lineDataSet.setDrawValues(false);
        lineDataSet.setHighlightLineWidth(1f);
        lineDataSet.setDrawHighlightIndicators(true);
        lineDataSet.setDrawHorizontalHighlightIndicator(false);
        lineDataSet.setHighLightColor(mController.getResources().getColor(R.color.color_51c779));
        Drawable drawable = ContextCompat.getDrawable(mController, R.drawable.chart_fade);
        lineDataSet.setFillDrawable(drawable);

        int color = mController.getResources().getColor(R.color.color_51c779);
        lineDataSet.setColor(color);
        lineDataSet.setCircleColor(color);

        iLineDataSets.add(lineDataSet); // add the data sets

        // A fresh LineDataSet starts in LINEAR mode, so this flip leaves the single set drawn as a
        // cubic Bézier curve.
        for (ILineDataSet set : iLineDataSets) {
            LineDataSet s = ((LineDataSet) set);
            s.setMode(s.getMode() == LineDataSet.Mode.CUBIC_BEZIER
                    ? LineDataSet.Mode.LINEAR
                    : LineDataSet.Mode.CUBIC_BEZIER);
        }

        commodityDetailAdapter.refreshChart();
        commodityDetailAdapter.setTimeList(timesList);
        LineData data = new LineData(iLineDataSets);
        //需要知道最大值
        Integer max = (Integer)Collections.max(values);

        commodityDetailAdapter.setShopChartData(data,max);
        commodityDetailAdapter.refreshChart();

    }

    @Override
    public int setContentLayout() {
        return R.layout.coommodity_detail_activity_layout;
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id to the controller and ignores ids not listed. The banner case
        // enlarges the photo the adapter reports as current.
        switch (v.getId()) {
            case R.id.banner:
                mController.showBigPhoto(commodityDetailAdapter.getCurPhoto());
                break;
            case R.id.go_to_store_info:
                mController.go2StoreInfo();
                break;
            case R.id.copy_url:
                mController.copyUrl();
                break;
            case R.id.tv_get_res:
                mController.getResClick();
                break;
        }
    }

    public void showAffirmCopyDialog() {
        // Confirming calls getResAffirm. The button labels are replaced on the returned dialog, so
        // its layout must contain btn_alert_cancel and btn_alert_ok, or the cast view is null and
        // setText throws.
        AlertDialog dialog = AlertDialogUtils.showDialogLogout(mController, "确认获取素材", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mController.getResAffirm();
            }
        });
        ((TextView)dialog.findViewById(R.id.btn_alert_cancel)).setText("暂不获取");
        ((TextView)dialog.findViewById(R.id.btn_alert_ok)).setText("确认获取");
    }

    /**
     * Holds the most recent resource dialog; each call replaces it.
     */
    private AlertDialog showResDisplayDialog;
    public void showResDisplayDialog(String resMessage){
        // The first listener calls dontUseBaiduPan and the second calls copyUrlFromBaiDu.
        showResDisplayDialog = AlertDialogUtils.showDialogWithUserAgreement(mController, "复制这段内容后打开百度网盘手 机App，操作更方便哦",
                (dialog, which) -> mController.dontUseBaiduPan(),
                (dialog, which) -> mController.copyUrlFromBaiDu());
        // show() comes before findViewById so the dialog's content view exists when resMessage is
        // written into it.
        showResDisplayDialog.show();
        TextView tv_alert_content = showResDisplayDialog.findViewById(R.id.tv_alert_content);
        tv_alert_content.setText(resMessage);
    }

    public void hideBoomViewTitle() {
        // GONE removes the adapter's boom_video_title view from the layout, freeing its space.
        commodityDetailAdapter.boom_video_title.setVisibility(View.GONE);
    }
}
