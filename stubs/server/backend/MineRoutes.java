// Stand-in for the app's backend: the mine tab (profile, messages, accounts, follows, team, share).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/*
 * Data shapes (top-level keys) of this file; it also reads and writes "douyinAccounts" and "taobaoAccounts"
 * (see DataRoutes) and "keptDaren" (see LibraryRoutes).
 *
 * "mineBanners": [BannerBean]                        pri/user/banners
 * "messages": [{"id": 1, "userId": "1001", "msgTitle": "..", "msgContent": "..", "createTime": "2024-05-01 10:00",
 *               "msgStatus": 0}]                      0 unread, 1 read; a user's msgStatus is 1 while one is unread
 * "keepGroups": [{"groupId": 1, "userId": "1001", "groupName": ".."}]
 *                                                     follow groups; group 0 "默认分组" is every user's own
 * "teams": [{"groupId": "1", "groupCode": "8K3D2A", "groupName": "..", "groupAvatar": "..", "leaderId": "1003",
 *            "members": ["1001"], "applies": ["1002"]}]
 *     A king VIP (level 3) leads a team (made for them on their first pri/user/info); the team is expired
 *     (bind.groupStatus -1) while its leader is below level 3. A leader watching a member's Douyin account
 *     is in that account's "watchers".
 * "wxSettings": [{"type": 1, "wxName": "..", "wxAccount": "..", "wxQrcode": ".."}]
 *                                                     pri/setting/wx: 0 service, 1 resource group, 2 teacher, 3 logoff
 * "shareSettings": [{"type": 1, "shareTitle": "..", "shareMsg": ".."}]        pri/setting/share
 * "invites": [{"inviterId": "1001", "phone": "138****0002", "createTime": "..", "registerStatus": 1}]
 *                                                     pri/user/invite; settings.inviteLimit invites earn the gift
 * "ossTokens": [{"accessKeyId", "accessKeySecret", "securityToken", "userId"}]
 *     issued by pri/user/getOssToken; an upload (PUT {server}/<bucket>/<key>, see Backend) must carry one of
 *     them, and is then served back from the same URL.
 *
 * The user record's derived parts (bind.douyinBind, taobaoBind, the team fields, userGroupStatus, msgStatus)
 * are worked out from these lists on every pri/user/info (see derive).
 */
final class MineRoutes {

    static final String OSS_BUCKET = "oss-avatar";
    private static final int MAX_FOLLOW_GROUPS = 20;
    private static final int MAX_GROUP_NAME = 6;

    static void register(Backend backend) {
        backend.post("pri/user/banners", MineRoutes::banners);
        backend.post("pri/user/editUserInfo", MineRoutes::editUserInfo);
        backend.post("pri/user/getOssToken", MineRoutes::ossToken);
        backend.post("pri/user/messages", MineRoutes::messages);
        backend.post("pri/user/readMessage", MineRoutes::readMessages);
        backend.post("pri/user/readMessageOne", MineRoutes::readMessage);
        backend.post("pri/user/douyin/list", MineRoutes::douyinList);
        backend.post("pri/user/douyin/del", MineRoutes::douyinDelete);
        backend.post("pri/user/taobaoList", MineRoutes::taobaoList);
        backend.post("pri/user/delTaobao", MineRoutes::taobaoDelete);
        backend.post("pri/user/dyTb", MineRoutes::douyinTaobao);
        backend.post("pri/user/keepDarenList", MineRoutes::keptDaren);
        backend.post("pri/user/invite", MineRoutes::invites);
        backend.post("pri/rank/keep/daren/group", MineRoutes::groups);
        backend.post("pri/rank/keep/daren/group/add", MineRoutes::addGroup);
        backend.post("pri/rank/keep/daren/group/edit", MineRoutes::editGroup);
        backend.post("pri/rank/keep/daren/group/delete", MineRoutes::deleteGroup);
        backend.post("pri/group/apply/search", MineRoutes::searchTeam);
        backend.post("pri/group/apply/in", MineRoutes::applyTeam);
        backend.post("pri/group/apply/out", MineRoutes::leaveTeam);
        backend.post("pri/group/list/apply", MineRoutes::teamApplies);
        backend.post("pri/group/list/member", MineRoutes::teamMembers);
        backend.post("pri/group/header/pass", MineRoutes::answerApply);
        backend.post("pri/group/header/expel", MineRoutes::expel);
        backend.post("pri/group/header/douyin2", MineRoutes::memberDouyins);
        backend.post("pri/group/header/douyinWatch2", MineRoutes::watchDouyin);
        backend.post("pri/group/disGroup", MineRoutes::dissolve);
        backend.post("pri/setting/wx", MineRoutes::wechatContact);
        backend.post("pri/setting/share", MineRoutes::shareText);
    }

