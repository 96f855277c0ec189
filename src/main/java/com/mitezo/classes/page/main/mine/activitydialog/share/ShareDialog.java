/*
 * Runs a share screen that takes a bitmap, a piece of text or a link and sends it to WeChat chat,
 * WeChat timeline, QQ or Qzone, or saves the bitmap locally. Static launchers start the screen
 * over the newest activity with a "type" extra: none for a plain bitmap, "1" for a bitmap with
 * preview, "2" for text and "3" for a link. A bitmap passes through the static field bit, not
 * through the Intent. ShareDialogView turns button taps into calls to the share methods, which
 * build QQ parameter bundles or WeChat requests. Results come back through the QQ listener
 * methods, reached through onActivityResult, or through onResp for WeChat; each result path closes
 * the screen and shows a message.
 */
package com.mitezo.classes.page.main.mine.activitydialog.share;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.App;
import com.mitezo.classes.R;
import com.mitezo.classes.utils.CommonUtils;
import com.mitezo.classes.utils.Util;
import com.mitezo.classes.wxapi.WxPayCallback;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.base.SuperApp;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.simple.eventbus.EventBus;

import timber.log.Timber;

/**
 * Controller half of the pair with ShareDialogView, which it reaches through view. It is also the
 * listener for QQ results and the WeChat callback target.
 */
public class ShareDialog extends BaseController<ShareDialogView> implements IUiListener, WxPayCallback {

    /**
     * Set by shareBitmap and shareBitmapPreview just before startActivity, then read by initData
     * and the image share methods. Because it is static, a newer launch overwrites it while an
     * older screen may still be open.
     */
    private static Bitmap bit = null;
    /**
     * Snapshot of bit taken in initData. onDestroy compares it with bit so that this screen only
     * recycles the bitmap it was opened with.
     */
    private Bitmap shownBit;
    /**
     * Created lazily by initQQinstance. Every QQ and Qzone method calls that first, so this field
     * is non-null by the time shareQQ, shareQQZone or publishToQzone use it.
     */
    private Tencent qq;

    /**
     * Both storage permissions are requested together when saveBitmap finds write access missing.
     */
    private static String[] PERMISSIONS_STORAGE = new String[]{
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE"};
    /**
     * Request code that saveBitmap passes to requestPermissions.
     */
    int REQUEST_PERMISSION_CODE = 9879;

    /**
     * Reads the internal Window styleable array by reflection and resolves it against this
     * activity's theme. It then invokes the hidden static ActivityInfo.isTranslucentOrFloating on
     * the result. Any reflective failure is caught and gives false, so onCreate then skips the
     * orientation reset.
     */
    private boolean isTranslucentOrFloating() {
        boolean isTranslucentOrFloating = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            isTranslucentOrFloating = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isTranslucentOrFloating;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        //  Android 8.0 透明窗口时重置屏幕方向
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O && isTranslucentOrFloating()) {
            boolean result = fixOrientation();
            Timber.e("onCreate fixOrientation when Oreo, result = " + result );
        }
        super.onCreate(savedInstanceState);
    }
    /**
     * Reaches Activity's private mActivityInfo by reflection and sets its screenOrientation to
     * UNSPECIFIED. Returns true on success and false if the field lookup or access throws. The
     * result is only logged.
     */
    private boolean fixOrientation() {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo o = (ActivityInfo) field.get(this);
            o.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            field.setAccessible(false);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }



