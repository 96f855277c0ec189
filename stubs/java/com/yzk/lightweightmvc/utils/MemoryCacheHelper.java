// Stand-in for the app framework com.yzk.lightweightmvc (not served): a process-wide in-memory key/value cache.
package com.yzk.lightweightmvc.utils;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class MemoryCacheHelper {

    private static final MemoryCacheHelper INSTANCE = new MemoryCacheHelper();
    private static final Map<String, Object> CACHE = Collections.synchronizedMap(new HashMap<String, Object>());

    private MemoryCacheHelper() {
    }

    public static MemoryCacheHelper getInstance() {
        return INSTANCE;
    }

    public static void put(String key, Object value) {
        CACHE.put(key, value);
    }

    /** The value stored under key, or null when there is none. */
    public static <T> T getObject(String key, Class<T> type) {
        return type.cast(CACHE.get(key));
    }

    public static boolean containsKey(String key) {
        return CACHE.containsKey(key);
    }

    public static void remove(String key) {
        CACHE.remove(key);
    }
}
