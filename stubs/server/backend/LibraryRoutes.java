// Stand-in for the app's backend: picture library, resources, commodities and rankings.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.time.LocalDate;
import java.time.LocalTime;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Followed (kept) Douyin accounts, shared with MineRoutes (pri/user/keepDarenList reads them):
 * top-level "keptDaren": [{"userId": "1001", "douyinUid": "u1", "douyinId": "dy1", "name": "...",
 * "avatar": "{server}/files/daren-u1.png", "groupId": 0}], one entry per user and account, written by
 * pri/rank/darenKeep (keep "true"/"1" adds or moves it to groupId, "false"/"0" removes it); groupId 0
 * is no group. The name, douyinId and avatar are copied from the account's latest "rankDarens" entry.
 *
 * The rest of this area's data (top-level keys):
 * "imageClassify" [{classifyId, classifyName}]; "images" [{imageId, classifyId, imageSort, background,
 * profile, cover, downloadCount}]; "imageDownloads" [{userId, imageId}] (what each user saved);
 * "resourceClassify" [{classifyId, classifyName}]; "resources" [{resourceId, classifyId, resourceName}];
 * "commodityTags" [{tagId, tagName}]; "commodities" [{commodityId, tagIds [..], applyType (1 video,
 * 2 goods), commodityName, commodityCover, commodityMoney, vipMoney, vipRatio, coupon, sales, grassVideo,
 * bigGun, commodityStatus, merchantId, merchantName, merchantLogo, commodityImg [..], commodityDetail
 * (HTML), commodityUrl, baiduUrl}]; "commoditySales" [{commodityId, day, sales}] (daily sales);
 * "rankClassify" [{id, classifyName, isVip (0 = VIP only)}]; "rankVideos" [{title, cover, shareUrl,
 * douyinUid, classifyId, day, diggAdd, diggCount, fansCount, commentCount, forwardCount}] and
 * "rankDarens" [{douyinUid, douyinId, name, avatar, classifyId, day, fansAdd, fansCount, diggCount,
 * awmeCount, commentCount}], one entry per account (or video) and day.
 * A day is "yyyy-MM-dd" or a whole number of days before today (0 today, 1 yesterday), so that
 * sample data stays current.
 */
final class LibraryRoutes {

    private static final String[] VIDEO_SORTS = {"diggAdd", "diggCount", "commentCount", "forwardCount"};
    private static final String[] DAREN_SORTS = {"fansAdd", "fansCount"};
    /** Commodity sorts 1-6: monthly sales, commission rate, seeding videos; each high then low. */
    private static final String[] COMMODITY_SORTS = {"sales", "vipRatio", "grassVideo"};

    static void register(Backend backend) {
        backend.post("pri/image/classify/list", call -> Reply.ok(call.state.list("imageClassify")));
        backend.post("pri/image/list", LibraryRoutes::imageList);
        backend.post("pri/image/change", LibraryRoutes::imageChange);
        backend.post("pri/image/download", LibraryRoutes::imageDownload);
        backend.post("pri/resource/classify/list", call -> Reply.ok(call.state.list("resourceClassify")));
        backend.post("pri/resource/list", call -> Reply.ok(call.page(
                State.filter(call.state.list("resources"), "classifyId", all(call.param("classifyId"))))));
        backend.post("pri/commodity/tags", call -> Reply.ok(call.state.list("commodityTags")));
        backend.post("pri/commodity/list", LibraryRoutes::commodityList);
        backend.post("pri/commodity/detail", LibraryRoutes::commodityDetail);
        backend.post("pri/commodity/salesChart", LibraryRoutes::salesChart);
        backend.post("pri/rank/classify", call -> Reply.ok(call.state.list("rankClassify")));
        backend.post("pri/rank/video/list", call -> rank(call, "rankVideos", "shareUrl", VIDEO_SORTS, "video", 5));
        backend.post("pri/rank/daren/list", call -> rank(call, "rankDarens", "douyinUid", DAREN_SORTS, "daren", 3));
        backend.post("pri/rank/darenDetail", LibraryRoutes::darenDetail);
        backend.post("pri/rank/darenKeep", LibraryRoutes::darenKeep);
    }

    /** A page of the classify's pictures in imageSort order, each marked download 1 when the caller saved it. */
    static Reply imageList(Call call) {
        List<JSONObject> images = State.filter(call.state.list("images"), "classifyId", all(call.param("classifyId")));
        images.sort(Comparator.comparingInt(o -> o.getIntValue("imageSort")));
        JSONObject page = call.page(images);
        JSONArray list = new JSONArray();
        for (Object image : page.getJSONArray("list")) {
            list.add(marked(call, (JSONObject) image));
        }
        page.put("list", list);
        return Reply.ok(page);
    }