    @Override
    protected void initData() {
        // Makes onResp reachable for WeChat results. onDestroy undoes this registration.
        App.registerWxCallback(this);
        shownBit = bit;
        Intent intent = getIntent();
        String type = intent.getStringExtra("type");
        // Type "1" shows the bitmap and reveals the download button. Type "2" hides the QQ button.
        // Any other type, including null from shareBitmap, leaves the layout as inflated.
        if (TextUtils.equals("1", type)) {
            view.showPreview(bit);
        } else if (TextUtils.equals("2", type)) {//文字类型
            view.showViewType(2);//禁用qq分享
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        App.unRegisterWxCallback(this);

        // Recycles only if bit is still the bitmap this screen captured. If a later launch
        // replaced bit, the comparison fails and the newer bitmap survives. Setting bit to null
        // keeps later share calls from touching a recycled bitmap.
        if (bit != null && bit == shownBit) {
            bit.recycle();
            bit = null;
        }
    }


    /**
     * Writes the bitmap to a file first, then hands the path to the String overload. saveBitmap
     * may return "" or null instead of a path.
     */
    public void shareQQImage(String title, String content, String targetUrl, Bitmap bitmap) {
        initQQinstance();
        shareQQImage(title,content,targetUrl,saveBitmap(bitmap));
    }


    public void shareQQZoneImage(String title, Bitmap bitmap) {
        initQQinstance();
        shareQQZone(title, saveBitmap(bitmap));
    }

    public void shareImage2WxSceneSession(Bitmap bitmap) {
         shareWxImage(bitmap,SendMessageToWX.Req.WXSceneSession);
    }

    public void shareImage2WXSceneTimeline(Bitmap bitmap) {
          shareWxImage(bitmap,SendMessageToWX.Req.WXSceneTimeline);
    }

    /**
     * Reuses the existing instance, so repeated shares go through one Tencent object per screen.
     */
    private void initQQinstance(){
        if (qq == null) {
            qq = Tencent.createInstance("YOUR_QQ_APP_ID", this);
        }
    }


    /**
     * Produces a local PNG path for QQ and Qzone. Above API 21, if write permission is missing, it
     * requests permission, shows a hint and returns "" without saving, so the user must share
     * again after granting. On API 24 and up it writes into the app cache directory. Below API 24
     * it uses a "Camera" folder under external storage, returning null when the storage root did
     * not exist at call time or the folder cannot be made.
     */
    public String saveBitmap(Bitmap bitmap) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (ContextCompat.checkSelfPermission(this,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);//缺少权限时，进入权限配置页面
                view.showMessage("请授予文件存储权限,否则文件保存将无法继续~");
                return "";
            }
        }
        File fileDir = null;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            fileDir = SuperApp.getAppContext().getCacheDir();
        } else {
            File sdCardDir = Environment.getExternalStorageDirectory();//获取SDCard目录
            if (!sdCardDir.exists()) {
                if (sdCardDir.mkdir()) {
                    String catalog = sdCardDir.getPath() + "/Camera";
                    File cameraDir = new File(catalog);
                    if (!cameraDir.exists()) {
                        cameraDir.mkdir();
                    }
                }
                return null;
            } else {
                String catalog = sdCardDir.getPath() + "/Camera";
                fileDir = new File(catalog);
                if (!fileDir.exists()) {
                    if (!fileDir.mkdir()) {
                        return null;
                    }
                }
            }
        }
        String appName = getResources().getString(R.string.application_name);
        // Example: "<dir>/<application_name><currentTimeMillis>.png". The timestamp keeps names
        // distinct between calls.
        String path = fileDir.getPath() + "/" + appName + System.currentTimeMillis() + ".png";
        File file = new File(path);

        // A failed PNG write gives null rather than a partial path.
        if (!writePngFile(file, bitmap)) {
            return null;
        }
        return path;
    }

    public boolean writePngFile(File file, Bitmap bmp) {
        return CommonUtils.writePngFile(file, bmp);
    }


    /**
     * Sends req_type 3 to Qzone. The imageUrl list is added only for a non-empty path, so an empty
     * result from saveBitmap posts the title alone.
     */
    private void shareQQZone(String title, String url) {
        //分享内容
        Bundle params = new Bundle();
        params.putInt("req_type", 3);//类型设置，
        params.putString("summary", title);//标题
        if (!TextUtils.isEmpty(url)) {
            ArrayList<String> uriParams = new ArrayList<>();
            // On API 24 and up, the file goes through CommonUtils.insertImage and Util.getPath,
            // and the path they return replaces the original.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                url = Util.getPath(this, CommonUtils.insertImage(url, this));//安卓7.0处理
            }
            uriParams.add(url);
            params.putStringArrayList("imageUrl", uriParams);//图片路径
        }
        qq.publishToQzone(this, params, this);

    }

    public void shareQQZoneUrl(String title, String details, String url) {
        initQQinstance();
        Bundle params = new Bundle();
        params.putInt("req_type", 3);
        params.putString("title", title);//标题
        // The link is appended after a newline, e.g. details "Join us" and url "u" give "Join
        // us\nu".
        params.putString("summary", details+"\n"+url);//摘要
        params.putString("targetUrl", url);//内容地址
        qq.publishToQzone(this, params, this);
    }

    public void shareQQZoneText(String text) {
        initQQinstance();
        Bundle params = new Bundle();
        // 设置分享类型
        params.putInt("req_type", 3);
        //构造要分享的内容
        params.putString("summary", text);
        qq.publishToQzone(this, params, this);
    }





    /**
     * 分享图片到qq app
     */
    public void shareQQImage(String title,String content,String targetUrl, String imageLocalUrl) {
        initQQinstance();
        shareQQ(title,content,targetUrl,imageLocalUrl);
    }

    /**
     * Shares an image to QQ with req_type 5 and cflag 2. Like shareQQZone, on API 24 and up it
     * first runs the local path through insertImage and getPath.
     */
    private void shareQQ(String title, String text, String targetUrl, String imageLocalUrl) {
        Bundle params = new Bundle();
        params.putInt("req_type", 5);
        params.putString("title", title);
        params.putString("summary", text);
        params.putString("targetUrl", targetUrl);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            imageLocalUrl = Util.getPath(this, CommonUtils.insertImage(imageLocalUrl, this));//安卓7.0处理
        }
        params.putString("imageLocalUrl", imageLocalUrl);//   本地图片
        params.putString("appName", getResources().getString(R.string.application_name));
        params.putInt("cflag", 2);
        qq.shareToQQ(this, params, this);
    }
    /**
     * 图文 分享到qq网址 app
     */
    public void shareURLText(String title, String text, String targetUrl) {
        initQQinstance();
        Bundle params = new Bundle();
        params.putInt("req_type", 1);
        params.putString("title", title);
        params.putString("summary",  text);
        params.putString("appName", getResources().getString(R.string.application_name));
        params.putString("targetUrl",  targetUrl);
        qq.shareToQQ(this, params, this);
    }


    @Override
    public void onComplete(Object response) {
        shareMonitorCard();
        finish();
        view.showMessage("分享成功~");
    }

    /**
     * Posts "3" under the tag "share_monitor_card", but only when the screen was opened by
     * shareURL.
     */
    private void shareMonitorCard() {
        String type = getIntent().getStringExtra("type");
        if ("3".equals(type)) {
            EventBus.getDefault().post(type, "share_monitor_card");
        }
    }

    @Override
    public void onError(UiError e) {
        shareMonitorCard();
        finish();
        view.showErrorMessage("分享失败~");
    }

    @Override
    public void onCancel() {
        shareMonitorCard();
        finish();
        view.showWarningMessage("取消分享~");
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes every result to the Tencent SDK with this as listener. This is how QQ outcomes
        // reach onComplete, onError or onCancel.
        Tencent.handleResultData(data, this);
    }



    /**
     * Static, so it can be used without an open screen. It sends the full bitmap as an image
     * object with a 150x150 JPEG thumbnail at quality 100. flag picks the chat or timeline scene.
     */
    public static void shareWxImage(Bitmap bitmapObj,int flag) {
        IWXAPI api = App.getWXApi();

        WXImageObject imgObj = new WXImageObject(bitmapObj);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        Bitmap thumbBmp = Bitmap.createScaledBitmap(bitmapObj, 150, 150, true);
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        thumbBmp.compress(Bitmap.CompressFormat.JPEG, 100, output);
        msg.thumbData = output.toByteArray();

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("img");
        req.message = msg;
        req.scene = flag;
        req.userOpenId = "YOUR_WX_APP_ID";
        api.sendReq(req);
    }

    /**
     * Joins the type and the current millis, e.g. "img" at 12345 gives "img12345". An empty or
     * null type gives just "12345".
     */
    private static String buildTransaction(String type) {
        return TextUtils.isEmpty(type) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }
    /**
     * 微信分享图片
     */
    public void shareWeChat() {
        shareImage2WxSceneSession(bit);
    }
    /**
     * Sends the "details" extra as both the text body and the description. flag picks the chat or
     * timeline scene.
     */
    public void shareWeChatText(int flag) {
        IWXAPI api = App.getWXApi();

        Intent intent = getIntent();
        String details = intent.getStringExtra("details");
        WXTextObject textObj = new WXTextObject();
        textObj.text = details;

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObj;
        msg.description = details;

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("text");
        req.message = msg;
        req.scene = flag;
        api.sendReq(req);
    }

    /**
     * 分享网页
     * @param url
     * @param title
     * @param details
     * @param flag
     */
    public static void shareStaticWeChatUrl(String url,String title,String details,int flag) {
        IWXAPI api = App.getWXApi();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = details;
        Bitmap bmp = BitmapFactory.decodeResource(App.getAppContext().getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(bmp, 32 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        req.userOpenId = "YOUR_WX_APP_ID";

        api.sendReq(req);
    }
    /**
     * 分享网页
     * @param flag
     */
    public void shareWeChatUrl( int flag) {
        Intent intent = getIntent();
        String url = intent.getStringExtra("url");
        String title = intent.getStringExtra("title");
        String details = intent.getStringExtra("details");

        IWXAPI api = App.getWXApi();

        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
         msg.title = title;
        msg.description = details;
        Bitmap bmp = BitmapFactory.decodeResource(getResources(), R.mipmap.ic_launcher);
        msg.thumbData = bmpToByteArray(bmp, 32 * 1024);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = buildTransaction("webpage");
        req.message = msg;
        req.scene = flag;
        req.userOpenId = "YOUR_WX_APP_ID";

        api.sendReq(req);
    }
    /**
     * Tries PNG first. While the output exceeds maxLength, it re-encodes as JPEG at quality 100,
     * 90 and so on down to 20, then stops. For example, with a 32 KB limit: PNG 50 KB, then JPEG
     * 100 at 40 KB, then JPEG 90 at 30 KB, which ends the loop. The result can still exceed
     * maxLength if quality 20 is not enough.
     */
    public static byte[] bmpToByteArray(final Bitmap bmp, final int maxLength) {
        ByteArrayOutputStream output = new ByteArrayOutputStream();
        int quality = 100;
        bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
        while (true) {
            final int length = output.toByteArray().length;
            if (length <= maxLength) {
                break;
            }
            output.reset();
            bmp.compress(Bitmap.CompressFormat.JPEG, quality, output);
            quality -= 10;
            if (quality == 10) {
                break;
            }
        }
        return output.toByteArray();
    }
    /**
     * 微信分享朋友圈
     */
    public void shareFriendsCircle() {
        shareImage2WXSceneTimeline(bit);
    }
    /**
     * Only shows a toast. It is the target of the QQ button for bitmap types.
     */
    public void shareQQ() {
        Toast.makeText(this, "暂不可用", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shares the static bitmap to Qzone, with the "title" extra as its text.
     */
    public void shareQQZone() {
        Intent intent = getIntent();
        String  title= intent.getStringExtra("title");
        shareQQZoneImage(title, bit);
    }

    public void shareDownload(){
        // An empty result means nothing was saved, so the success message appears only when a path
        // came back.
        String imgUrl = CommonUtils.saveBitmap(this, bit);
        if (TextUtils.isEmpty(imgUrl)) {
            return;
        }
        view.showMessage("保存成功,请到图库查看~");
    }

    /**
     * weixin 回调
     *
     * @param resp 结果
     */
    @Override
    public void onResp(BaseResp resp) {
        // Only send-message responses are acted on. Success posts the event for every share type,
        // unlike the QQ path. Every response is logged as JSON.
        if (resp.getType() == ConstantsAPI.COMMAND_SENDMESSAGE_TO_WX) {
            int i = resp.errCode;
            if (i == BaseResp.ErrCode.ERR_OK) {

                EventBus.getDefault().post(String.valueOf(resp.getType()), "share_monitor_card");
                finish();
                view.showMessage("分享成功");
            } else if (i == BaseResp.ErrCode.ERR_USER_CANCEL) {
                finish();
                view.showWarningMessage("取消分享");
            } else {
                finish();
                view.showErrorMessage( "分享失败");
            }
        }
        String s = JSON.toJSONString(resp);
        Timber.e(s);
    }


    /**
     * Launches over the last activity in App's list, so that list must not be empty. No "type"
     * extra is set.
     */
    public static void shareBitmap(Bitmap bit,String title,String details) {
        ShareDialog.bit = bit;
        List<Activity> activitys = App.getActivities();
        Activity activity = activitys.get(activitys.size() - 1);
        Intent intent = new Intent(activity, ShareDialog.class);
        intent.putExtra("title",title);
        intent.putExtra("details",details);
        activity.startActivity(intent);
    }

    /**
     * Type "1" makes initData show the preview and the download button.
     */
    public static void shareBitmapPreview(Bitmap bit,String title,String details) {
        ShareDialog.bit = bit;
        List<Activity> activitys = App.getActivities();
        Activity activity = activitys.get(activitys.size() - 1);
        Intent intent = new Intent(activity, ShareDialog.class);
        intent.putExtra("title",title);
        intent.putExtra("details",details);
        intent.putExtra("type", "1");
        activity.startActivity(intent);
    }

    /**
     * Type "2" carries only text. bit is left as it was.
     */
    public static void shareText(String details,String title) {
        List<Activity> activitys = App.getActivities();
        Activity activity = activitys.get(activitys.size() - 1);
        Intent intent = new Intent(activity, ShareDialog.class);
        intent.putExtra("details",details);
        intent.putExtra("title",title);
        intent.putExtra("type", "2");
        activity.startActivity(intent);
    }

    /**
     * 分享app
     * @param title
     * @param details
     * @param url
     */
    public static void shareURL(String title, String details,String url) {
        List<Activity> activitys = App.getActivities();
        Activity activity = activitys.get(activitys.size() - 1);
        Intent intent = new Intent(activity, ShareDialog.class);
        intent.putExtra("title", title);
        intent.putExtra("url", url);
        intent.putExtra("details", details);
        intent.putExtra("type", "3");
        activity.startActivity(intent);
    }
    /**
     * weixin 请求
     *
     * @param req 用来监听微信向应用发出的消息
     */
    @Override
    public void onReq(BaseReq req) {
    }

}
