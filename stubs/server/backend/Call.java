// Stand-in for the app's backend: one request as a route sees it (decrypted form fields, headers, user).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.List;
import java.util.Map;

public final class Call {

    /** The form fields (decrypted), or the query of a GET; every value is text as the app sent it. */
    public final Map<String, String> params;
    /** Request headers by lower-case name: userkey, os, version, device, equipment, channelname ... */
    public final Map<String, String> headers;
    public final State state;

    Call(Map<String, String> params, Map<String, String> headers, State state) {
        this.params = params;
        this.headers = headers;
        this.state = state;
    }

    public String param(String name) {
        return params.get(name);
    }

    /** The field as a number, or the default when it is missing or not a number. */
    public int intParam(String name, int otherwise) {
        try {
            return Integer.parseInt(params.get(name).trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    public String header(String name) {
        return headers.get(name.toLowerCase());
    }

    /**
     * The user the userKey header names, or null. A request from another install (equipment header)
     * than the user's last sign-in is answered with code 105 (session ended).
     */
    public JSONObject userOrNull() {
        JSONObject user = state.userByKey(header("userKey"));
        if (user != null && user.containsKey("equipment") && !State.same(user.get("equipment"), header("equipment"))) {
            throw Reply.refuse(Reply.OFFLINE, "账号已在其他设备登录");
        }
        return user;
    }

    /** The user the userKey header names; with none the request is answered with code 1 (login needed). */
    public JSONObject user() {
        JSONObject user = userOrNull();
        if (user == null) {
            throw Reply.refuse(Reply.NEED_LOGIN, "请先登录");
        }
        return user;
    }

    /** The user, who must be a VIP of at least that level; else code 4 (VIP needed), or 1 with no user. */
    public JSONObject vip(int level) {
        JSONObject user = user();
        if (vipLevel(user) < Math.max(level, 1)) {
            throw Reply.refuse(Reply.NEED_VIP, "请先开通会员");
        }
        return user;
    }

    /** The user's VIP level (0 = none); 0 for no user. */
    public static int vipLevel(JSONObject user) {
        Object level = user == null ? null : State.value(user, "user.vipLevel");
        return level == null ? 0 : Integer.parseInt(String.valueOf(level));
    }

    /** The page the request asks for (field pageNum, or page; pageSize, 10 when missing) of the items. */
    public JSONObject page(List<?> items) {
        int pageNum = intParam("pageNum", intParam("page", 1));
        return State.page(items, pageNum, intParam("pageSize", 10));
    }
}
