// Stand-in for the app's backend: the data tab (Douyin and Taobao accounts, videos, orders, DOU+) and the Douyin creator web site.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import javax.imageio.ImageIO;

/*
 * Data shapes (top-level keys of the data; the mine-tab routes read and write the same two account lists):
 *
 * "douyinAccounts": [{"userId": "1001",           // owner (users[].user.userId); one entry per owner+dyId
 *                     "dyId": "dy-1", "nickname": "..", "avatar": "{server}/files/dy-1.png",
 *                     "shortId": "..", "uniqueId": "..",
 *                     "sdkAuth": true,            // bound by the Douyin SDK or web authorisation (video list by SDK)
 *                     "allCookie": "..",          // creator-web cookie (set by oauth/douyinCreator), may be absent
 *                     "tbUid": "tb-1",            // bound Taobao union account (pri/user/dyTb), absent/null when none
 *                     "watchers": ["1002"]}]      // team leaders' userIds that watch it (pri/group/header/douyinWatch2)
 *   pri/douyin/user/list -> [[own accounts], [accounts whose watchers hold the user]] as DouYinScreenBean
 *   (dyId, nickname, avatar, shortId, uniqueId, allCookie, tbUid, tbName, tbOauth = tbUid names a Taobao account).
 *   pri/user/douyin/list -> the flat own list, same bean; pri/user/douyin/del removes the owner's entry by dyId.
 *
 * "taobaoAccounts": [{"userId": "1001", "tbUid": "tb-1", "tbName": "..", "avatar": "..", "watchers": ["1002"],
 *                     "tbOauth": true}]            // the authorisation still holds (set by oauth/taobaoScan)
 *   pri/taobao/list -> [[own], [watched]]; pri/user/taobaoList -> flat own list (DouYinScreenBean: tbUid, tbName,
 *   avatar, tbOauth); pri/user/delTaobao removes the owner's entry by tbUid.
 *
 * users[].bind.douyinBind / taobaoBind are 1 while the user owns any such account: after a change of either
 * list call syncBind(state, user); screenBean(state, account) gives the bean of either kind of account.
 *
 * Own data of this file:
 * "douyinProfiles": the accounts on Douyin's side that its sign-ins know: {code (the auth code the SDK or web
 *   sign-in hands over), dyId, nickname, avatar, shortId, uniqueId, favoritingCount, followingCount, followerCount}.
 * "taobaoProfiles": {code, tbUid, tbName, avatar} for the Taobao union sign-in.
 * "douyinVideos": {dyId, item_id, awemeId, title, cover, create_time (s), share_url, play_url,
 *   statistics{play_count, digg_count, comment_count, share_count, forward_count}}.
 * "videoKeeps": {userId, dyId, itemId, awemeId, title, cover, createTime, shareUrl, statistics{..}} (keep/on).
 * "promotions": {awemeId, productId, title, image, price (cents), rate}: the product a video promotes.
 * "taobaoOrders": MarketListBean fields {tbUid, itemId, itemTitle, itemImg, itemPrice, adzoneName,
 *   totalCommissionRate, pubSharePreFee, tkStatus (12 paid, 13 closed, 14 received, 3 settled, 0 unpaid),
 *   tkCreateTime "yyyy-MM-dd HH:mm:ss" (or "{today-N} HH:mm:ss", N days before the day it is read), time}
 *   + alipayTotalPrice, pubShareFee, refundFee; itemImg "{server}/..." goes out without its scheme, as Taobao's.
 * "douPlus": {id, userId, dyAutoId (dyId), itemId (awemeId), videoId, title, cover, identity, money, playCount,
 *   startTime, endTime, warnMoney, warnCancelled (date)}.
 * "creatorLogins" / "creatorSessions": the creator web site's QR logins {token, status, created, dyId} and
 *   its session cookies {sessionid, dyId}.
 */
final class DataRoutes {