    /** The picture of the classify just before (type 0) or after (else) that imageSort; no data at an end. */
    static Reply imageChange(Call call) {
        int sort = call.intParam("imageSort", 0);
        boolean previous = call.intParam("type", 1) == 0;
        JSONObject best = null;
        for (JSONObject image : State.filter(call.state.list("images"), "classifyId", all(call.param("classifyId")))) {
            int s = image.getIntValue("imageSort");
            int b = best == null ? 0 : best.getIntValue("imageSort");
            if (previous ? s < sort && (best == null || s > b) : s > sort && (best == null || s < b)) {
                best = image;
            }
        }
        return Reply.ok(best == null ? null : marked(call, best));
    }

    /** A VIP saved the picture: it counts once more and is marked downloaded for them. */
    static Reply imageDownload(Call call) {
        JSONObject user = call.vip(1);
        JSONObject image = call.state.get("images", "imageId", call.param("imageId"));
        image.put("downloadCount", image.getIntValue("downloadCount") + 1);
        String userId = userId(user);
        if (!downloaded(call.state, userId, image)) {
            JSONObject record = new JSONObject(true);
            record.put("userId", userId);
            record.put("imageId", image.get("imageId"));
            call.state.list("imageDownloads").add(record);
        }
        return Reply.ok(true);
    }

    /**
     * Commodities of the tag (0 all) and apply type (0 all), filtered by coupon (discounts 1) and the
     * sales, price and commission-rate ranges; with dateStr, only those sold since that day, ranked by
     * those sales; sort 1-6 orders by monthly sales, commission rate or seeding videos, high or low.
     */
    static Reply commodityList(Call call) {
        String tagId = all(call.param("tagId"));
        int applyType = call.intParam("applyType", 0);
        String dateStr = call.param("dateStr");
        LocalDate since = dateStr == null || dateStr.isEmpty() ? null : LocalDate.parse(dateStr);
        Map<Object, Integer> sold = new LinkedHashMap<>();
        List<JSONObject> items = new ArrayList<>();
        for (Object item : call.state.list("commodities")) {
            JSONObject c = (JSONObject) item;
            JSONArray tags = c.getJSONArray("tagIds");
            if (tagId != null && (tags == null || !contains(tags, tagId))
                    || applyType != 0 && c.getIntValue("applyType") != applyType
                    || "1".equals(call.param("discounts")) && !hasCoupon(c)
                    || !within(c, "sales", call.param("minSale"), call.param("maxSale"))
                    || !within(c, "commodityMoney", call.param("minMoney"), call.param("maxMoney"))
                    || !within(c, "vipRatio", call.param("minRatio"), call.param("maxRatio"))) {
                continue;
            }
            if (since != null) {
                int sales = 0;
                for (JSONObject s : State.filter(call.state.list("commoditySales"), "commodityId", c.get("commodityId"))) {
                    sales += day(s).isBefore(since) ? 0 : s.getIntValue("sales");
                }
                if (sales == 0) {
                    continue;
                }
                sold.put(c.get("commodityId"), sales);
            }
            items.add(c);
        }
        int sort = call.intParam("sort", 0);
        if (sort >= 1 && sort <= 6) {
            String field = COMMODITY_SORTS[(sort - 1) / 2];
            Comparator<JSONObject> order = Comparator.comparingDouble(o -> number(o.get(field)));
            items.sort(sort % 2 == 1 ? order.reversed() : order);
        } else if (since != null) {
            items.sort(Comparator.comparingInt((JSONObject o) -> sold.get(o.get("commodityId"))).reversed());
        }
        return Reply.ok(call.page(items));
    }

    /** The commodity as a map of texts (commodityImg as JSON array text), as the app's Map<String,String> reads it. */
    static Reply commodityDetail(Call call) {
        JSONObject c = call.state.get("commodities", "commodityId", call.param("commodityId"));
        Map<String, String> out = new LinkedHashMap<>();
        for (Map.Entry<String, Object> e : c.entrySet()) {
            Object v = e.getValue();
            out.put(e.getKey(), v == null ? null : v instanceof JSONArray || v instanceof JSONObject ? JSON.toJSONString(v) : String.valueOf(v));
        }
        return Reply.ok(out);
    }

