/*
 * Shows an account notice as a dialog-style activity with three actions: closing it, copying a
 * user ID to the clipboard, or going to the WeChat customer page. The user ID comes from the
 * "userId" intent extra when there is one, and otherwise from the stored UserBean. On API 26 only,
 * before super.onCreate, a translucent or floating window theme has its requested screen
 * orientation cleared through reflection. Every way of closing goes through the overridden finish,
 * which may open LoginActivity underneath.
 */
package com.mitezo.classes.page.main.mine.activitydialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;
import android.os.Bundle;

import com.mitezo.classes.App;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.page.login.LoginActivity;
import com.mitezo.classes.page.main.mine.customer.WeChatCustomerActivity;
import com.mitezo.classes.utils.UserUtils;
import com.yzk.lightweightmvc.base.BaseController;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import timber.log.Timber;

public class DownlineNotifyWindowActivity extends BaseController<DownlineNotifyWindowView> {
    /**
     * Reads the internal Window styleable array and the hidden
     * ActivityInfo.isTranslucentOrFloating by reflection, and applies them to this activity's
     * theme attributes; any reflection or invoke failure is printed and gives false.
     */
    private boolean isTranslucentOrFloating() {
        boolean result = false;
        try {
            int[] styleableRes = (int[]) Class.forName("com.android.internal.R$styleable")
                    .getField("Window").get(null);
            final TypedArray ta = obtainStyledAttributes(styleableRes);
            try {
                Method m = ActivityInfo.class.getMethod("isTranslucentOrFloating",
                        TypedArray.class);
                m.setAccessible(true);
                result = (boolean) m.invoke(null, ta);
                m.setAccessible(false);
            } finally {
                // Recycling in finally returns the TypedArray even when the method lookup or the
                // invoke throws.
                ta.recycle();
            }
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
        // Only API level 26 exactly takes this path. It runs before super.onCreate so the
        // orientation is already cleared when the base creation code runs.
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
            // Sets SCREEN_ORIENTATION_UNSPECIFIED on the private mActivityInfo of Activity;
            // returns false if the field cannot be found or read.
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

    /**
     * Nothing to load up front, because copyUserId reads the intent only when it is tapped.
     */
    @Override
    protected void initData() {

    }

    /**
     * 前往微信客服页
     */
    public void goToWx() {
        // finish runs first, so any LoginActivity it launches is started before the WeChat page,
        // which ends up on top.
        finish();
        startActivity(new Intent(this, WeChatCustomerActivity.class));

    }

    public void copyUserId() {
        Intent intent = getIntent();
        // An explicit "userId" extra wins over the logged-in user; a null extra value still goes
        // to the clipboard.
        if (intent.hasExtra("userId")) {
            String userId = intent.getStringExtra("userId");
            ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
            cm.setPrimaryClip(ClipData.newPlainText("Label", userId));
            view.showToastMessage("已复制用户ID到剪贴板~");
        } else {
            UserBean userBean = UserUtils.getUserBean();
            // Both the bean and its user must be non-null; otherwise the clipboard is left
            // unchanged and only the failure toast is shown.
            if (userBean != null && userBean.getUser() != null) {
                ClipboardManager cm = (ClipboardManager) getSystemService(Activity.CLIPBOARD_SERVICE);
                cm.setPrimaryClip(ClipData.newPlainText("Label", userBean.getUser().getUserId()));
                view.showToastMessage("已复制用户ID到剪贴板~");
            } else {
                view.showToastMessage("粘贴失败~");
            }
        }
    }

    @Override
    public void finish() {
        List<Activity> activityList = App.getActivities();
        // Picks the second-to-last activity in App's list. With [Main, this], i is 0 and Main is
        // not LoginActivity, so LoginActivity is started. With only [this], i is -1 and nothing is
        // started.
        int i = activityList.size() - 2;
        if (i > -1 && i < activityList.size() && !(activityList.get(i) instanceof LoginActivity)) {
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Reached on every path, whether or not LoginActivity was launched.
        super.finish();
    }
}