    /** Brings the user's derived parts up to date with the data (called by pri/user/info). */
    static void derive(State state, JSONObject user) {
        String userId = userId(user);
        JSONObject bind = user.getJSONObject("bind");
        if (bind == null) {
            bind = new JSONObject(true);
            user.put("bind", bind);
        }
        bind.put("douyinBind", owned(state, "douyinAccounts", userId).isEmpty() ? 0 : 1);
        bind.put("taobaoBind", owned(state, "taobaoAccounts", userId).isEmpty() ? 0 : 1);
        boolean unread = false;
        for (JSONObject msg : owned(state, "messages", userId)) {
            unread |= msg.getIntValue("msgStatus") == 0;
        }
        user.put("msgStatus", unread ? 1 : 0);

        JSONObject team = teamOf(state, userId);
        if (team == null && Call.vipLevel(user) == 3 && appliedTeam(state, userId) == null) {
            team = newTeam(state, user);
        }
        JSONObject detail = user.getJSONObject("user");
        for (String field : new String[]{"groupId", "groupName", "groupAvatar", "groupCode"}) {
            bind.remove(field);
        }
        if (team != null) {
            boolean leads = userId.equals(team.getString("leaderId"));
            copyTeam(team, bind);
            bind.put("groupBind", 1);
            bind.put("groupStatus", leads && Call.vipLevel(leader(state, team)) < 3 ? -1 : 1);
            detail.put("userGroupStatus", leads ? 1 : 2);
        } else {
            JSONObject applied = appliedTeam(state, userId);
            if (applied != null) {
                bind.put("groupId", applied.getString("groupId"));
            }
            bind.put("groupBind", applied == null ? 0 : 2);
            bind.put("groupStatus", 0);
            detail.put("userGroupStatus", 0);
        }
    }

    // ---- profile ----

    static Reply banners(Call call) {
        return Reply.ok(call.state.list("mineBanners"));
    }

    /** Changes the avatar and the nickname (each when sent); a nickname is 1 to 20 characters. */
    static Reply editUserInfo(Call call) {
        JSONObject detail = call.user().getJSONObject("user");
        String name = call.param("nickName");
        String avatar = call.param("avatar");
        if (name != null && (name.trim().isEmpty() || name.trim().length() > 20)) {
            return Reply.fail(Reply.FAIL, "昵称须为1到20个字");
        }
        if (name != null) {
            detail.put("userName", name.trim());
        }
        if (avatar != null && !avatar.isEmpty()) {
            detail.put("userProfile", avatar);
        }
        return Reply.ok(true);
    }

    /**
     * A temporary upload token for the user: the OSS endpoint is this server, objects go to the avatar
     * bucket under avatar/&lt;userId&gt;/, and hostName + filePath + name is the uploaded file's URL.
     */
    static Reply ossToken(Call call) {
        String userId = userId(call.user());
        JSONObject token = new JSONObject(true);
        token.put("accessKeyId", "STS." + State.newKey());
        token.put("accessKeySecret", State.newKey());
        token.put("securityToken", State.newKey());
        token.put("userId", userId);
        call.state.list("ossTokens").add(token);
        Map<String, String> out = new TreeMap<>();
        for (String field : new String[]{"accessKeyId", "accessKeySecret", "securityToken"}) {
            out.put(field, token.getString(field));
        }
        out.put("endpoint", "{server}");
        out.put("bucketName", OSS_BUCKET);
        out.put("filePath", "avatar/" + userId + "/");
        out.put("hostName", "{server}/" + OSS_BUCKET + "/");
        return Reply.ok(out);
    }

