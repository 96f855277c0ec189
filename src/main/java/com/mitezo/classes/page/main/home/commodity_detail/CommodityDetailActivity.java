/*
 * Drives a commodity detail screen. initData reads cached settings, fetching them when the cache
 * is empty, then registers for login notifications and calls loadData. loadData requests the
 * detail map and the sales chart and hands each result to the CommodityDetailView. The detail map
 * is kept in stringStringMap, and the copy, resource and photo actions return early while it is
 * still null. VIP-gated actions go through dispCopyUrl, and onLogin reloads the data when a
 * different user logs in. onDestroy unregisters the login callback that initData registered.
 */
package com.mitezo.classes.page.main.home.commodity_detail;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.CommodityChartBean;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.mitezo.classes.network.ResponseInfo;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.home.course.clover.BigPictureActivity;
import com.mitezo.classes.page.main.mine.attention.MyAttentionActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.utils.UserUtils;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;
import com.yzk.lightweightmvc.utils.QMUIStatusBarHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class CommodityDetailActivity extends BaseController<CommodityDetailView>  implements UserUtils.UserLoginNotifyCallBack{

    /**
     * Read from the memory cache under the "settings" key in initData; it stays null when the
     * cache had no entry at that point.
     */
    public SettingBean settingBean;
    private UserBean userBean;

    @Override
    protected void initData() {
        settingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // getSetting only fills the cache, so this instance keeps a null settingBean and later
        // cache readers see the fetched value.
        if(settingBean == null){
            getSetting();
        }
        // 亮色状态栏
        QMUIStatusBarHelper.setStatusBarLightMode(this);
        UserUtils.registerCallback(this);
        loadData();
    }

    /**
     * The callback parameter shadows the field, so the result is stored only in MemoryCacheHelper
     * under "settings".
     */
    private void getSetting(){
        Model.getSetting().compose(bindToLifecycle()).subscribe(new ApiCallback<SettingBean>() {
            @Override
            public void onResult(SettingBean settingBean) {
                MemoryCacheHelper.put("settings",settingBean);
            }
        });
    }
    /**
     * Fires two independent requests with the same id. The detail result fills the header and
     * stringStringMap, and the chart result fills or collapses the chart, so they may finish in
     * either order.
     */
    public  void  loadData(){
        Intent   intent = getIntent();
        Uri data = getIntent().getData();
        String  id = intent.getStringExtra("id");
        // When the activity is opened from a URI, its "id" query parameter replaces the "id"
        // extra, even if the parameter is absent and that yields null.
        if(data != null){
           id = data.getQueryParameter("id");
        }
        Model.getCommodityDetail(id).compose(bindToLifecycle()).subscribe(new ApiCallback<Map<String, String>>() {

            @Override
            public void onResult(Map<String, String> result) {
                // Saved before the view is filled so the clipboard, resource and photo actions can
                // read fields such as commodityUrl, baiduUrl and commodityImg.
                stringStringMap = result;
                view.loadData(result);
            }

            @Override
            public void onResultError(ResponseInfo resultInfo, Throwable t) {
                // Without the detail map the screen has nothing to show, so a failed detail
                // request closes the activity.
                finish();
                super.onResultError(resultInfo, t);
            }
        });
        Model.getCommoditySalesChart(id).compose(bindToLifecycle()).subscribe(new ApiCallback<List<CommodityChartBean>>() {
          @Override
          public void onResult(List<CommodityChartBean> commodityChartBeans) {
             // An empty list collapses the chart area instead of drawing an empty chart.
             if (commodityChartBeans.isEmpty()) {
                view.emptyChart();
              }else {
                view.initChartData(commodityChartBeans);
              }
           }

          @Override
          public void onResultError(ResponseInfo resultInfo, Throwable t) {
            super.onResultError(resultInfo, t);
            // A failed chart request only shows the server message and leaves the rest of the
            // screen working.
            view.showErrorMessage(resultInfo.getMsg());
          }
        });
        view.hideBoomViewTitle();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        UserUtils.unRegisterCallback(this);
    }

    /**
     * Wraps an HTML fragment in a full page whose viewport disables user zoom and whose CSS makes
     * every image full-width with auto height and removes all margins. A trailing empty paragraph
     * with a line break adds a small gap after the content.
     */
    public String getHtmlData(String bodyHTML) {
        String head = "<html><head><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, user-scalable=no\"> " +
                "<style>img{max-width: 100%; width:100%; height:auto;}*{margin:0px;}</style>" +
                "</head><body>";

        String foot = "<p><br/></p></body></html>";
        return head + bodyHTML + foot;
    }

    /**
     * Null until the first detail request succeeds, and replaced on every reload triggered by
     * onLogin.
     */
    private Map<String,String>  stringStringMap;

    public void go2StoreInfo() {
        if(stringStringMap == null){
            return;
        }
    }

    public  void   getResClick(){
        dispCopyUrl(()->{
            view.showAffirmCopyDialog();
        },true);
    }

    /**
     * Runs the action only for a logged-in user who is a VIP or when needVip is false. A logged-in
     * non-VIP with needVip true is sent to VipActivity, and a logged-out user is sent to
     * LoginActivity. Both callers pass true.
     */
    private void  dispCopyUrl(Runnable  runnable,boolean  needVip){
        if(UserUtils.isLogin()){
            if(UserUtils.isVip() || !needVip){
                runnable.run();
                return;
            }
            if(!UserUtils.isVip() && needVip){
                VipActivity.jumpTo2Me();
                return;
            }
        }else{
            startActivity(new Intent(this,LoginActivity.class));
        }
    }

    public  void  copyUrl(){
        dispCopyUrl(()->{
            copyUrlAffirm();
        },true);
    }
    public  void  copyUrlAffirm(){
        if(stringStringMap == null){
            return;
        }
        // The confirmation message is shown after copying, once the map exists.
        copyCommodityUrl();
        view.showMessage("商品链接已拷贝到剪贴板~");
    }

    private  void copyCommodityUrl(){
        if(stringStringMap == null){
            return;
        }
        // The clip label is fixed, and only the commodityUrl text matters to the clipboard.
        String commodityUrl = stringStringMap.get("commodityUrl");
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", commodityUrl);
        cmb.setPrimaryClip(mClipData);
    }

    public  void getResAffirm(){
        if(stringStringMap == null){
            return;
        }
        view.showResDisplayDialog(stringStringMap.get("baiduUrl"));
    }


    @Override
    public void onLogin( UserBean userBean) {
        // Objects.equals is null-safe, so a repeated notification for the same user does not
        // trigger a second reload.
        if(Objects.equals(this.userBean,userBean)){
            return;
        }
        this.userBean = userBean;
         loadData();
    }

    @Override
    public void onOutLogin( UserBean userBean) {

    }
    public  void  copyUrlFromBaiDu(){
        if(stringStringMap == null){
            return;
        }
        String packageName2="com.baidu.netdisk";
        String baiduUrl = stringStringMap.get("baiduUrl");

        // The link is copied before the app lookup, so it is on the clipboard even when the app
        // cannot be launched.
        ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label", baiduUrl);
        cmb.setPrimaryClip(mClipData);
        PackageManager packageManager = getPackageManager();
        Intent intent = new Intent();
        // getLaunchIntentForPackage returns null when the package is not installed or has no
        // launchable activity, and that case shows an error instead of starting anything.
        intent = packageManager.getLaunchIntentForPackage(packageName2);
        if(intent == null){
            view.showErrorMessage("未安装百度云盘,链接已拷贝到剪贴板~");
            return;
        }else
            startActivity(intent);
    }
    public  void dontUseBaiduPan(){
        Intent intent = new Intent(this,WebViewActivity.class);
        intent.putExtra("url","https://app.example/h5/baiduwangpan");
        startActivity(intent);
    }

    public void showBigPhoto(int index){
        if(stringStringMap == null){
            return;
        }
        // commodityImg holds a JSON array of image URLs.
        String[] photos = JSON.parseObject(stringStringMap.get("commodityImg"), String[].class);
        Intent intent = new Intent(this, BigPictureActivity.class);
        // putStringArrayListExtra needs an ArrayList, so the fixed-size list from Arrays.asList is
        // copied into one. index tells BigPictureActivity which picture to open first.
        List<String> strings = Arrays.asList(photos);
        ArrayList<String> pathArr = new ArrayList<>();
        pathArr.addAll(strings);
        intent.putStringArrayListExtra("pictures", pathArr);
        intent.putExtra("index", index);
        startActivity(intent);
    }

    /**
     * Started for a result with request code 9111, so the reply can be told apart from other
     * results this activity receives.
     */
    public void getResBindDy() {
            Intent  intent = new Intent(this, MyAttentionActivity.class);
            intent.putExtra("isCommody","");
            startActivityForResult(intent,9111);
    }
}
