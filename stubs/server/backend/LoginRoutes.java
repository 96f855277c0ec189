// Stand-in for the app's backend: SMS and WeChat login, phone binding, the user record; and a WeChat OAuth stand-in.
package backend;

import com.alibaba.fastjson.JSONObject;

/**
 * Users live in "users" (see State). WeChat accounts the sign-in stand-in knows live in "wechat":
 * {code, openid, unionid, nickname, headimgurl}; the OAuth exchange accepts the code it is given and
 * answers for the account with that code (an unknown code gets a new account), issuing tokens held in
 * "wechatTokens". A WeChat login finds the user by unionId (or openId); without a user with a phone it
 * answers 104 (bind a phone), and binding a phone joins the WeChat account to that phone's user.
 */
final class LoginRoutes {

    static void register(Backend backend) {
        backend.post("pri/login/sendCode", LoginRoutes::sendCode);
        backend.post("pri/login/weixin/bindPhone/sendCode", LoginRoutes::sendCode);
        backend.post("pri/login/phone2", LoginRoutes::phoneLogin);
        backend.post("pri/login/weixin2", LoginRoutes::weixinLogin);
        backend.post("pri/login/weixin/bindPhone", LoginRoutes::bindPhone);
        backend.post("pri/user/info", LoginRoutes::userInfo);
        backend.post("pri/login/registration", LoginRoutes::registration);
        backend.get("sns/oauth2/access_token", LoginRoutes::accessToken);
        backend.get("sns/oauth2/refresh_token", LoginRoutes::refreshToken);
        backend.get("sns/userinfo", LoginRoutes::wechatUserInfo);
    }

    /** Sends a 4-digit code to an 11-digit phone. */
    static Reply sendCode(Call call) {
        String phone = call.param("phone");
        if (phone == null || !phone.matches("\\d{11}")) {
            return Reply.fail(Reply.FAIL, "手机号格式不正确");
        }
        call.state.sendSms(phone);
        return Reply.ok(true);
    }

    /** Checks the code sent to the phone; finds the phone's user or makes one; logs them in. */
    static Reply phoneLogin(Call call) {
        String phone = call.param("phone");
        if (!call.state.useSms(phone, call.param("code"))) {
            return Reply.fail(Reply.FAIL, "验证码错误");
        }
        JSONObject user = call.state.find("users", "user.userPhone", phone);
        if (user == null) {
            user = newUser(call.state, phone, null, null);
        }
        return Reply.ok(logIn(call, user));
    }

    /** Logs in the user joined to that WeChat account; 104 when no user with a phone is. */
    static Reply weixinLogin(Call call) {
        JSONObject user = wechatUser(call);
        if (user == null || isEmpty(State.value(user, "user.userPhone"))) {
            return Reply.fail(Reply.BIND_PHONE, "请绑定手机号");
        }
        return Reply.ok(logIn(call, user));
    }

    /** Checks the phone's code, joins the WeChat account to that phone's user (made when none) and logs in. */
    static Reply bindPhone(Call call) {
        String phone = call.param("phone");
        if (!call.state.useSms(phone, call.param("code"))) {
            return Reply.fail(Reply.FAIL, "验证码错误");
        }
        JSONObject user = call.state.find("users", "user.userPhone", phone);
        if (user == null) {
            user = wechatUser(call);
        }
        if (user == null) {
            user = newUser(call.state, phone, call.param("nickname"), call.param("headImgUrl"));
        }
        user.getJSONObject("user").put("userPhone", phone);
        user.put("unionId", call.param("unionId"));
        user.put("openId", call.param("openId"));
        return Reply.ok(logIn(call, user));
    }

    /** The caller's user record; 1 with no user, 104 when the user has no phone. */
    static Reply userInfo(Call call) {
        JSONObject user = call.user();
        if (isEmpty(State.value(user, "user.userPhone"))) {
            return Reply.fail(Reply.BIND_PHONE, "请绑定手机号");
        }
        MineRoutes.derive(call.state, user);
        return Reply.ok(user);
    }