    /** An upload the OSS SDK sends: allowed with an issued security token, into the avatar bucket only. */
    static boolean mayUpload(State state, String path, String securityToken) {
        JSONObject token = state.find("ossTokens", "securityToken", securityToken);
        return token != null && path.startsWith("/" + OSS_BUCKET + "/avatar/" + token.getString("userId") + "/");
    }

    // ---- messages ----

    /** The user's messages, newest first, a page of them. */
    static Reply messages(Call call) {
        List<JSONObject> mine = owned(call.state, "messages", userId(call.user()));
        mine.sort((a, b) -> String.valueOf(b.get("createTime")).compareTo(String.valueOf(a.get("createTime"))));
        return Reply.ok(call.page(mine));
    }

    static Reply readMessages(Call call) {
        for (JSONObject msg : owned(call.state, "messages", userId(call.user()))) {
            msg.put("msgStatus", 1);
        }
        return Reply.ok(true);
    }

    static Reply readMessage(Call call) {
        JSONObject msg = ownedOne(call.state, "messages", "id", call.param("id"), userId(call.user()));
        msg.put("msgStatus", 1);
        return Reply.ok(true);
    }

    // ---- Douyin and Taobao accounts ----

    static Reply douyinList(Call call) {
        List<Object> out = new ArrayList<>();
        for (JSONObject account : owned(call.state, "douyinAccounts", userId(call.user()))) {
            out.add(douyinBean(account));
        }
        return Reply.ok(out);
    }

    static Reply douyinDelete(Call call) {
        JSONObject account = ownedOne(call.state, "douyinAccounts", "dyId", call.param("dyId"), userId(call.user()));
        call.state.list("douyinAccounts").remove(account);
        return Reply.ok(true);
    }