    /** The commodity's sales of each of the last 7 days that had any, oldest first: [{timestr, sales}]. */
    static Reply salesChart(Call call) {
        call.state.get("commodities", "commodityId", call.param("commodityId"));
        LocalDate from = LocalDate.now().minusDays(6);
        Map<LocalDate, Integer> days = new TreeMap<>();
        for (JSONObject s : State.filter(call.state.list("commoditySales"), "commodityId", call.param("commodityId"))) {
            LocalDate day = day(s);
            if (!day.isBefore(from) && !day.isAfter(LocalDate.now())) {
                days.merge(day, s.getIntValue("sales"), Integer::sum);
            }
        }
        JSONArray chart = new JSONArray();
        for (Map.Entry<LocalDate, Integer> e : days.entrySet()) {
            JSONObject point = new JSONObject(true);
            point.put("timestr", e.getKey().toString());
            point.put("sales", e.getValue());
            chart.add(point);
        }
        return Reply.ok(chart);
    }

    /**
     * A ranking page: the entries of the classify (0 all) for one day (dateType 0: date, or today when
     * it is "0") or for a week (dateType 1: after start, up to end), one row per key with the increase
     * summed over the period and the totals of its latest day, sorted high to low by sortType. Users
     * without VIP get the first page only, free classifies only, and the newest days and weeks only
     * (the settings' …NormalDays/…NormalWeeks; before the day's cut-off hour today has no list yet).
     */
    static Reply rank(Call call, String list, String key, String[] sorts, String kind, int cutoffHour) {
        String classifyId = all(call.param("classifyId"));
        boolean week = "1".equals(call.param("dateType"));
        LocalDate to = week ? LocalDate.parse(call.param("end")) : date(call.param("date"));
        LocalDate from = week ? LocalDate.parse(call.param("start")).plusDays(1) : to;
        if (Call.vipLevel(call.userOrNull()) == 0) {
            JSONObject classify = call.state.find("rankClassify", "id", classifyId);
            JSONObject settings = call.state.obj("settings");
            long back = ChronoUnit.DAYS.between(to, LocalDate.now());
            long index = week ? back / 7 : back - (LocalTime.now().getHour() < cutoffHour ? 1 : 0);
            String limit = kind + (week ? "WeekRankNormalWeeks" : "DayRankNormalDays");
            int free = settings.containsKey(limit) ? settings.getIntValue(limit) : Integer.MAX_VALUE;
            if (call.intParam("pageNum", 1) > 1 || classify != null && classify.getIntValue("isVip") == 0 || index >= free) {
                throw Reply.refuse(Reply.NEED_VIP, "请先开通会员");
            }
        }
        String sortField = sorts[Math.min(Math.max(call.intParam("sortType", 0), 0), sorts.length - 1)];
        List<JSONObject> rows = merge(State.filter(call.state.list(list), "classifyId", classifyId), key, sorts[0], from, to);
        rows.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue(sortField)).reversed());
        return Reply.ok(call.page(rows));
    }

    /**
     * The account's latest figures, whether the caller keeps it (keep 1/0, groupId) and its ranked
     * videos (latest figures each), sorted like the video ranking by sortType.
     */
    static Reply darenDetail(Call call) {
        String uid = call.param("douyinUid");
        JSONObject daren = latest(call.state, uid);
        if (daren == null) {
            return Reply.fail(Reply.FAIL, "数据不存在");
        }
        JSONObject user = call.userOrNull();
        JSONObject kept = user == null ? null : kept(call.state, userId(user), uid);
        daren.put("keep", kept == null ? 0 : 1);
        daren.put("groupId", kept == null ? 0 : kept.get("groupId"));
        String sortField = VIDEO_SORTS[Math.min(Math.max(call.intParam("sortType", 0), 0), VIDEO_SORTS.length - 1)];
        List<JSONObject> videos = merge(State.filter(call.state.list("rankVideos"), "douyinUid", uid), "shareUrl", "diggAdd", null, null);
        videos.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue(sortField)).reversed());
        daren.put("videos", videos);
        return Reply.ok(daren);
    }

    /** Follows (keep "true" or "1", into groupId) or unfollows an account for the caller. */
    static Reply darenKeep(Call call) {
        String userId = userId(call.user());
        String uid = call.param("douyinUid");
        String keep = call.param("keep");
        JSONObject kept = kept(call.state, userId, uid);
        if (!"true".equals(keep) && !"1".equals(keep)) {
            call.state.list("keptDaren").remove(kept);
            return Reply.ok(true);
        }
        if (kept == null) {
            JSONObject daren = latest(call.state, uid);
            if (daren == null) {
                return Reply.fail(Reply.FAIL, "数据不存在");
            }
            kept = new JSONObject(true);
            kept.put("userId", userId);
            for (String field : new String[]{"douyinUid", "douyinId", "name", "avatar"}) {
                kept.put(field, daren.get(field));
            }
            call.state.list("keptDaren").add(kept);
        }
        kept.put("groupId", call.intParam("groupId", 0));
        return Reply.ok(true);
    }

    /**
     * One row per key of the entries dated from..to (null: any day): a copy of its latest entry, the
     * increase field summed over the entries, without the day and classify fields.
     */
    private static List<JSONObject> merge(List<JSONObject> entries, String key, String increase, LocalDate from, LocalDate to) {
        Map<String, JSONObject> rows = new LinkedHashMap<>();
        Map<String, LocalDate> days = new LinkedHashMap<>();
        for (JSONObject entry : entries) {
            LocalDate day = day(entry);
            if (from != null && (day.isBefore(from) || day.isAfter(to))) {
                continue;
            }
            String k = entry.getString(key);
            JSONObject row = rows.get(k);
            int sum = entry.getIntValue(increase) + (row == null ? 0 : row.getIntValue(increase));
            if (row == null || day.isAfter(days.get(k))) {
                row = entry.clone();
                row.remove("day");
                row.remove("classifyId");
                rows.put(k, row);
                days.put(k, day);
            }
            row.put(increase, sum);
        }
        return new ArrayList<>(rows.values());
    }

    /** The account's latest ranking entry as a row, or null when it is not ranked. */
    private static JSONObject latest(State state, String douyinUid) {
        if (douyinUid == null) {
            return null;
        }
        List<JSONObject> rows = merge(State.filter(state.list("rankDarens"), "douyinUid", douyinUid), "douyinUid", "fansAdd", null, null);
        return rows.isEmpty() ? null : rows.get(0);
    }

    private static JSONObject kept(State state, String userId, String douyinUid) {
        for (JSONObject kept : State.filter(state.list("keptDaren"), "userId", userId)) {
            if (State.same(kept.get("douyinUid"), douyinUid)) {
                return kept;
            }
        }
        return null;
    }

    /** A copy of the picture with download 1 when the caller has saved it, else 0. */
    private static JSONObject marked(Call call, JSONObject image) {
        JSONObject copy = image.clone();
        JSONObject user = call.userOrNull();
        copy.put("download", user != null && downloaded(call.state, userId(user), image) ? 1 : 0);
        return copy;
    }

    private static boolean downloaded(State state, String userId, JSONObject image) {
        for (JSONObject record : State.filter(state.list("imageDownloads"), "userId", userId)) {
            if (State.same(record.get("imageId"), image.get("imageId"))) {
                return true;
            }
        }
        return false;
    }

    private static boolean contains(JSONArray values, String value) {
        for (Object v : values) {
            if (State.same(v, value)) {
                return true;
            }
        }
        return false;
    }

    private static boolean hasCoupon(JSONObject c) {
        String coupon = c.getString("coupon");
        return coupon != null && !coupon.isEmpty() && number(coupon) > 0;
    }

    /** Whether the field lies in [min, max]; a missing bound is open. */
    private static boolean within(JSONObject o, String field, String min, String max) {
        double v = number(o.get(field));
        return (min == null || min.isEmpty() || v >= Double.parseDouble(min))
                && (max == null || max.isEmpty() || v <= Double.parseDouble(max));
    }

    private static double number(Object v) {
        try {
            return Double.parseDouble(String.valueOf(v));
        } catch (RuntimeException e) {
            return 0;
        }
    }

    /** The entry's day: "yyyy-MM-dd", or a number of days before today. */
    private static LocalDate day(JSONObject entry) {
        String day = entry.getString("day");
        if (day != null && day.matches("\\d+")) {
            return LocalDate.now().minusDays(Long.parseLong(day));
        }
        return day == null ? LocalDate.now() : LocalDate.parse(day);
    }

    /** A day the app sends, "0" or none meaning today. */
    private static LocalDate date(String date) {
        return date == null || date.isEmpty() || "0".equals(date) ? LocalDate.now() : LocalDate.parse(date);
    }

    /** No filter for a missing or "0" id (the app's "all"). */
    private static String all(String id) {
        return id == null || "0".equals(id) ? null : id;
    }

    private static String userId(JSONObject user) {
        return String.valueOf(State.value(user, "user.userId"));
    }
}
