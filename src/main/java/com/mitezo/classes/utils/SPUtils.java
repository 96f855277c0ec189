package com.mitezo.classes.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.mitezo.classes.App;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import timber.log.Timber;

/**
 * Values kept across starts in the app's SharedPreferences. Objects are stored Java-serialized
 * and Base64-coded, so they must be Serializable.
 */
public class SPUtils {

    private static final String NAME = "app_config";

    private static SharedPreferences sp() {
        return App.getAppContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static void putValue(String key, String value) {
        sp().edit().putString(key, value).apply();
    }

    /**
     * Null when nothing is stored under key.
     */
    public static String getValue(String key) {
        return sp().getString(key, null);
    }

    public static void putBooleanValue(String key, boolean value) {
        sp().edit().putBoolean(key, value).apply();
    }

    public static boolean getBooleanValue(String key) {
        return getBooleanValue(key, false);
    }

    public static boolean getBooleanValue(String key, boolean defValue) {
        return sp().getBoolean(key, defValue);
    }

    public static void RemoveValue(String key) {
        sp().edit().remove(key).apply();
    }

    public static void saveObj(String key, Object obj) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(obj);
            out.close();
            putValue(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * The object saveObj stored under key, or null when there is none or it cannot be read back.
     */
    public static Object getObj(String key) {
        String value = getValue(key);
        if (value == null) {
            return null;
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(Base64.decode(value, Base64.DEFAULT)));
            try {
                return in.readObject();
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Timber.e(e);
            return null;
        }
    }
}