    static Reply taobaoList(Call call) {
        List<Object> out = new ArrayList<>();
        for (JSONObject account : owned(call.state, "taobaoAccounts", userId(call.user()))) {
            JSONObject bean = new JSONObject(true);
            for (String field : new String[]{"tbUid", "tbName", "avatar"}) {
                bean.put(field, account.get(field));
            }
            bean.put("tbOauth", account.getBooleanValue("tbOauth"));
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** Cancels a Taobao union authorisation; the user's Douyin accounts bound to it are unbound. */
    static Reply taobaoDelete(Call call) {
        String userId = userId(call.user());
        JSONObject account = ownedOne(call.state, "taobaoAccounts", "tbUid", call.param("tbUid"), userId);
        call.state.list("taobaoAccounts").remove(account);
        for (JSONObject douyin : owned(call.state, "douyinAccounts", userId)) {
            if (State.same(douyin.get("tbUid"), account.get("tbUid"))) {
                douyin.remove("tbUid");
            }
        }
        return Reply.ok(true);
    }

    /** Binds one of the user's Douyin accounts to one of their Taobao union accounts. */
    static Reply douyinTaobao(Call call) {
        String userId = userId(call.user());
        JSONObject douyin = ownedOne(call.state, "douyinAccounts", "dyId", call.param("dyid"), userId);
        JSONObject taobao = ownedOne(call.state, "taobaoAccounts", "tbUid", call.param("tbUid"), userId);
        douyin.put("tbUid", taobao.getString("tbUid"));
        return Reply.ok(true);
    }

    // ---- followed accounts and their groups ----

    /** The user's followed accounts in that group (0: the default group), a page of them; status 0 = followed. */
    static Reply keptDaren(Call call) {
        List<JSONObject> kept = State.filter(owned(call.state, "keptDaren", userId(call.user())),
                "groupId", call.intParam("groupId", 0));
        List<Object> rows = new ArrayList<>();
        for (JSONObject daren : kept) {
            JSONObject row = new JSONObject(true);
            for (String field : new String[]{"douyinUid", "douyinId", "name", "avatar"}) {
                row.put(field, daren.get(field));
            }
            row.put("status", 0);
            rows.add(row);
        }
        return Reply.ok(call.page(rows));
    }

    /** The default group first, then the user's own groups. */
    static Reply groups(Call call) {
        JSONArray out = new JSONArray();
        JSONObject normal = new JSONObject(true);
        normal.put("groupId", 0);
        normal.put("groupName", "默认分组");
        out.add(normal);
        for (JSONObject group : owned(call.state, "keepGroups", userId(call.user()))) {
            out.add(groupBean(group));
        }
        return Reply.ok(out);
    }

    /** At most 20 groups with the default one; a name has 1 to 6 characters. */
    static Reply addGroup(Call call) {
        String userId = userId(call.user());
        String name = groupName(call);
        if (owned(call.state, "keepGroups", userId).size() + 1 >= MAX_FOLLOW_GROUPS) {
            return Reply.fail(Reply.FAIL, "分组数量已达上限");
        }
        JSONObject group = new JSONObject(true);
        group.put("groupId", call.state.nextId("keepGroups", "groupId"));
        group.put("userId", userId);
        group.put("groupName", name);
        call.state.list("keepGroups").add(group);
        return Reply.ok(groupBean(group));
    }

    static Reply editGroup(Call call) {
        JSONObject group = ownedOne(call.state, "keepGroups", "groupId", call.param("groupId"), userId(call.user()));
        group.put("groupName", groupName(call));
        return Reply.ok(true);
    }

    /** Deletes a group; type 0 moves its accounts to the default group, type 1 unfollows them too. */
    static Reply deleteGroup(Call call) {
        String userId = userId(call.user());
        JSONObject group = ownedOne(call.state, "keepGroups", "groupId", call.param("groupId"), userId);
        call.state.list("keepGroups").remove(group);
        boolean withAccounts = call.intParam("type", 0) == 1;
        for (JSONObject daren : State.filter(owned(call.state, "keptDaren", userId), "groupId", group.get("groupId"))) {
            if (withAccounts) {
                call.state.list("keptDaren").remove(daren);
            } else {
                daren.put("groupId", 0);
            }
        }
        return Reply.ok(true);
    }

    // ---- team ----

    /** The team with that invite code; 110 when there is none. */
    static Reply searchTeam(Call call) {
        call.user();
        String code = call.param("code") == null ? null : call.param("code").trim();
        JSONObject team = call.state.find("teams", "groupCode", code);
        if (team == null) {
            return Reply.fail(110, "团队未找到");
        }
        JSONObject info = new JSONObject(true);
        copyTeam(team, info);
        info.remove("groupCode");
        return Reply.ok(info);
    }

    /** Asks to join a team; one pending request at a time, and not while in a team. */
    static Reply applyTeam(Call call) {
        String userId = userId(call.user());
        JSONObject team = call.state.get("teams", "groupId", call.param("groupId"));
        if (teamOf(call.state, userId) != null) {
            return Reply.fail(Reply.FAIL, "您已加入团队");
        }
        JSONObject before = appliedTeam(call.state, userId);
        if (before != null) {
            before.getJSONArray("applies").remove(userId);
        }
        team.getJSONArray("applies").add(userId);
        return Reply.ok(true);
    }

    /** Leaves the team (a member only); its leader no longer watches the member's accounts. */
    static Reply leaveTeam(Call call) {
        String userId = userId(call.user());
        JSONObject team = teamOf(call.state, userId);
        if (team == null || userId.equals(team.getString("leaderId"))) {
            return Reply.fail(Reply.FAIL, "您不是团队成员");
        }
        removeMember(call.state, team, userId);
        return Reply.ok(true);
    }

    static Reply teamApplies(Call call) {
        return Reply.ok(people(call.state, ledTeam(call).getJSONArray("applies")));
    }

    static Reply teamMembers(Call call) {
        return Reply.ok(people(call.state, ledTeam(call).getJSONArray("members")));
    }

    /** The leader answers a request: status 1 lets the user in (unless in a team by now), 2 turns it down. */
    static Reply answerApply(Call call) {
        JSONObject team = ledTeam(call);
        String userId = call.param("userId");
        if (!team.getJSONArray("applies").remove(userId)) {
            return Reply.fail(Reply.FAIL, "申请不存在");
        }
        if (call.intParam("status", 0) == 1) {
            if (teamOf(call.state, userId) != null) {
                return Reply.fail(Reply.FAIL, "该用户已加入其他团队");
            }
            team.getJSONArray("members").add(userId);
        }
        return Reply.ok(true);
    }

    static Reply expel(Call call) {
        JSONObject team = ledTeam(call);
        String userId = call.param("userId");
        if (!team.getJSONArray("members").contains(userId)) {
            return Reply.fail(Reply.FAIL, "该用户不是团队成员");
        }
        removeMember(call.state, team, userId);
        return Reply.ok(true);
    }

    /** A member's Douyin accounts, each with whether the leader watches it. */
    static Reply memberDouyins(Call call) {
        String leaderId = ledTeam(call, call.param("userId")).getString("leaderId");
        List<Object> out = new ArrayList<>();
        for (JSONObject account : owned(call.state, "douyinAccounts", call.param("userId"))) {
            JSONObject bean = new JSONObject(true);
            bean.put("uid", account.get("dyId"));
            bean.put("nickname", account.get("nickname"));
            bean.put("dyAvatar", account.get("avatar"));
            bean.put("watch", watchers(account).contains(leaderId));
            out.add(bean);
        }
        return Reply.ok(out);
    }

    /** The leader starts ("true") or stops watching a member's Douyin account. */
    static Reply watchDouyin(Call call) {
        String leaderId = ledTeam(call, call.param("userId")).getString("leaderId");
        JSONObject account = ownedOne(call.state, "douyinAccounts", "dyId", call.param("dyId"), call.param("userId"));
        JSONArray watchers = watchers(account);
        watchers.remove(leaderId);
        if (Boolean.parseBoolean(call.param("watch"))) {
            watchers.add(leaderId);
        }
        return Reply.ok(true);
    }

    /** The leader dissolves the team: every member leaves and pending requests go. */
    static Reply dissolve(Call call) {
        JSONObject team = ledTeam(call);
        for (Object member : new ArrayList<>(team.getJSONArray("members"))) {
            removeMember(call.state, team, String.valueOf(member));
        }
        call.state.list("teams").remove(team);
        return Reply.ok(true);
    }

    // ---- settings, invites ----

    static Reply wechatContact(Call call) {
        call.user();
        JSONObject wx = call.state.get("wxSettings", "type", call.intParam("type", 0));
        JSONObject out = new JSONObject(true);
        for (String field : new String[]{"wxName", "wxAccount", "wxQrcode"}) {
            out.put(field, wx.get(field));
        }
        return Reply.ok(out);
    }

    /** The share texts of that type, {shareTitle, shareMsg}; empty when none is set. */
    static Reply shareText(Call call) {
        call.user();
        JSONObject share = call.state.find("shareSettings", "type", call.intParam("type", 0));
        Map<String, String> out = new TreeMap<>();
        if (share != null) {
            out.put("shareTitle", share.getString("shareTitle"));
            out.put("shareMsg", share.getString("shareMsg"));
        }
        return Reply.ok(out);
    }

    /** The users the caller invited (a page), how many of them registered, and how many earn the gift. */
    static Reply invites(Call call) {
        List<JSONObject> invited = State.filter(call.state.list("invites"), "inviterId", userId(call.user()));
        JSONObject out = new JSONObject(true);
        out.put("successCount", State.filter(invited, "registerStatus", 1).size());
        out.put("inviteLimit", call.state.obj("settings").getIntValue("inviteLimit"));
        out.put("pageBean", call.page(invited));
        return Reply.ok(out);
    }

    // ---- helpers ----

    private static String userId(JSONObject user) {
        return String.valueOf(State.value(user, "user.userId"));
    }

    /** The items of that list whose userId is the user's. */
    private static List<JSONObject> owned(State state, String list, String userId) {
        return State.filter(state.list(list), "userId", userId);
    }

    /** The user's item of that list with that field value; "not found" when there is none. */
    private static JSONObject ownedOne(State state, String list, String path, Object value, String userId) {
        for (JSONObject item : owned(state, list, userId)) {
            if (value != null && State.same(State.value(item, path), value)) {
                return item;
            }
        }
        throw Reply.refuse(Reply.FAIL, "数据不存在");
    }

    private static JSONObject douyinBean(JSONObject account) {
        JSONObject bean = new JSONObject(true);
        for (String field : new String[]{"dyId", "nickname", "avatar", "shortId", "uniqueId", "tbUid"}) {
            bean.put(field, account.get(field));
        }
        return bean;
    }

    private static JSONObject groupBean(JSONObject group) {
        JSONObject bean = new JSONObject(true);
        bean.put("groupId", group.getIntValue("groupId"));
        bean.put("groupName", group.getString("groupName"));
        return bean;
    }

    private static String groupName(Call call) {
        String name = call.param("groupName") == null ? "" : call.param("groupName").trim();
        if (name.isEmpty() || name.length() > MAX_GROUP_NAME) {
            throw Reply.refuse(Reply.FAIL, "分组名称须为1到6个字");
        }
        return name;
    }

    /** The team the user leads or is a member of, or null. */
    private static JSONObject teamOf(State state, String userId) {
        for (Object o : state.list("teams")) {
            JSONObject team = (JSONObject) o;
            if (userId.equals(team.getString("leaderId")) || team.getJSONArray("members").contains(userId)) {
                return team;
            }
        }
        return null;
    }

    /** The team the user asked to join and has not been answered by, or null. */
    private static JSONObject appliedTeam(State state, String userId) {
        for (Object o : state.list("teams")) {
            if (((JSONObject) o).getJSONArray("applies").contains(userId)) {
                return (JSONObject) o;
            }
        }
        return null;
    }

    /** The caller's team, which the caller must lead. */
    private static JSONObject ledTeam(Call call) {
        JSONObject team = call.state.find("teams", "leaderId", userId(call.user()));
        if (team == null) {
            throw Reply.refuse(Reply.FAIL, "您不是团长");
        }
        return team;
    }

    /** The caller's team, which must have that member. */
    private static JSONObject ledTeam(Call call, String memberId) {
        JSONObject team = ledTeam(call);
        if (!team.getJSONArray("members").contains(memberId)) {
            throw Reply.refuse(Reply.FAIL, "该用户不是团队成员");
        }
        return team;
    }

    private static JSONObject leader(State state, JSONObject team) {
        return state.find("users", "user.userId", team.getString("leaderId"));
    }

    private static JSONObject newTeam(State state, JSONObject user) {
        JSONObject detail = user.getJSONObject("user");
        JSONObject team = new JSONObject(true);
        team.put("groupId", String.valueOf(state.nextId("teams", "groupId")));
        String code;
        do {
            code = State.newKey().substring(0, 6).toUpperCase();
        } while (state.find("teams", "groupCode", code) != null);
        team.put("groupCode", code);
        team.put("groupName", detail.getString("userName") + "的团队");
        team.put("groupAvatar", detail.getString("userProfile"));
        team.put("leaderId", detail.getString("userId"));
        team.put("members", new JSONArray());
        team.put("applies", new JSONArray());
        state.list("teams").add(team);
        return team;
    }

    private static void copyTeam(JSONObject team, JSONObject into) {
        for (String field : new String[]{"groupId", "groupName", "groupAvatar", "groupCode"}) {
            into.put(field, team.get(field));
        }
    }

    /** The users with those ids, as TeamMember beans. */
    private static List<Object> people(State state, JSONArray userIds) {
        List<Object> out = new ArrayList<>();
        for (Object id : userIds) {
            JSONObject user = state.find("users", "user.userId", id);
            if (user != null) {
                JSONObject bean = new JSONObject(true);
                for (String field : new String[]{"userId", "userName", "userProfile"}) {
                    bean.put(field, State.value(user, "user." + field));
                }
                out.add(bean);
            }
        }
        return out;
    }

    private static void removeMember(State state, JSONObject team, String userId) {
        team.getJSONArray("members").remove(userId);
        for (JSONObject account : owned(state, "douyinAccounts", userId)) {
            watchers(account).remove(team.getString("leaderId"));
        }
    }

    /** The account's "watchers" list, made when it has none. */
    private static JSONArray watchers(JSONObject account) {
        JSONArray watchers = account.getJSONArray("watchers");
        if (watchers == null) {
            watchers = new JSONArray();
            account.put("watchers", watchers);
        }
        return watchers;
    }
}
