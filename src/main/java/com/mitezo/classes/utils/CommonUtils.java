/*
 * Static helpers used across the app: reading the install channel and a printable user agent,
 * formatting numbers, dates and percentages, making random digits, routing banner taps and push
 * payloads to activities, drawing rounded or QR bitmaps, copying text, and saving files into the
 * MediaStore. Saving chains several calls: saveBitmap writes a PNG through writePngFile, then on
 * Android Q and later hands it to insertImage, which copies it through writeFile while the new
 * entry is flagged pending. The only shared mutable state is lastClickTime, read and rewritten by
 * isDoubleClick, and settingBean, the fallback that getSettingBean creates once and then reuses.
 */
package com.mitezo.classes.utils;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.webkit.WebSettings;
import android.widget.Toast;

import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.mitezo.classes.App;
import com.mitezo.classes.entity.SettingBean;
import com.mitezo.classes.network.Api;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsActivity;
import com.mitezo.classes.page.main.home.course.detail.CourseDetailsNoVideoActivity;
import com.mitezo.classes.page.main.mine.message.MessageActivity;
import com.mitezo.classes.page.main.mine.taobao.BindTaoBaoActivity;
import com.mitezo.classes.page.vip.VipActivity;
import com.mitezo.classes.webview.WebViewActivity;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.regex.Pattern;

import okio.BufferedSource;
import okio.Okio;

import timber.log.Timber;

public class CommonUtils {

    /**
     * Fallback settings object, created lazily by getSettingBean when the memory cache holds no
     * "settings" entry, and returned by it on every later miss.
     */
    public static SettingBean settingBean;
    /**
     * Time in milliseconds of the previous isDoubleClick call; it starts at 0, so the first call
     * is never a double click.
     */
    private static long lastClickTime;
    /**
     * Window in milliseconds within which a second isDoubleClick call counts as a double click.
     */
    private static final int SPACE_TIME = 500;
    /**
     * Alphabet for getRandomNum(int): decimal digits only.
     */
    private static final String SYMBOLS = "0123456789";
    private static final String VIDEO_BASE_URI = "content://media/external/video/media";
    /**
     * Request code passed to requestPermissions in saveBitmap; the grant result comes back to the
     * activity's onRequestPermissionsResult under this code.
     */
    static int REQUEST_PERMISSION_CODE = 9879;
    private static String[] PERMISSIONS_STORAGE = {"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"

    };