    /** Keeps the push registration id the app sends for its user. */
    static Reply registration(Call call) {
        call.user().put("registrationId", call.param("registrationId"));
        return Reply.ok(true);
    }

    /** WeChat OAuth: a code for tokens; the account is the one the data gives that code. */
    static Reply accessToken(Call call) {
        String code = call.param("code");
        JSONObject account = call.state.find("wechat", "code", code);
        if (account == null) {
            account = new JSONObject();
            account.put("code", code);
            account.put("openid", "openid-" + code);
            account.put("unionid", "unionid-" + code);
            account.put("nickname", "微信用户" + code);
            account.put("headimgurl", "{server}/files/wechat-" + code + ".png");
            call.state.list("wechat").add(account);
        }
        return tokens(call, account);
    }

    static Reply refreshToken(Call call) {
        JSONObject token = call.state.find("wechatTokens", "refresh_token", call.param("refresh_token"));
        if (token == null) {
            return wechatError(40030, "invalid refresh_token");
        }
        return tokens(call, call.state.find("wechat", "openid", token.getString("openid")));
    }

    static Reply wechatUserInfo(Call call) {
        JSONObject token = call.state.find("wechatTokens", "access_token", call.param("access_token"));
        if (token == null || !State.same(token.get("openid"), call.param("openid"))) {
            return wechatError(40001, "invalid credential, access_token is invalid or not latest");
        }
        JSONObject account = call.state.find("wechat", "openid", token.getString("openid"));
        JSONObject info = new JSONObject(true);
        for (String field : new String[]{"openid", "nickname", "headimgurl", "unionid"}) {
            info.put(field, account.get(field));
        }
        return Reply.plain(info);
    }

    private static Reply tokens(Call call, JSONObject account) {
        JSONObject token = new JSONObject(true);
        token.put("access_token", State.newKey());
        token.put("expires_in", 7200);
        token.put("refresh_token", State.newKey());
        token.put("openid", account.getString("openid"));
        token.put("scope", "snsapi_userinfo");
        token.put("unionid", account.getString("unionid"));
        call.state.list("wechatTokens").add(token);
        return Reply.plain(token);
    }

    private static Reply wechatError(int code, String msg) {
        JSONObject error = new JSONObject(true);
        error.put("errcode", code);
        error.put("errmsg", msg);
        return Reply.plain(error);
    }

    /** The user joined to the WeChat account the request names (unionId, else openId), or null. */
    private static JSONObject wechatUser(Call call) {
        JSONObject user = call.state.find("users", "unionId", call.param("unionId"));
        return user != null ? user : call.state.find("users", "openId", call.param("openId"));
    }

    private static JSONObject newUser(State state, String phone, String name, String avatar) {
        JSONObject detail = new JSONObject(true);
        detail.put("userId", String.valueOf(state.nextId("users", "user.userId")));
        detail.put("userName", isEmpty(name) ? "用户" + phone.substring(phone.length() - 4) : name);
        detail.put("userPhone", phone);
        detail.put("userProfile", isEmpty(avatar) ? "{server}/files/avatar.png" : avatar);
        detail.put("vipLevel", 0);
        detail.put("userGroupStatus", 0);
        JSONObject bind = new JSONObject(true);
        bind.put("douyinBind", 0);
        bind.put("taobaoBind", 0);
        bind.put("groupBind", 0);
        bind.put("groupStatus", 0);
        JSONObject user = new JSONObject(true);
        user.put("user", detail);
        user.put("bind", bind);
        user.put("msgStatus", 0);
        user.put("unreadQuestion", 0);
        state.list("users").add(user);
        return user;
    }

    /**
     * Gives the user a key when they have none; later requests send it back as the userKey header.
     * The install signing in (equipment header) is kept: requests from any other end (Call.userOrNull).
     */
    private static JSONObject logIn(Call call, JSONObject user) {
        user.put("equipment", call.header("equipment"));
        JSONObject detail = user.getJSONObject("user");
        if (isEmpty(detail.get("userKey"))) {
            detail.put("userKey", State.newKey());
        }
        return user;
    }

    private static boolean isEmpty(Object value) {
        return value == null || String.valueOf(value).isEmpty();
    }
}
