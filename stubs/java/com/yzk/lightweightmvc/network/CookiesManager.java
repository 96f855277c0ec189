// Stand-in for the app framework com.yzk.lightweightmvc (not served): the in-memory cookie jar of the framework's OkHttp client.
package com.yzk.lightweightmvc.network;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookiesManager implements CookieJar {

    /** Cookies by host; shared by every jar, so clearCookies empties them all. */
    private static final Map<String, List<Cookie>> COOKIES = new HashMap<>();

    public static void clearCookies() {
        synchronized (COOKIES) {
            COOKIES.clear();
        }
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        synchronized (COOKIES) {
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored == null) {
                stored = new ArrayList<>();
                COOKIES.put(url.host(), stored);
            }
            for (Cookie cookie : cookies) {
                // A cookie replaces the stored one of the same name, domain and path.
                Iterator<Cookie> it = stored.iterator();
                while (it.hasNext()) {
                    Cookie old = it.next();
                    if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                            && old.path().equals(cookie.path())) {
                        it.remove();
                    }
                }
                stored.add(cookie);
            }
        }
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        long now = System.currentTimeMillis();
        synchronized (COOKIES) {
            List<Cookie> stored = COOKIES.get(url.host());
            if (stored == null) {
                return result;
            }
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie cookie = it.next();
                if (cookie.expiresAt() < now) {
                    it.remove();
                } else if (cookie.matches(url)) {
                    result.add(cookie);
                }
            }
        }
        return result;
    }
}