    /**
     * 获取渠道名
     */
    public static String getChannelName(Application app) {
        // Returned only when the package lookup throws or no meta-data bundle exists.
        String channelName = "developer-default";
        try {
            PackageManager packageManager = app.getPackageManager();
            if (packageManager != null) {
                ApplicationInfo applicationInfo = packageManager.getApplicationInfo(app.getPackageName(), PackageManager.GET_META_DATA);
                if (applicationInfo != null) {
                    if (applicationInfo.metaData != null) {
                        // Bundle.getString gives null when the key is absent, so a manifest with
                        // meta-data but without this key makes the method return null, not the
                        // default.
                        channelName = applicationInfo.metaData.getString("UM_CHANNEL_KEY");
                    }
                }
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return channelName;
    }

    /**
     * 获取app的user-agent
     */
    public static String getUserAgent() {
        String userAgent = "";
        // WebSettings.getDefaultUserAgent exists from API 17; older devices, and any failure on
        // newer ones, fall back to the JVM "http.agent" property.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            try {
                userAgent = WebSettings.getDefaultUserAgent(App.getAppContext());
            } catch (Exception e) {
                userAgent = System.getProperty("http.agent");
            }
        } else {
            userAgent = System.getProperty("http.agent");
        }
        StringBuffer sb = new StringBuffer();
        for (int i = 0, length = userAgent.length(); i < length; i++) {
            char c = userAgent.charAt(i);
            if (c <= '\u001f' || c >= '\u007f') {
                // 非ASCII可见字符转义为\\uXXXX
                sb.append(String.format("\\u%04x", (int) c));
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    public static boolean isMatch(String regex, CharSequence input) {
        // Pattern.matches requires the whole input to match; null or empty input gives false even
        // when the regex would accept an empty string.
        return input != null && input.length() > 0 && Pattern.matches(regex, input);
    }

    @SuppressLint("DefaultLocale")
    public static String numInt2String(int num) {
        String str;
        if (num >= 11000) {
            str = String.format("%d.%d万", num / 10000, num % 10000 / 1000);
        } else if (num >= 10000 && num < 11000) {
            str = "1万";
        } else {
            str = String.valueOf(num);
        }
        return str;

    }

    public static void bannerTurn(Context context, int jumpWay, String url, String thirdUrl) {
        // jumpWay 1 opens url in the in-app web view, 2 opens thirdUrl, 3 shows url as an image;
        // any other value does nothing.
        switch (jumpWay) {
            case 1://app内页面跳转(url)
                // An empty url or one ending in ".html" is given the fixed title "网页"; otherwise
                // no title is passed and turnWebView leaves url_title out.
                if (TextUtils.isEmpty(url) || url.endsWith(".html")) {
                    turnWebView(context, url, "网页");
                } else {
                    turnWebView(context, url, null);
                }
                break;
            case 2://第三方页面跳转(thirdUrl)
                // Links containing "/vippage" go to the VIP page instead of outside the app.
                if (thirdUrl.contains("/vippage")) {
                    VipActivity.jumpTo2Me();
                } else {
                    Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(thirdUrl));
                    // The view intent is started only when at least one activity can resolve it,
                    // so an unhandled scheme is silently ignored instead of throwing
                    // ActivityNotFoundException.
                    if (!context.getPackageManager().queryIntentActivities(intent, 0).isEmpty()) {
                        context.startActivity(intent);
                    }
                }
                break;
            case 3://图片
                turnWebViewImg(context, url);
                break;
        }

    }

    /**
     * 判断是否为需要特殊适配的机型
     */
    public static boolean isStrangePhone() {
        // Compares Build.DEVICE case-insensitively against a fixed list; the last two entries also
        // require a matching Build.MANUFACTURER. Any other device gives false.
        boolean strangeFlag = false;
        if ("mx5".equalsIgnoreCase(Build.DEVICE)) {
            strangeFlag = true;
        } else if ("Redmi Note2".equalsIgnoreCase(Build.DEVICE)) { // 红米note2
            strangeFlag = true;
        } else if ("Z00A_1".equalsIgnoreCase(Build.DEVICE)) {
            strangeFlag = true;
        } else if ("hwH60-L02".equalsIgnoreCase(Build.DEVICE)) {
            strangeFlag = true;
        } else if ("hermes".equalsIgnoreCase(Build.DEVICE)) {
            strangeFlag = true;
        } else if ("V4".equalsIgnoreCase(Build.DEVICE) && "Meitu".equalsIgnoreCase(Build.MANUFACTURER)) { // 美图V4
            strangeFlag = true;
        } else if ("m1metal".equalsIgnoreCase(Build.DEVICE) && "Meizu".equalsIgnoreCase(Build.MANUFACTURER)) { // 魅族
            strangeFlag = true;
        }
        return strangeFlag;
    }

    public static String getPhoneFirstNum() {
        int[] iNum = {134, 135, 136, 137, 138, 139, 147, 150, 151, 152, 157, 158, 159, 170,
                178, 182, 183, 184, 187, 188, 130, 131, 132, 145, 155, 156, 170, 171, 175, 176, 185,
                186, 133, 149, 153, 170, 173, 177, 180, 181, 189};
        // Picks a uniformly random index over the whole array, both ends included, and returns
        // that three-digit prefix as text.
        int index = getRandomNum(0, iNum.length - 1);
        return String.valueOf(iNum[index]);
    }

    public static int getRandomNum(int min, int max) {
        Random random = new Random();
        // Both bounds are inclusive: (0, 3) calls nextInt(4) and yields 0 to 3. max must be at
        // least min, or nextInt throws IllegalArgumentException.
        int randomNum = random.nextInt(max - min + 1) + min;
        return randomNum;
    }

    public static String getRandomNum(int count) {
        Random random = new Random();
        char[] ch = new char[count];
        for (int i = 0; i < count; i++) {
            // Each position is an independent random digit, so the result may start with '0'; a
            // count of 0 returns an empty string.
            char ss = SYMBOLS.charAt(random.nextInt(SYMBOLS.length()));
            ch[i] = ss;
        }
        return new String(ch);

    }

    public static int getCurrentHourTime() {
        Date nowDate = new Date(System.currentTimeMillis());
        // "HH" is the 24-hour field, so the parsed hour ranges from 0 to 23 in the default time
        // zone.
        String s = new SimpleDateFormat("HH:mm").format(nowDate);
        String result[] = s.split(":");
        return Integer.parseInt(result[0]);
    }

    public static String getCurrentTime() {
        Date nowDate = new Date(System.currentTimeMillis());
        String s = new SimpleDateFormat("yyyy-MM-dd").format(nowDate);
        return s;
    }

    public static String getTimeString(long date) {
        String s = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(date));
        return s;
    }

    public static String getTimeDayString(long date) {
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(date));
        String result[] = s.split("-");
        // Returns the two-digit day of the month, e.g. "05" for the fifth.
        return result[2];
    }