    /** Code the app reads as "no Douyin account bound" (data tabs show the bind panel). */
    static final int NO_DOUYIN = 130;
    /** Code the app reads as "no Taobao union account" (orders show the authorise button). */
    static final int NO_TAOBAO = 16;
    /** Own accounts a user may bind per VIP level 0..3 (the app checks the same before it offers a bind). */
    private static final int[] QUOTA = {1, 3, 10, 50};
    private static final int PAGE = 10;
    /** A creator-site QR code can be scanned for two minutes. */
    private static final long QR_LIFE_MS = 120_000;

    static void register(Backend b) {
        b.post("pri/douyin/user/list", DataRoutes::douyinAccounts);
        b.post("pri/douyin/video/list", DataRoutes::videoList);
        b.post("pri/douyin/creator/video/list", DataRoutes::creatorConvert);
        b.post("pri/douyin/video/keep/on", DataRoutes::keepOn);
        b.post("pri/douyin/video/keep/off", DataRoutes::keepOff);
        b.post("pri/douyin/video/data", DataRoutes::keptVideos);
        b.post("pri/douyin/video/author", DataRoutes::author);
        b.post("pri/douyin/getAwemeId", DataRoutes::awemeId);
        b.post("pri/douyin/video/promotion", DataRoutes::promotion);
        b.post("pri/douyin/getVideoUrl", DataRoutes::videoUrl);
        b.post("pri/taobao/list", DataRoutes::taobaoAccounts);
        DataOrderRoutes.register(b);
        b.post("oauth/douyinSdk", DataRoutes::douyinSdk);
        b.post("oauth/douyinScan", DataRoutes::douyinScan);
        b.post("oauth/douyinCreator", DataRoutes::douyinCreator);
        b.post("oauth/taobaoScan", DataRoutes::taobaoScan);
        // The Douyin creator web site, at the addresses the sample settings name ({server}/douyin/creator/...).
        b.get("douyin/creator/qrcode", DataRoutes::creatorQrCode);
        b.get("douyin/creator/check", DataRoutes::creatorCheck);
        b.get("douyin/creator/scan", DataRoutes::creatorScan);
        b.get("douyin/creator/user", DataRoutes::creatorUser);
        b.get("douyin/creator/videos", DataRoutes::creatorVideos);
    }

    // ---------------------------------------------------------------- accounts

    static Reply douyinAccounts(Call call) {
        return Reply.ok(groups(call.state, "douyinAccounts", userId(call.user())));
    }

    static Reply taobaoAccounts(Call call) {
        return Reply.ok(groups(call.state, "taobaoAccounts", userId(call.user())));
    }

    /** [[own], [watched]] as DouYinScreenBean. */
    private static JSONArray groups(State state, String list, String userId) {
        JSONArray own = new JSONArray();
        JSONArray watched = new JSONArray();
        for (JSONObject account : State.filter(state.list(list), "userId", userId)) {
            own.add(screenBean(state, account));
        }
        for (Object o : state.list(list)) {
            JSONArray watchers = ((JSONObject) o).getJSONArray("watchers");
            if (watchers != null && watchers.contains(userId) && !userId.equals(((JSONObject) o).getString("userId"))) {
                watched.add(screenBean(state, (JSONObject) o));
            }
        }
        JSONArray out = new JSONArray();
        out.add(own);
        out.add(watched);
        return out;
    }

    /** An account as the app's DouYinScreenBean reads it. */
    static JSONObject screenBean(State state, JSONObject account) {
        JSONObject bean = new JSONObject(true);
        if (account.containsKey("dyId")) {
            for (String field : new String[]{"dyId", "nickname", "avatar", "shortId", "uniqueId", "allCookie", "tbUid"}) {
                bean.put(field, account.get(field));
            }
            JSONObject tb = state.find("taobaoAccounts", "tbUid", account.getString("tbUid"));
            bean.put("tbName", tb == null ? null : tb.getString("tbName"));
            bean.put("tbOauth", tb != null);
        } else {
            bean.put("tbUid", account.get("tbUid"));
            bean.put("tbName", account.get("tbName"));
            bean.put("avatar", account.get("avatar"));
            bean.put("tbOauth", true);
        }
        return bean;
    }

