// Stand-in for the app framework com.yzk.lightweightmvc (not served): what activity and fragment views share — making the view object, the loading dialog and the messages.
package com.yzk.lightweightmvc.base;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.tapadoo.alerter.Alerter;
import com.yzk.lightweightmvc.config.LoadingConfigMode;
import com.yzk.lightweightmvc.config.MessageConfigMode;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

final class ViewSupport {

    static final int TIPS = 0;
    static final int ERROR = 1;
    static final int WARNING = 2;

    /** How long a message stays, in milliseconds. */
    static final int MESSAGE_DURATION = 2000;

    private static final String MESSAGE_TAG = "lightweightmvc_message";

    private ViewSupport() {
    }

    /**
     * A new instance of the class that controllerClass gives base as its type argument, or null
     * when it gives none (a raw subclass).
     */
    static Object newView(Class<?> controllerClass, Class<?> base) {
        Class<?> cls = controllerClass;
        while (cls != null && cls.getSuperclass() != base) {
            cls = cls.getSuperclass();
        }
        if (cls == null) {
            return null;
        }
        Type superType = cls.getGenericSuperclass();
        if (!(superType instanceof ParameterizedType)) {
            return null;
        }
        Type argument = ((ParameterizedType) superType).getActualTypeArguments()[0];
        if (argument instanceof ParameterizedType) {
            argument = ((ParameterizedType) argument).getRawType();
        }
        if (!(argument instanceof Class)) {
            return null;
        }
        try {
            Constructor<?> constructor = ((Class<?>) argument).getDeclaredConstructor();
            constructor.setAccessible(true);
            return constructor.newInstance();
        } catch (Exception e) {
            throw new RuntimeException("cannot create the view " + argument + " of " + controllerClass.getName(), e);
        }
    }

    /** Shows the loading dialog, making it through LoadingConfigMode on first use; returns it. */
    static Dialog showLoading(Activity activity, Dialog dialog, String message) {
        LoadingConfigMode.DefaultLoadingDialog setting = LoadingConfigMode.getDefaultLoadingDialog();
        if (activity == null || activity.isFinishing() || setting == null) {
            return dialog;
        }
        if (dialog == null) {
            dialog = setting.createDialog(activity, message);
        } else {
            setting.setMessage(dialog, message);
        }
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
        return dialog;
    }

    static void hideLoading(Dialog dialog) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the app's message dialog when MessageConfigMode makes one, else a banner across the
     * top of the screen in the setting's colour for this kind, removed after MESSAGE_DURATION.
     */
    static void showMessage(Activity activity, int kind, String message) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        MessageConfigMode.DefauletMessageSetting setting = MessageConfigMode.getDefauletMessageSetting();
        int colorRes = 0;
        if (setting != null) {
            Alerter alerter = setting.createMessageDialog(activity, "", message, MESSAGE_DURATION);
            if (alerter != null) {
                alerter.show();
                return;
            }
            if (kind == ERROR) {
                colorRes = setting.setErrorMessageColor(activity);
            } else if (kind == WARNING) {
                colorRes = setting.setWarningMessageColor(activity);
            } else {
                colorRes = setting.setTipsMessageColor(activity);
            }
        }
        final ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null) {
            Toast.makeText(activity, message, Toast.LENGTH_SHORT).show();
            return;
        }
        View old = content.findViewWithTag(MESSAGE_TAG);
        if (old != null) {
            content.removeView(old);
        }
        final TextView banner = new TextView(activity);
        banner.setTag(MESSAGE_TAG);
        banner.setText(message);
        banner.setTextColor(Color.WHITE);
        banner.setGravity(Gravity.CENTER);
        banner.setBackgroundColor(colorRes != 0 ? ContextCompat.getColor(activity, colorRes) : Color.DKGRAY);
        int padding = (int) (12 * activity.getResources().getDisplayMetrics().density);
        banner.setPadding(padding, padding, padding, padding);
        content.addView(banner, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP));
        banner.postDelayed(new Runnable() {
            @Override
            public void run() {
                content.removeView(banner);
            }
        }, MESSAGE_DURATION);
    }

    static void showToast(Activity activity, String message, int length) {
        if (activity != null) {
            Toast.makeText(activity, message, length).show();
        }
    }
}