    public static String getTimeDay(long days) {
        long time = System.currentTimeMillis();
        // Subtracts whole 24-hour days from now in milliseconds; a negative days value gives a
        // future date. The 1000L keeps the product in long arithmetic.
        time -= days * 24 * 60 * 60 * 1000L;
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(time));
        return s;
    }

    /**
     * 两个日期相差的天数（绝对值）
     */
    public static int getDistanceTime(Date date1, Date date2) {
        long time1 = date1.getTime();
        long time2 = date2.getTime();
        long diff;
        if (time1 < time2) {
            diff = time2 - time1;
        } else {
            diff = time1 - time2;
        }
        // The difference is truncated to whole days: 36 hours apart gives 1. The divisor
        // 86,400,000 still fits in an int.
        return (int) (diff / (1000 * 60 * 60 * 24));
    }

    public static int judgeDateBigSmall(Date date1, Date date2) {
        long day1 = date1.getTime();
        long day2 = date2.getTime();
        // Compares the instants in milliseconds: 1 when date1 is later, 0 when equal, -1 when
        // earlier.
        if (day1 > day2)
            return 1;
        else if (day1 == day2)
            return 0;
        else
            return -1;
    }

    public static Date convertString2Date(String date) {
        Date convertTime = null;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            // Parses in the default time zone, giving midnight of that day; returns null when the
            // text does not start with a yyyy-MM-dd date.
            convertTime = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertTime;
    }

    public static long convertString2long(String date) {
        Date convertTime = null;
        // Same parse as convertString2Date, returning the midnight instant in milliseconds.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
        try {
            convertTime = simpleDateFormat.parse(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return convertTime.getTime();
    }

    public static String getConvertNum(int first, int last) {
        if (last == 0) {
            return "0.00";
        }
        // Percentage with two decimals, e.g. first 1 and last 3 gives 33.333… and "33.33%". A zero
        // last returns "0.00" with no percent sign.
        float num = first * 100f / (float) last;
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        return df.format(num) + "%";
    }

    public static String getConvertFloatNum(float first, float last) {
        if (last == 0) {
            return "0.00";
        }
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Plain ratio, not a percentage: 1.5 over 2 gives "0.75"; a zero divisor returns "0.00".
        return df.format(first / last);
    }

    public static String getConvertNum(int value) {
        DecimalFormat df = new DecimalFormat("0.00");//格式化小数，不足的补0
        // Divides by 100, e.g. 1234 becomes "12.34" and 5 becomes "0.05".
        return df.format((float) value / 100f);
    }

    public static String getTimeFormat(int interval) {
        int randomNum = getRandomNum(0, interval);
        // Picks a random date from interval days ago up to today, both ends included, and formats
        // it as yyyy-MM-dd.
        long millis = System.currentTimeMillis() - randomNum * 24 * 60 * 60 * 1000L;
        String s = new SimpleDateFormat("yyyy-MM-dd").format(new Date(millis));
        return s;
    }

    public static void turnWebView(Context context, String url, String title) {
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("url", url);
        // Without a title the extra is left out altogether, not stored as an empty string.
        if (!TextUtils.isEmpty(title))
            mIntent.putExtra("url_title", title);
        context.startActivity(mIntent);
    }

    public static void turnWebViewImg(Context context, String imgUrl) {
        Intent mIntent = new Intent(context, WebViewActivity.class);
        mIntent.putExtra("url", imgUrl);
        // This flag tells WebViewActivity to treat url as an image; turnWebViewImg sets no title.
        mIntent.putExtra("url_is_img", true);
        context.startActivity(mIntent);
    }

    public static void finishCurrentPage() {
        List<Activity> mActivities = App.getActivities();
        // Takes the last entry of App.getActivities() as the current page; an empty list makes get
        // throw IndexOutOfBoundsException.
        Activity activity = mActivities.get(mActivities.size() - 1);
        if (activity instanceof BaseController) {
            ((BaseController) activity).finish();
        }
    }

    public static boolean isAppAlive() {
        List<Activity> mActivities = App.getActivities();
        Activity activity = mActivities.get(mActivities.size() - 1);
        if (activity instanceof BaseController) {
            // Reports whether the last activity in the list is resumed; any activity that is not a
            // BaseController gives false.
            return ((BaseController) activity).isResume();
        }
        return false;
    }

    public static void dealWithJPushBundle(Context context, Bundle bundle) {
        // The push extras arrive as a JSON string whose "type" selects the target page and whose
        // "data" carries its parameters. Any failure while parsing or routing, including missing
        // extras, is caught and printed.
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        Timber.e(extras);
        try {
            JSONObject object = JSON.parseObject(extras);
            String type = object.getString("type");
            if (TextUtils.isEmpty(type))
                return;
            int key = -1;
            // Maps the type string to an internal key; an unknown type leaves key at -1, which the
            // second switch ignores.
            switch (type) {
                case "courseDetail":
                    key = 3;
                    break;
                case "questionDetail":
                    key = 1;
                    break;
                case "taobaoInvalid":
                    key = 4;
                    break;
                case "vip":
                    key = 5;
                    break;
                case "messageList":
                    key = 0;
                    break;
                case "myQuestionDetail":
                    key = 2;
                    break;
            }
            // Keys: 0 message list, 1 question page, 2 own question page, 3 course page, 4 store
            // binding page, 5 VIP page.
            switch (key) {
                case 0:
                    goToMessageList(context);
                    break;
                case 1:
                    goToQuestionDetail(context, object.getString("data"));
                    break;
                case 3:
                    goToCourseDetail(object.getString("data"), context);
                    break;
                case 4:
                    goToTaoBaoBind(context);
                    break;
                case 5:
                    goToVip(context);
                    break;
                case 2:
                    // Here "data" is itself a JSON object; it is parsed twice to read questionId
                    // and userQuestionListId.
                    goToMyQuestionDetail(context, JSON.parseObject(object.getString("data")).getString("questionId"), JSON.parseObject(object.getString("data")).getString("userQuestionListId"));
                    break;
                default:
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private static void goToTaoBaoBind(Context context) {
        Intent intent = new Intent(context, BindTaoBaoActivity.class);
        // FLAG_ACTIVITY_NEW_TASK is required when starting an activity from a non-activity context
        // such as the one a push receiver gets.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void goToVip(Context context) {
        Intent intent = new Intent(context, VipActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void goToCourseDetail(String jsonString, Context context) {
        Intent intent;
        // Courses whose "classNum" is greater than 0 open the video detail page, the rest the page
        // without video; a non-numeric classNum throws NumberFormatException, which the caller
        // catches.
        if (Integer.parseInt(JSON.parseObject(jsonString).getString("classNum")) > 0) {
            intent = new Intent(context, CourseDetailsActivity.class);
        } else {
            intent = new Intent(context, CourseDetailsNoVideoActivity.class);
        }
        intent.putExtra("id", JSON.parseObject(jsonString).getString("classId"));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void goToMessageList(Context context) {
        Intent intent;
        intent = new Intent(context, MessageActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void goToQuestionDetail(Context context, String questionId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        // The question page is a web view whose URL is the question-detail base with the id
        // appended.
        intent.putExtra("url", Api.URL_QST_DETAIL + questionId);
        intent.putExtra("qst_title", "");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private static void goToMyQuestionDetail(Context context, String questionId, String readId) {
        Intent intent = new Intent(context, WebViewActivity.class);
        intent.putExtra("url", Api.URL_QST_DETAIL + questionId);
        intent.putExtra("qst_title", "");
        // readId must be numeric text; otherwise Integer.valueOf throws, which dealWithJPushBundle
        // catches.
        intent.putExtra("readId", Integer.valueOf(readId));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    public static void isUpdateUser(Context context, Bundle bundle) {
        String extras = bundle.getString("cn.jpush.android.EXTRA");
        try {
            String type = JSON.parseObject(extras).getString("type");
            Timber.e("type:" + type);
            if (TextUtils.isEmpty(type))
                return;
            switch (type) {
                case "message":
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public synchronized static boolean isDoubleClick() {
        long currentTime = System.currentTimeMillis();
        boolean isClick;
        // Any call less than or equal to 500 ms after the previous one returns true, e.g. calls at
        // 1000 and 1400 ms give false then true.
        if (currentTime - lastClickTime > SPACE_TIME) {
            isClick = false;
        } else {
            isClick = true;
        }
        // Updated on every call, including double clicks, so a steady run of taps under 500 ms
        // apart keeps returning true.
        lastClickTime = currentTime;
        return isClick;

    }

    public static Bitmap getRoundedCornerBitmap(Bitmap bitmap, float roundPx) {
        Bitmap output = Bitmap.createBitmap(bitmap.getWidth(), bitmap
                .getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);

        final int color = 0xff424242;
        final Paint paint = new Paint();
        final Rect rect = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        final RectF rectF = new RectF(rect);

        paint.setAntiAlias(true);
        // Clears the new ARGB_8888 canvas to transparent, so everything outside the rounded shape
        // stays transparent.
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(color);
        canvas.drawRoundRect(rectF, roundPx, roundPx, paint);

        // SRC_IN keeps the source pixels only where the rounded rectangle was drawn; the
        // rectangle's color is discarded and only its alpha acts as a mask.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, rect, rect, paint);

        return output;
    }

    public static Bitmap createQRImage(Context context, String url) {
        try {
            if (url == null || "".equals(url)) {
                return null;
            }
            // context must be an Activity, or the cast throws and null is returned. The side is
            // three fifths of the screen width, divided first: width 1080 gives 1080 / 5 = 216,
            // times 3 = 648 pixels square.
            int QR_WIDTH = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 5 * 3;
            int QR_HEIGHT = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth() / 5 * 3;
            Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // Highest error-correction level with a quiet-zone margin of four modules, both
            // applied by the zxing encoder.
            hints.put(EncodeHintType.MARGIN, 4);

            BitMatrix bitMatrix = new QRCodeWriter().encode(url,
                    BarcodeFormat.QR_CODE, QR_WIDTH, QR_HEIGHT, hints);
            int[] pixels = new int[QR_WIDTH * QR_HEIGHT];
            for (int y = 0; y < QR_HEIGHT; y++) {
                for (int x = 0; x < QR_WIDTH; x++) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, index y * width + x, with set modules
                        // opaque black and the rest opaque white.
                        pixels[y * QR_WIDTH + x] = 0xff000000;
                    } else {
                        pixels[y * QR_WIDTH + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(QR_WIDTH, QR_HEIGHT, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, QR_WIDTH, 0, 0, QR_WIDTH, QR_HEIGHT);
            return bitmap;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    public static boolean copy2cliped(String content) {
        try {
            Timber.e("copy2cliped " + content);
            ClipboardManager clipboard = (ClipboardManager) App.getAppContext()
                    .getSystemService(Context.CLIPBOARD_SERVICE);
            ClipData clip = ClipData.newPlainText("Label", content);
            // Returns true once the clip is set; any exception, such as a missing clipboard
            // service, is printed and gives false.
            clipboard.setPrimaryClip(clip);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static String saveBitmap(Activity context, Bitmap bitmap) {
        // Above API 21 without write permission, the method asks for both storage permissions,
        // shows a toast and returns "" without saving anything; the caller has to try again after
        // the grant.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP
                && ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(context, PERMISSIONS_STORAGE, REQUEST_PERMISSION_CODE);
            // Observable.create with a plain subscribe() runs the toast synchronously on the
            // calling thread.
            Observable.create(new ObservableOnSubscribe<Object>() {
                @Override
                public void subscribe(ObservableEmitter<Object> e) throws Exception {
                    Toast.makeText(context, "请授予文件存储权限,否则文件保存将无法继续~", Toast.LENGTH_SHORT).show();
                }
            }).subscribe();
            return "";
        }

        File sdDir;
        // From Android Q the PNG is first written to the app cache and then copied into the
        // MediaStore by insertImage; older versions write straight into the DCIM folder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            sdDir = context.getCacheDir();
        } else {
            sdDir = Environment.getExternalStorageDirectory();
            // When the external storage root does not exist, null is returned.
            if (!sdDir.exists()) {
                if (sdDir.mkdir()) {
                    String path = sdDir.getPath() + "/" + Environment.DIRECTORY_DCIM;
                    sdDir = new File(path);
                    if (!sdDir.exists()) {
                        if (!sdDir.mkdir()) {
                            return null;
                        }
                    }
                }
                return null;
            }
            String path = sdDir.getPath() + "/" + Environment.DIRECTORY_DCIM;
            sdDir = new File(path);

            // DCIM is created if absent; null is returned when that fails.
            if (!sdDir.exists()) {
                if (!sdDir.mkdir()) {
                    return null;
                }
            }
        }
        // The current time in milliseconds names the file, e.g. 1700000000000.png, so two saves in
        // the same millisecond would share a name.
        String path = sdDir.getPath() + "/" + System.currentTimeMillis() + ".png";
        File file = new File(path);
        writePngFile(file, bitmap);
        // Q and later publish through insertImage; older versions broadcast a media scan so
        // galleries pick up the new file.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            insertImage(path, context);
        } else {
            Uri uri = Uri.fromFile(file);
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            intent.setData(uri);
            context.sendBroadcast(intent);
        }

        return path;
    }

    public static boolean writePngFile(File file, Bitmap bitmap) {
        try (FileOutputStream fos = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument 100 has no effect; any exception is printed
            // and false is returned.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
            fos.flush();
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return false;
    }

    /**
     * 将视频插入媒体库
     *
     * @param path
     * @param context
     */
    public static void insertVideo(String path, Context context) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        int width;
        int height;
        int duration;
        try {
            // Reads width, height and duration (in milliseconds) before building the row; the
            // retriever is released in finally whether or not reading succeeds.
            retriever.setDataSource(path);
            width = Integer.parseInt(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH));
            height = Integer
                    .parseInt(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT));
            duration = Integer.parseInt(retriever
                    .extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
        } finally {
            try {
                retriever.release();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        long takeTime = System.currentTimeMillis();
        File file = new File(path);
        String title = file.getName();
        String displayName = file.getName();
        String mimeType = "video/mp4";
        ContentValues values = new ContentValues(9);
        values.put(MediaStore.Video.Media.TITLE, title);
        values.put(MediaStore.Video.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Video.Media.DATE_TAKEN, takeTime);
        // DATE_TAKEN is stored in milliseconds while DATE_MODIFIED is in seconds, hence the
        // division by 1000: 1700000000123 becomes 1700000000.
        values.put(MediaStore.Video.Media.DATE_MODIFIED, (takeTime / 1000));
        values.put(MediaStore.Video.VideoColumns.MIME_TYPE, mimeType);
        values.put(MediaStore.Video.VideoColumns.WIDTH, width);
        values.put(MediaStore.Video.VideoColumns.HEIGHT, height);
        values.put(MediaStore.Video.VideoColumns.RESOLUTION,
                Integer.toString(width) + "x" + Integer.toString(height));
        values.put(MediaStore.Video.VideoColumns.SIZE, new File(path).length());
        values.put(MediaStore.Video.Media.DURATION, duration);
        // IS_PENDING = 1 keeps the new item hidden from other apps while its bytes are copied. It
        // is reset to 0 once writeFile has copied them; after a failed copy the entry stays invisible.
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        // Inserts a new row into the external video collection; the file's bytes are copied into
        // it only afterwards.
        Uri uri = resolver.insert(Uri.parse(VIDEO_BASE_URI), values);

        if (writeFile(context, path, resolver, uri)) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            // The same values are reused with IS_PENDING now 0, publishing the item; the source
            // file is deleted only after a successful copy.
            resolver.update(uri, values, null, null);
            //拷贝完成后，删除源文件
            new File(path).delete();
        }
    }

    /**
     * 将图片插入到DOWNLOAD目录
     *
     * @param path
     * @param context
     * @return
     */
    @RequiresApi(api = Build.VERSION_CODES.Q)
    public static Uri insertImage(String path, Context context) {
        long takeTime = System.currentTimeMillis();
        File file = new File(path);
        String title = file.getName();
        String displayName = file.getName();
        // Any path not ending in ".png" is labelled image/jpeg.
        String mimeType = path.endsWith(".png") ? "image/png" : "image/jpeg";
        ContentValues values = new ContentValues(9);
        values.put(MediaStore.Images.Media.TITLE, title);
        values.put(MediaStore.Images.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Images.Media.DATE_TAKEN, takeTime);
        values.put(MediaStore.Images.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Images.Media.SIZE, new File(path).length());
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        // The row is created in the Downloads collection, not in the images collection; the
        // returned uri is the one the bytes were copied into.
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (writeFile(context, path, resolver, uri)) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            //拷贝完成后，删除源文件
            new File(path).delete();
        }
        return uri;
    }

    /**
     * Copies the whole file at path into the MediaStore item behind uri through okio. The cursor
     * count is only logged. Gives false after a failed copy, and callers then keep the item pending
     * and the source file.
     */
    private static boolean writeFile(Context context, String path, ContentResolver resolver, Uri uri) {
        try (OutputStream outputStream = resolver.openOutputStream(uri, "rw");
             BufferedSource buffer = Okio.buffer(Okio.source(new File(path)))) {
            // Copies the source until it is exhausted; try-with-resources then closes both the
            // buffer and the output stream. Only IOException is caught, so other exceptions reach
            // the caller.
            buffer.readAll(Okio.sink(outputStream));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later the four-argument query overload is available; it is used
                // here only to log the row count.
                Cursor cursor = context.getContentResolver().query(uri, null, null, null);
                if (cursor != null) {
                    Timber.e("writeFile result :" + cursor.getCount());
                    cursor.close();
                }
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void insertMusic(String path, Context context) {
        MediaPlayer player = new MediaPlayer();
        // If preparing the player throws IOException, duration stays 0 and the track is still
        // inserted; the player is released in every case.
        int duration = 0;
        try {
            player.setDataSource(path);
            player.prepare();
            duration = player.getDuration();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            player.release();
        }

        long takeTime = System.currentTimeMillis();
        File file = new File(path);
        String title = file.getName();
        String displayName = file.getName();
        String mimeType = "audio/x-mpeg";
        ContentValues values = new ContentValues(9);
        values.put(MediaStore.Audio.Media.TITLE, title);
        values.put(MediaStore.Audio.Media.DISPLAY_NAME, displayName);
        values.put(MediaStore.Audio.Media.DATE_TAKEN, takeTime);
        values.put(MediaStore.Audio.Media.MIME_TYPE, mimeType);
        values.put(MediaStore.Audio.Media.SIZE, new File(path).length());
        values.put(MediaStore.Audio.Media.DURATION, duration);
        values.put(MediaStore.Images.Media.IS_PENDING, 1);
        ContentResolver resolver = context.getContentResolver();
        // Audio is also inserted into the Downloads collection, flagged pending until writeFile
        // has copied the bytes.
        Uri uri = resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values);
        if (writeFile(context, path, resolver, uri)) {
            values.put(MediaStore.Images.Media.IS_PENDING, 0);
            resolver.update(uri, values, null, null);
            //拷贝完成后，删除源文件
            new File(path).delete();
        }
    }

    public static SettingBean getSettingBean() {
        SettingBean mSettingBean = MemoryCacheHelper.getObject("settings", SettingBean.class);
        // The cached "settings" object wins; otherwise the static fallback is created once and
        // reused, so the method does not return null.
        if (mSettingBean == null) {
            if (CommonUtils.settingBean == null) {
                CommonUtils.settingBean = new SettingBean();
            }
            mSettingBean = CommonUtils.settingBean;
        }
        return mSettingBean;
    }

}
