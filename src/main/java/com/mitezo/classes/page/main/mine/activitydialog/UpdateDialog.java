/*
 * Checks the server for a new app version and either caches the result or shows this dialog
 * activity. checkUpdate passes the Model.version map to dispUpdateData. That method acts only when
 * newStatus is "1": updateStatus "2" stores the map under UPDATE_STATE, and any other value starts
 * UpdateDialog with the map entries as string extras. initData passes those extras to
 * UpdateDialogView. updateStatus "1" marks a forced update, which hides the dismiss button and
 * makes back presses do nothing. The activity uses the same API 26 orientation reflection as the
 * account notice.
 */
package com.mitezo.classes.page.main.mine.activitydialog;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.mitezo.classes.App;
import com.mitezo.classes.model.Model;
import com.mitezo.classes.network.ApiCallback;
import com.yzk.lightweightmvc.base.BaseController;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import timber.log.Timber;

public class UpdateDialog extends BaseController<UpdateDialogView> {
    @Override
    protected void initData() {
        Intent intent = getIntent();

        // Each extra is optional; a missing one leaves the layout's own text in place.
        if (intent.hasExtra("versionName")) {
            String str = intent.getStringExtra("versionName");
            view.setVersionName(str);
        }
        if (intent.hasExtra("updateMsg")) {
            String str = intent.getStringExtra("updateMsg");
            view.setUpdateMsg(str);
        }
        if (intent.hasExtra("updateStatus")) {
            String str = intent.getStringExtra("updateStatus");
            view.updateStatus(TextUtils.equals(str, "1"));
        }
    }

    /**
     * Opens the store page through a market: URI. NEW_TASK allows a non-Activity context to be
     * passed. If no app handles the URI, a toast says that no app market is installed.
     */
    public static void goToMarket(Context context, String packageName) {
        try {
            Uri uri = Uri.parse("market://details?id=" + packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ActivityNotFoundException anfe) {
            anfe.printStackTrace();
            Toast.makeText(context, "您的手机没有安装Android应用市场", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Same reflection check as in the account notice, reading this activity's theme attributes;
     * any failure gives false.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = this.obtainStyledAttributes(styleableRes);
            Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                    TypedArray.class);
            m.setAccessible(true);
            result = (boolean) m.invoke(null, ta);
            ta.recycle();
            m.setAccessible(false);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 在Android 8.0，如果设置了透明或者dialog的theme，不允许更改方向
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Only API 26 takes this path, and it runs before super.onCreate so the orientation is
        // cleared before the base creation code runs.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            if (isTranslucentOrFloating()) {
                boolean result = fixOrientation();
                Timber.e("onCreate fixOrientation when Oreo, result = " + result);
            }
        }
        super.onCreate(savedInstanceState);
    }

    // 8.0在透明主题，方向锁定规避方案
    private boolean fixOrientation() {
        try {
            // Sets the private mActivityInfo orientation to UNSPECIFIED; returns false if
            // reflection fails.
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

    public static void checkUpdate() {
        // The shown callback only handles results, passing each map to dispUpdateData.
        Model.version().subscribe(new ApiCallback<Map<String, String>>() {
            @Override
            public void onResult(Map<String, String> data) {
                dispUpdateData(data);
            }
        });
    }

    /**
     * 更新数据
     */
    public static void dispUpdateData(Map<String, String> data) {
        // For example, {newStatus:"1", updateStatus:"2"} is only cached, {newStatus:"1",
        // updateStatus:"1"} opens a forced dialog, and newStatus "0" does nothing.
        if (data.containsKey("newStatus") && TextUtils.equals(data.get("newStatus"), "1")) {
            if (TextUtils.equals(data.get("updateStatus"), "2")) {//静默更新
                MemoryCacheHelper.put("UPDATE_STATE", data);
            } else {
                Context context = App.getAppContext();
                Intent intent = new Intent(context, UpdateDialog.class);
                // NEW_TASK is required because the start uses the application context, not an
                // activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // Copies every entry, so keys such as downloadLink, versionName and updateMsg
                // reach the dialog as extras.
                for (Map.Entry<String, String> entry : data.entrySet()) {
                    String key = entry.getKey();
                    String value = entry.getValue();
                    intent.putExtra(key, value);
                }
                App.getAppContext().startActivity(intent);
            }
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = getIntent();
        // The empty branch swallows back presses for a forced update ("1"); any other status
        // closes normally.
        if (intent.hasExtra("updateStatus") && TextUtils.equals(intent.getStringExtra("updateStatus"), "1")) {
        } else {
            super.onBackPressed();
        }
    }
}
