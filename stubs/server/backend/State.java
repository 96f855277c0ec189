// Stand-in for the app's backend: its data, in memory, seeded from JSON, with the lookups every area uses.
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The whole data set as one JSON object: top-level arrays ("users", "wechat", "courses" ...) and
 * objects ("settings", "version" ...). Routes read and change it; the next read shows the change.
 * Fields are named by paths with dots ("user.userKey"); values compare as text, so 7 matches "7".
 * A user is stored the way the app's UserBean reads it:
 * {"user": {userId, userKey, userName, userPhone, userProfile, vipLevel, vipDate, userGroupStatus},
 *  "bind": {...}, "msgStatus": 0, "unreadQuestion": 0}, plus the server's own links (unionId, openId)
 *  and the install it last signed in on (equipment).
 */
public final class State {

    private static final SecureRandom RANDOM = new SecureRandom();

    public final JSONObject data;
    /** The last SMS code sent to each phone, until it is used. */
    private final Map<String, String> smsCodes = new HashMap<>();

    State(JSONObject data) {
        this.data = data;
    }

    /** The top-level object of that name, made empty when the data has none. */
    public JSONObject obj(String name) {
        JSONObject o = data.getJSONObject(name);
        if (o == null) {
            o = new JSONObject();
            data.put(name, o);
        }
        return o;
    }

    /** The top-level array of that name, made empty when the data has none. */
    public JSONArray list(String name) {
        JSONArray a = data.getJSONArray(name);
        if (a == null) {
            a = new JSONArray();
            data.put(name, a);
        }
        return a;
    }

    /** The first item of the list whose field has that value, or null (also for a null or empty value). */
    public JSONObject find(String list, String path, Object value) {
        if (value == null || "".equals(value)) {
            return null;
        }
        List<JSONObject> found = filter(list(list), path, value);
        return found.isEmpty() ? null : found.get(0);
    }

    /** As find, but a missing item refuses the request ("not found"). */
    public JSONObject get(String list, String path, Object value) {
        JSONObject o = find(list, path, value);
        if (o == null) {
            throw Reply.refuse(Reply.FAIL, "数据不存在");
        }
        return o;
    }

    /** One more than the largest number in that field of the list (1 for an empty list). */
    public int nextId(String list, String path) {
        int max = 0;
        for (Object item : list(list)) {
            Object v = value((JSONObject) item, path);
            if (v != null && String.valueOf(v).matches("-?\\d+")) {
                max = Math.max(max, Integer.parseInt(String.valueOf(v)));
            }
        }
        return max + 1;
    }

    /** The user whose key this is, or null for none or an empty key. */
    public JSONObject userByKey(String userKey) {
        return find("users", "user.userKey", userKey);
    }

    /** Sends a new 4-digit code to the phone: it is logged, and readable through {@link #smsCode}. */
    public String sendSms(String phone) {
        String code = String.format("%04d", RANDOM.nextInt(10000));
        smsCodes.put(phone, code);
        System.out.println("[backend] SMS to " + phone + ": " + code);
        return code;
    }

    /** The code last sent to that phone and not used yet, as the phone's owner would read it. */
    public String smsCode(String phone) {
        return smsCodes.get(phone);
    }

    /** True when the code is the one sent to that phone; a right code is used up. */
    public boolean useSms(String phone, String code) {
        if (code == null || !code.equals(smsCodes.get(phone))) {
            return false;
        }
        smsCodes.remove(phone);
        return true;
    }

    /** A new random key (user keys, OAuth tokens). */
    public static String newKey() {
        return Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE) + Long.toHexString(RANDOM.nextLong() & Long.MAX_VALUE);
    }

    /** The items whose field has that value; every item when the value is null or empty (no filter). */
    public static List<JSONObject> filter(Collection<?> items, String path, Object value) {
        List<JSONObject> out = new ArrayList<>();
        for (Object item : items) {
            if (value == null || "".equals(value) || same(value((JSONObject) item, path), value)) {
                out.add((JSONObject) item);
            }
        }
        return out;
    }

    /**
     * One page of the items, as the app's page beans read it: {list, pageNum, pageSize, total, pages}.
     * Pages count from 1; a page past the end has an empty list.
     */
    public static JSONObject page(List<?> items, int pageNum, int pageSize) {
        int total = items.size();
        int size = Math.max(pageSize, 1);
        int from = Math.min(Math.max(pageNum - 1, 0) * size, total);
        JSONObject page = new JSONObject();
        page.put("list", new JSONArray(new ArrayList<Object>(items.subList(from, Math.min(from + size, total)))));
        page.put("pageNum", pageNum);
        page.put("pageSize", size);
        page.put("total", total);
        page.put("pages", (total + size - 1) / size);
        return page;
    }

    /** The value at a dotted path ("user.userKey"), or null when any step is missing. */
    public static Object value(JSONObject o, String path) {
        Object at = o;
        for (String step : path.split("\\.")) {
            if (!(at instanceof JSONObject)) {
                return null;
            }
            at = ((JSONObject) at).get(step);
        }
        return at;
    }

    /** Equal as text: 7, 7L and "7" are the same; null matches only null. */
    public static boolean same(Object a, Object b) {
        return a == null ? b == null : b != null && String.valueOf(a).equals(String.valueOf(b));
    }
}