    /** The Douyin account of that id the user owns or watches; else code 130. */
    static JSONObject visibleDouyin(Call call, String dyId) {
        JSONObject account = visible(call.state, "douyinAccounts", "dyId", dyId, userId(call.user()));
        if (account == null) {
            throw Reply.refuse(NO_DOUYIN, "未绑定该抖音号");
        }
        return account;
    }

    private static JSONObject visible(State state, String list, String key, String id, String userId) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        JSONObject watchedOne = null;
        for (JSONObject account : State.filter(state.list(list), key, id)) {
            if (userId.equals(account.getString("userId"))) {
                return account;
            }
            JSONArray watchers = account.getJSONArray("watchers");
            if (watchers != null && watchers.contains(userId)) {
                watchedOne = account;
            }
        }
        return watchedOne;
    }

    /** The Taobao accounts the user owns or watches. */
    static List<JSONObject> visibleTaobao(State state, String userId) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : state.list("taobaoAccounts")) {
            JSONObject account = (JSONObject) o;
            JSONArray watchers = account.getJSONArray("watchers");
            if (userId.equals(account.getString("userId")) || watchers != null && watchers.contains(userId)) {
                out.add(account);
            }
        }
        return out;
    }

    /** Adds (or refreshes) the user's own entry for that account, within the user's VIP-level quota. */
    private static JSONObject bind(State state, JSONObject user, String list, String key, JSONObject profile, String... fields) {
        String userId = userId(user);
        JSONObject account = null;
        List<JSONObject> own = State.filter(state.list(list), "userId", userId);
        for (JSONObject o : own) {
            if (State.same(o.get(key), profile.get(key))) {
                account = o;
            }
        }
        if (account == null) {
            int level = Call.vipLevel(user);
            if (level < QUOTA.length && own.size() >= QUOTA[level]) {
                throw Reply.refuse(Reply.NEED_VIP, "绑定数量已达上限，请升级会员");
            }
            account = new JSONObject(true);
            account.put("userId", userId);
            state.list(list).add(account);
        }
        for (String field : fields) {
            account.put(field, profile.get(field));
        }
        syncBind(state, user);
        return account;
    }

    /** users[].bind.douyinBind / taobaoBind follow whether the user owns any such account. */
    static void syncBind(State state, JSONObject user) {
        JSONObject bind = user.getJSONObject("bind");
        if (bind == null) {
            bind = new JSONObject(true);
            user.put("bind", bind);
        }
        bind.put("douyinBind", State.filter(state.list("douyinAccounts"), "userId", userId(user)).isEmpty() ? 0 : 1);
        bind.put("taobaoBind", State.filter(state.list("taobaoAccounts"), "userId", userId(user)).isEmpty() ? 0 : 1);
    }

    // ---------------------------------------------------------------- sign-in stand-ins

    /** The Douyin SDK's auth code: binds the Douyin account the code belongs to. */
    static Reply douyinSdk(Call call) {
        return Reply.ok(bindDouyinByCode(call, call.param("code")));
    }

    /** The web authorisation's code (getDyCode callback): as the SDK's. */
    static Reply douyinScan(Call call) {
        return Reply.ok(bindDouyinByCode(call, call.param("code")));
    }

    private static boolean bindDouyinByCode(Call call, String code) {
        JSONObject user = call.user();
        JSONObject profile = call.state.find("douyinProfiles", "code", code);
        if (profile == null) {
            throw Reply.refuse(Reply.FAIL, "授权码无效");
        }
        JSONObject account = bind(call.state, user, "douyinAccounts", "dyId", profile,
                "dyId", "nickname", "avatar", "shortId", "uniqueId");
        account.put("sdkAuth", true);
        return true;
    }

    /** The creator-site login: cookie (its session) and user (the site's user-info reply). */
    static Reply douyinCreator(Call call) {
        JSONObject user = call.user();
        JSONObject session = creatorSession(call.state, call.param("cookie"));
        JSONObject info = parse(call.param("user"));
        JSONObject siteUser = info == null ? null : info.getJSONObject("user");
        if (session == null || siteUser == null || !State.same(siteUser.get("uid"), session.get("dyId"))) {
            throw Reply.refuse(Reply.FAIL, "抖音登录已失效，请重新扫码");
        }
        JSONObject profile = call.state.get("douyinProfiles", "dyId", session.getString("dyId"));
        JSONObject account = bind(call.state, user, "douyinAccounts", "dyId", profile,
                "dyId", "nickname", "avatar", "shortId", "uniqueId");
        account.put("allCookie", call.param("cookie"));
        return Reply.ok(true);
    }

    /** The Taobao union authorisation's code (getTbCode callback): binds the Taobao account of the code. */
    static Reply taobaoScan(Call call) {
        JSONObject user = call.user();
        JSONObject profile = call.state.find("taobaoProfiles", "code", call.param("code"));
        if (profile == null) {
            throw Reply.refuse(Reply.FAIL, "授权码无效");
        }
        bind(call.state, user, "taobaoAccounts", "tbUid", profile, "tbUid", "tbName", "avatar").put("tbOauth", true);
        return Reply.ok(true);
    }

    // ---------------------------------------------------------------- the Douyin creator web site

    /** A new login QR code: {"data":{"qrcode": Base64 PNG, "token"}}. */
    static Reply creatorQrCode(Call call) {
        JSONObject login = new JSONObject(true);
        login.put("token", State.newKey());
        login.put("status", "new");
        login.put("created", System.currentTimeMillis());
        call.state.list("creatorLogins").add(login);
        System.out.println("[backend] Douyin creator QR code " + login.getString("token")
                + " (the phone confirms it by GET /douyin/creator/scan?token=<code>&dyId=<a douyinProfiles dyId>)");
        JSONObject data = new JSONObject(true);
        data.put("qrcode", Base64.getEncoder().encodeToString(qrImage(login.getString("token"))));
        data.put("token", login.getString("token"));
        return site(data);
    }

    /** The phone's Douyin app scanning the code and confirming the login as that account (dyId). */
    static Reply creatorScan(Call call) {
        JSONObject login = call.state.get("creatorLogins", "token", call.param("token"));
        call.state.get("douyinProfiles", "dyId", call.param("dyId"));
        if (!"new".equals(status(login))) {
            throw Reply.refuse(Reply.FAIL, "二维码已失效");
        }
        login.put("status", "confirmed");
        login.put("dyId", call.param("dyId"));
        return site(new JSONObject());
    }

    /** The login's status: new, confirmed (sets the session cookie; once), expired or used. */
    static Reply creatorCheck(Call call) {
        JSONObject login = call.state.get("creatorLogins", "token", call.param("token"));
        String status = status(login);
        JSONObject data = new JSONObject(true);
        data.put("status", status);
        Reply reply = site(data);
        if ("confirmed".equals(status)) {
            JSONObject session = new JSONObject(true);
            session.put("sessionid", State.newKey());
            session.put("dyId", login.getString("dyId"));
            call.state.list("creatorSessions").add(session);
            login.put("status", "used");
            reply.header("Set-Cookie", "sessionid=" + session.getString("sessionid") + "; Path=/");
        }
        return reply;
    }

    private static String status(JSONObject login) {
        if ("new".equals(login.getString("status"))
                && System.currentTimeMillis() - login.getLongValue("created") > QR_LIFE_MS) {
            login.put("status", "expired");
        }
        return login.getString("status");
    }

    /** The signed-in account: {"status_code":0,"user":{uid, nickname, avatar, short_id, unique_id}}; 8 without a session. */
    static Reply creatorUser(Call call) {
        JSONObject session = creatorSession(call.state, call.header("Cookie"));
        if (session == null) {
            return notSignedIn();
        }
        JSONObject profile = call.state.get("douyinProfiles", "dyId", session.getString("dyId"));
        JSONObject user = new JSONObject(true);
        user.put("uid", profile.get("dyId"));
        user.put("nickname", profile.get("nickname"));
        user.put("avatar", profile.get("avatar"));
        user.put("short_id", profile.get("shortId"));
        user.put("unique_id", profile.get("uniqueId"));
        JSONObject out = new JSONObject(true);
        out.put("status_code", 0);
        out.put("user", user);
        return Reply.plain(out);
    }

    /**
     * The signed-in account's videos, newest first, 10 a page: {status_code, aweme_list, max_cursor, has_more}
     * in the site's own item shape; cursor is the create time (ms) the page starts below (0: the newest).
     */
    static Reply creatorVideos(Call call) {
        JSONObject session = creatorSession(call.state, call.header("Cookie"));
        if (session == null) {
            return notSignedIn();
        }
        List<JSONObject> page = videoPage(call.state, session.getString("dyId"), parseLong(call.param("cursor")));
        JSONArray awemes = new JSONArray();
        for (JSONObject video : page) {
            JSONObject aweme = new JSONObject(true);
            aweme.put("aweme_id", String.valueOf(video.getLongValue("awemeId")));
            aweme.put("item_id", video.get("item_id"));
            aweme.put("desc", video.get("title"));
            aweme.put("create_time", video.get("create_time"));
            aweme.put("share_url", video.get("share_url"));
            JSONObject cover = new JSONObject();
            cover.put("url_list", new JSONArray(java.util.Collections.singletonList((Object) video.get("cover"))));
            JSONObject media = new JSONObject();
            media.put("cover", cover);
            aweme.put("video", media);
            aweme.put("statistics", video.get("statistics"));
            awemes.add(aweme);
        }
        JSONObject out = new JSONObject(true);
        out.put("status_code", 0);
        out.put("aweme_list", awemes);
        out.put("max_cursor", page.isEmpty() ? 0 : page.get(page.size() - 1).getLongValue("create_time") * 1000);
        out.put("has_more", hasMore(call.state, session.getString("dyId"), page));
        return Reply.plain(out);
    }

    private static Reply site(JSONObject data) {
        JSONObject out = new JSONObject(true);
        out.put("status_code", 0);
        out.put("data", data);
        return Reply.plain(out);
    }

    private static Reply notSignedIn() {
        JSONObject out = new JSONObject(true);
        out.put("status_code", 8);
        out.put("status_msg", "用户未登录");
        return Reply.plain(out);
    }

    /** The session a Cookie header (or the cookie the app stored) names, or null. */
    private static JSONObject creatorSession(State state, String cookie) {
        if (cookie == null) {
            return null;
        }
        for (String part : cookie.split(";")) {
            String[] pair = part.trim().split("=", 2);
            if (pair.length == 2 && "sessionid".equals(pair[0])) {
                return state.find("creatorSessions", "sessionid", pair[1]);
            }
        }
        return null;
    }

    /** A plain square code image whose cells come from the token's bits (it is not a readable QR code). */
    private static byte[] qrImage(String token) {
        int cells = 21;
        int size = 8;
        BufferedImage image = new BufferedImage(cells * size, cells * size, BufferedImage.TYPE_INT_RGB);
        long bits = token.hashCode() * 0x9E3779B97F4A7C15L;
        for (int y = 0; y < cells * size; y++) {
            for (int x = 0; x < cells * size; x++) {
                int cell = (y / size) * cells + x / size;
                boolean dark = ((bits >>> (cell % 64)) & 1) == 1 ^ (cell / 64) % 2 == 1;
                image.setRGB(x, y, dark ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    // ---------------------------------------------------------------- videos

    /**
     * The SDK path: the account's videos, newest first, 10 a page (cursor as on the creator site); error_code
     * 2190008 (authorisation missing) when the account was not authorised by the SDK or the web.
     */
    static Reply videoList(Call call) {
        JSONObject account = visibleDouyin(call, call.param("dyId"));
        JSONObject out = new JSONObject(true);
        if (!account.getBooleanValue("sdkAuth")) {
            out.put("list", new JSONArray());
            out.put("error_code", 2190008);
            return Reply.ok(out);
        }
        List<JSONObject> page = videoPage(call.state, account.getString("dyId"), parseLong(call.param("cursor")));
        JSONArray list = new JSONArray();
        for (JSONObject video : page) {
            list.add(listBean(call.state, userId(call.user()), video));
        }
        out.put("list", list);
        out.put("cursor", page.isEmpty() ? 0 : page.get(page.size() - 1).getLongValue("create_time") * 1000);
        out.put("has_more", hasMore(call.state, account.getString("dyId"), page));
        out.put("error_code", 0);
        return Reply.ok(out);
    }

    /** The creator path: the site's raw aweme_list (JSON text in "awemes") as the app's list items. */
    static Reply creatorConvert(Call call) {
        String userId = userId(call.user());
        JSONArray awemes;
        try {
            awemes = JSON.parseArray(call.param("awemes"));
        } catch (RuntimeException e) {
            throw Reply.refuse(Reply.FAIL, "视频数据格式错误");
        }
        JSONArray out = new JSONArray();
        for (Object o : awemes == null ? new JSONArray() : awemes) {
            JSONObject aweme = (JSONObject) o;
            JSONObject video = new JSONObject(true);
            video.put("awemeId", parseLong(aweme.getString("aweme_id")));
            video.put("item_id", aweme.get("item_id"));
            video.put("title", aweme.get("desc"));
            JSONArray covers = (JSONArray) State.value(aweme, "video.cover.url_list");
            video.put("cover", covers == null || covers.isEmpty() ? null : covers.get(0));
            video.put("create_time", aweme.get("create_time"));
            video.put("share_url", aweme.get("share_url"));
            video.put("statistics", aweme.get("statistics"));
            out.add(listBean(call.state, userId, video));
        }
        return Reply.ok(out);
    }

    private static List<JSONObject> videoPage(State state, String dyId, long cursor) {
        List<JSONObject> videos = State.filter(state.list("douyinVideos"), "dyId", dyId);
        videos.sort(Comparator.comparingLong((JSONObject v) -> v.getLongValue("create_time")).reversed());
        List<JSONObject> page = new ArrayList<>();
        for (JSONObject video : videos) {
            if ((cursor == 0 || video.getLongValue("create_time") * 1000 < cursor) && page.size() < PAGE) {
                page.add(video);
            }
        }
        return page;
    }

    private static boolean hasMore(State state, String dyId, List<JSONObject> page) {
        if (page.isEmpty()) {
            return false;
        }
        long last = page.get(page.size() - 1).getLongValue("create_time");
        for (JSONObject video : State.filter(state.list("douyinVideos"), "dyId", dyId)) {
            if (video.getLongValue("create_time") < last) {
                return true;
            }
        }
        return false;
    }

    /** A video as VideoBean.VideoListBean, keep = the user keeps it. */
    private static JSONObject listBean(State state, String userId, JSONObject video) {
        JSONObject bean = new JSONObject(true);
        for (String field : new String[]{"awemeId", "item_id", "title", "cover", "create_time", "share_url", "statistics"}) {
            bean.put(field, video.get(field));
        }
        bean.put("keep", findKeep(state, userId, null, video.getString("item_id"), video.getLongValue("awemeId")) != null);
        return bean;
    }

    /** The user's keep of that video (by itemId, and awemeId when both are known), for one account or any. */
    private static JSONObject findKeep(State state, String userId, String dyId, String itemId, long awemeId) {
        for (JSONObject keep : State.filter(state.list("videoKeeps"), "userId", userId)) {
            boolean account = dyId == null || dyId.equals(keep.getString("dyId"));
            boolean item = itemId != null && itemId.equals(keep.getString("itemId"));
            long keptAweme = keep.getLongValue("awemeId");
            boolean aweme = awemeId == 0 || keptAweme == 0 || keptAweme == awemeId;
            if (account && (item ? aweme : awemeId != 0 && keptAweme == awemeId)) {
                return keep;
            }
        }
        return null;
    }

    static Reply keepOn(Call call) {
        String userId = userId(call.user());
        visibleDouyin(call, call.param("dyid"));
        long awemeId = parseLong(call.param("awemeId"));
        JSONObject keep = findKeep(call.state, userId, call.param("dyid"), call.param("itemId"), awemeId);
        if (keep == null) {
            keep = new JSONObject(true);
            keep.put("userId", userId);
            keep.put("dyId", call.param("dyid"));
            call.state.list("videoKeeps").add(keep);
        }
        for (String field : new String[]{"itemId", "nickname", "shortId", "uniqueId", "title", "cover", "shareUrl"}) {
            keep.put(field, call.param(field));
        }
        keep.put("awemeId", awemeId);
        keep.put("createTime", parseLong(call.param("createTime")));
        JSONObject statistics = new JSONObject(true);
        for (String count : new String[]{"commentCount", "diggCount", "shareCount", "forwardCount"}) {
            statistics.put(count.replace("Count", "_count"), call.intParam(count, 0));
        }
        keep.put("statistics", statistics);
        return Reply.ok(true);
    }

    static Reply keepOff(Call call) {
        String userId = userId(call.user());
        visibleDouyin(call, call.param("dyid"));
        JSONObject keep = findKeep(call.state, userId, call.param("dyid"), call.param("itemId"), parseLong(call.param("awemeId")));
        if (keep == null) {
            throw Reply.refuse(Reply.FAIL, "未关注该视频");
        }
        call.state.list("videoKeeps").remove(keep);
        return Reply.ok(true);
    }

    /** The user's kept videos of that account (VideoKeepTotalBean), with the video's current counts. */
    static Reply keptVideos(Call call) {
        String userId = userId(call.user());
        JSONObject account = visibleDouyin(call, call.param("dyId"));
        JSONArray list = new JSONArray();
        for (JSONObject keep : State.filter(call.state.list("videoKeeps"), "userId", userId)) {
            if (!account.getString("dyId").equals(keep.getString("dyId"))) {
                continue;
            }
            JSONObject video = call.state.find("douyinVideos", "item_id", keep.getString("itemId"));
            JSONObject bean = new JSONObject(true);
            bean.put("awemeId", keep.getLongValue("awemeId"));
            bean.put("item_id", keep.get("itemId"));
            bean.put("title", keep.get("title"));
            bean.put("cover", keep.get("cover"));
            bean.put("createTime", keep.get("createTime"));
            bean.put("share_url", keep.get("shareUrl"));
            bean.put("statistics", video != null ? video.get("statistics") : keep.get("statistics"));
            bean.put("keep", true);
            list.add(bean);
        }
        JSONObject out = State.page(list, 1, Math.max(list.size(), 1));
        out.put("error_code", 0);
        return Reply.ok(out);
    }

    /** The author of the video at that share link (else the account itself), with their counts. */
    static Reply author(Call call) {
        JSONObject account = visibleDouyin(call, call.param("dyId"));
        JSONObject video = call.state.find("douyinVideos", "share_url", call.param("shareUrl"));
        String dyId = video != null ? video.getString("dyId") : account.getString("dyId");
        JSONObject profile = call.state.find("douyinProfiles", "dyId", dyId);
        if (profile == null) {
            return Reply.ok(null);
        }
        JSONObject out = new JSONObject(true);
        out.put("nickname", profile.get("nickname"));
        out.put("avatar", profile.get("avatar"));
        out.put("awemeCount", State.filter(call.state.list("douyinVideos"), "dyId", dyId).size());
        for (String count : new String[]{"favoritingCount", "followingCount", "followerCount"}) {
            out.put(count, profile.getIntValue(count));
        }
        return Reply.ok(out);
    }

    /** {"awemeId": id} of the video with that item id (or share link); {} when Douyin no longer has it. */
    static Reply awemeId(Call call) {
        call.user();
        JSONObject video = call.state.find("douyinVideos", "item_id", call.param("itemId"));
        if (video == null) {
            video = call.state.find("douyinVideos", "share_url", call.param("shareUrl"));
        }
        JSONObject out = new JSONObject();
        if (video != null && video.getLongValue("awemeId") != 0) {
            out.put("awemeId", video.getLongValue("awemeId"));
        }
        return Reply.ok(out);
    }

    /**
     * The product the video promotes and its orders on the account's Taobao union account; null (no
     * permission) when the account has no Taobao union account bound; no productId when it promotes none.
     */
    static Reply promotion(Call call) {
        JSONObject account = visibleDouyin(call, call.param("dyId"));
        JSONObject tb = call.state.find("taobaoAccounts", "tbUid", account.getString("tbUid"));
        if (tb == null) {
            return Reply.ok(null);
        }
        JSONObject product = call.state.find("promotions", "awemeId", parseLong(call.param("awemeId")));
        JSONObject out = new JSONObject(true);
        if (product == null) {
            return Reply.ok(out);
        }
        for (String field : new String[]{"productId", "title", "image", "price", "rate"}) {
            out.put(field, product.get(field));
        }
        int count = 0;
        double sales = 0;
        double income = 0;
        for (JSONObject order : State.filter(DataOrderRoutes.allOrders(call.state), "tbUid", tb.getString("tbUid"))) {
            if (State.same(order.get("itemId"), product.get("productId")) && order.getIntValue("tkStatus") != 13) {
                count++;
                sales += order.getDoubleValue("alipayTotalPrice");
                income += order.getDoubleValue("pubSharePreFee");
            }
        }
        out.put("count", count);
        out.put("alipayTotalPriceTotal", round(sales));
        out.put("pubSharePreFeeTotal", round(income));
        return Reply.ok(out);
    }

    /** {"videoUrl", "shareUrl"} of the video at that share link (the app sends it URL-encoded); {} when unknown. */
    static Reply videoUrl(Call call) {
        call.user();
        String shareUrl = call.param("shareUrl");
        JSONObject video = call.state.find("douyinVideos", "share_url", shareUrl);
        if (video == null && shareUrl != null) {
            try {
                video = call.state.find("douyinVideos", "share_url", URLDecoder.decode(shareUrl, "UTF-8"));
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                video = null;
            }
        }
        JSONObject out = new JSONObject(true);
        if (video != null && video.getString("play_url") != null) {
            out.put("videoUrl", video.getString("play_url"));
            out.put("shareUrl", video.getString("share_url"));
        }
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- helpers

    static String userId(JSONObject user) {
        return String.valueOf(State.value(user, "user.userId"));
    }

    static long parseLong(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    private static JSONObject parse(String json) {
        try {
            return JSON.parseObject(json);
        } catch (RuntimeException e) {
            return null;
        }
    }

    static Date date(Object time) {
        try {
            return time == null ? null : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(time));
        } catch (ParseException e) {
            return null;
        }
    }

    static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    static String money(double value) {
        return String.format("%.2f", value);
    }

    static String percent(int part, int whole) {
        return whole == 0 ? "0" : String.format("%.2f", part * 100.0 / whole);
    }
}
