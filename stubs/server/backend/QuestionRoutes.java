// Stand-in for the app's backend: questions, VIP centre and pay.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * This area's data (top-level keys):
 * <ul>
 * <li>"questionTags": [{tagId, tagName}], in tab order.</li>
 * <li>"questions" (answered questions, public): [{questionId, tagId, questionTitle, keywordList [..],
 *   createTime "yyyy-MM-dd HH:mm:ss", selection (1 = chosen: shown with a mark and offered as a search
 *   suggestion), fire (1 = hot suggestion), top (non-zero: open to every user, listed first),
 *   answerContent (HTML)}].</li>
 * <li>"userQuestions" (what users asked): [{id, userId, questionId (the public question once answered),
 *   questionTitle, createTime, status (0 waiting, 2 answered, -1 not answered), answerRead (0/1)}].
 *   A user's "unreadQuestion" is the number of their answered, unread questions.</li>
 * <li>"adCourses": [classId ..] (courses of "courses" put into the question lists).</li>
 * <li>"vipPrices": [{vipType (0 12 months, 1 3 months, 2 1 month), vipLevel "1"-"3", vipPrice (the price
 *   struck through, "0.00" for none), vipRealPrice, platform}].</li>
 * <li>"orders" (written by pri/pay/*): [{orderId, userId, payType "wx"/"ali", vipType, vipLevel, amount,
 *   status "unpaid", createTime}]. Billing is a stand-in: an order is never paid and no VIP level
 *   changes. "pay": {wxAppId, wxPartnerId, wxKey, aliAppId, aliKey} (merchant data the orders carry).</li>
 * <li>"vipGifts": [{userId, vipLevel, days, createTime}]: the VIP days given for invitations (the ticker
 *   of pri/index/gold). Who invited whom is MineRoutes' "invites".</li>
 * </ul>
 */
final class QuestionRoutes {

    /** Suggestions sent a time; each call sends the next batch ("换一批"). */
    private static final int SUGGESTIONS = 6;
    private static final int MIN_QUESTION = 10;
    private static final int MAX_QUESTION = 60;
    private static final String[] LEVELS = {"", "黄金", "钻石", "王者"};
    private static final String[] QUESTION_ROW = {"questionId", "questionTitle", "keywordList", "createTime",
            "selection", "top"};
    private static final String[] MY_QUESTION_ROW = {"id", "questionId", "questionTitle", "createTime", "status",
            "answerRead"};

    static void register(Backend backend) {
        backend.post("pri/question/tags", call -> Reply.ok(call.state.list("questionTags")));
        backend.post("pri/question/listByTag", QuestionRoutes::listByTag);
        backend.post("pri/question/search/selection", QuestionRoutes::selection);
        backend.post("pri/question/search", QuestionRoutes::search);
        backend.post("pri/question/ask", QuestionRoutes::ask);
        backend.post("pri/question/detail", QuestionRoutes::detail);
        backend.post("pri/index/ad/class", QuestionRoutes::adCourses);
        backend.post("pri/user/questions", QuestionRoutes::myQuestions);
        backend.post("pri/user/readQuestion", QuestionRoutes::readQuestion);
        backend.post("pri/setting/vip", call -> Reply.ok(call.state.list("vipPrices")));
        backend.post("pri/pay/buyVipWx", call -> buyVip(call, "wx"));
        backend.post("pri/pay/buyVipAli", call -> buyVip(call, "ali"));
        backend.post("pri/user/invited", QuestionRoutes::invited);
        backend.post("pri/index/gold", QuestionRoutes::gifts);
    }

    /** A page of the tag's questions: top ones first, then newest first. */
    static Reply listByTag(Call call) {
        List<JSONObject> questions = State.filter(call.state.list("questions"), "tagId", call.param("tagId"));
        JSONObject page = call.page(sorted(questions));
        page.put("list", rows(page.getJSONArray("list"), QUESTION_ROW));
        return Reply.ok(page);
    }

    /** The next batch of chosen questions as suggestions {questionTitle, fire}, round the list. */
    static Reply selection(Call call) {
        List<JSONObject> chosen = State.filter(call.state.list("questions"), "selection", 1);
        JSONObject cursor = call.state.obj("questionSuggestions");
        int from = chosen.isEmpty() ? 0 : cursor.getIntValue("next") % chosen.size();
        JSONArray out = new JSONArray();
        for (int i = 0; i < Math.min(SUGGESTIONS, chosen.size()); i++) {
            JSONObject q = chosen.get((from + i) % chosen.size());
            JSONObject row = new JSONObject(true);
            row.put("questionTitle", q.get("questionTitle"));
            row.put("fire", q.getIntValue("fire"));
            out.add(row);
        }
        cursor.put("next", from + out.size());
        return Reply.ok(out);
    }

    /** VIPs only: the questions whose title or a keyword holds the text (case aside), top first. */
    static Reply search(Call call) {
        call.vip(1);
        String text = call.param("questionTitle");
        String needle = text == null ? "" : text.trim().toLowerCase();
        List<JSONObject> found = new ArrayList<>();
        if (!needle.isEmpty()) {
            for (Object o : call.state.list("questions")) {
                JSONObject q = (JSONObject) o;
                if (String.valueOf(q.get("questionTitle")).toLowerCase().contains(needle) || keywordHolds(q, needle)) {
                    found.add(q);
                }
            }
        }
        return Reply.ok(rows(sorted(found), QUESTION_ROW));
    }

    /** The caller asks a question of 10 to 60 characters; it waits for an answer in their list. */
    static Reply ask(Call call) {
        JSONObject user = call.user();
        String title = call.param("questionTitle");
        if (title == null || title.length() < MIN_QUESTION || title.length() > MAX_QUESTION) {
            return Reply.fail(Reply.FAIL, "问题需" + MIN_QUESTION + "-" + MAX_QUESTION + "个字");
        }
        JSONObject record = new JSONObject(true);
        record.put("id", call.state.nextId("userQuestions", "id"));
        record.put("userId", userId(user));
        record.put("questionId", 0);
        record.put("questionTitle", title);
        record.put("createTime", now());
        record.put("status", 0);
        record.put("answerRead", 0);
        call.state.list("userQuestions").add(record);
        return Reply.ok(true);
    }

    /** A question's title and answer; one that is not top needs a VIP. */
    static Reply detail(Call call) {
        JSONObject q = call.state.get("questions", "questionId", call.param("questionId"));
        if (q.getIntValue("top") == 0) {
            call.vip(1);
        }
        JSONObject out = new JSONObject(true);
        out.put("questionTitle", q.get("questionTitle"));
        out.put("answerContent", q.get("answerContent"));
        return Reply.ok(out);
    }

    /** The ad courses, in the data's order, as course rows; offline ones are left out. */
    static Reply adCourses(Call call) {
        List<JSONObject> courses = new ArrayList<>();
        for (Object classId : call.state.list("adCourses")) {
            JSONObject course = call.state.find("courses", "classId", classId);
            int status = course == null ? 0 : course.getIntValue("classStatus");
            if (course != null && (status == 1 || status == 3)) {
                courses.add(course);
            }
        }
        return Reply.ok(CourseRoutes.rows(courses));
    }

    /** A page of the caller's questions, newest first. */
    static Reply myQuestions(Call call) {
        List<JSONObject> mine = State.filter(call.state.list("userQuestions"), "userId", userId(call.user()));
        mine.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        JSONObject page = call.page(mine);
        page.put("list", rows(page.getJSONArray("list"), MY_QUESTION_ROW));
        return Reply.ok(page);
    }

    /** Marks the caller's question (its id in userQuestions) as read, and recounts their unread answers. */
    static Reply readQuestion(Call call) {
        JSONObject user = call.user();
        String userId = userId(user);
        JSONObject record = null;
        for (JSONObject q : State.filter(call.state.list("userQuestions"), "userId", userId)) {
            if (State.same(q.get("id"), call.param("id"))) {
                record = q;
            }
        }
        if (record == null) {
            return Reply.fail(Reply.FAIL, "数据不存在");
        }
        record.put("answerRead", 1);
        int unread = 0;
        for (JSONObject q : State.filter(call.state.list("userQuestions"), "userId", userId)) {
            unread += q.getIntValue("status") == 2 && q.getIntValue("answerRead") == 0 ? 1 : 0;
        }
        user.put("unreadQuestion", unread);
        return Reply.ok(true);
    }

    /**
     * Makes an unpaid order for the price option (vipType, vipLevel) and answers what the payment
     * app takes: WeChat's pay request as JSON text, or Alipay's order string. A level below the
     * caller's own is not sold. The order stays unpaid: nothing here pays it.
     */
    static Reply buyVip(Call call, String payType) {
        JSONObject user = call.user();
        JSONObject price = null;
        for (JSONObject p : State.filter(call.state.list("vipPrices"), "vipLevel", call.param("vipLevel"))) {
            if (State.same(p.get("vipType"), call.param("vipType"))) {
                price = p;
            }
        }
        if (price == null) {
            return Reply.fail(Reply.FAIL, "该会员类型不存在");
        }
        if (price.getIntValue("vipLevel") < Call.vipLevel(user)) {
            return Reply.fail(Reply.FAIL, "不能购买低于当前等级的会员");
        }
        JSONObject order = new JSONObject(true);
        order.put("orderId", call.state.nextId("orders", "orderId"));
        order.put("userId", userId(user));
        order.put("payType", payType);
        order.put("vipType", price.getIntValue("vipType"));
        order.put("vipLevel", price.getIntValue("vipLevel"));
        order.put("amount", price.getString("vipRealPrice"));
        order.put("status", "unpaid");
        order.put("createTime", now());
        call.state.list("orders").add(order);

        JSONObject pay = call.state.obj("pay");
        String tradeNo = "VIP" + order.get("orderId");
        Map<String, String> fields = new TreeMap<>();
        if ("wx".equals(payType)) {
            fields.put("appid", pay.getString("wxAppId"));
            fields.put("partnerid", pay.getString("wxPartnerId"));
            fields.put("prepayid", "wx" + tradeNo);
            fields.put("package", "Sign=WXPay");
            fields.put("noncestr", State.newKey());
            fields.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
            fields.put("sign", sign(fields, pay.getString("wxKey")));
            return Reply.ok(JSON.toJSONString(fields));
        }
        fields.put("app_id", pay.getString("aliAppId"));
        fields.put("out_trade_no", tradeNo);
        fields.put("total_amount", order.getString("amount"));
        fields.put("subject", LEVELS[order.getIntValue("vipLevel")] + "会员");
        fields.put("sign", sign(fields, pay.getString("aliKey")));
        return Reply.ok(join(fields));
    }

    /** Whom the caller invited: their entries of "invites" (see MineRoutes), newest first. */
    static Reply invited(Call call) {
        List<JSONObject> invites = State.filter(call.state.list("invites"), "inviterId", userId(call.user()));
        invites.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.get("createTime"))).reversed());
        return Reply.ok(rows(invites, new String[]{"phone", "createTime", "registerStatus"}));
    }

    /** The VIP days given for invitations, newest first, as ticker lines with the name masked. */
    static Reply gifts(Call call) {
        List<JSONObject> gifts = State.filter(call.state.list("vipGifts"), "userId", null);
        gifts.sort(Comparator.comparing((JSONObject o) -> String.valueOf(o.get("createTime"))).reversed());
        List<String> lines = new ArrayList<>();
        for (JSONObject gift : gifts) {
            JSONObject user = call.state.find("users", "user.userId", gift.get("userId"));
            String name = user == null ? "" : String.valueOf(State.value(user, "user.userName"));
            lines.add("恭喜 " + (name.isEmpty() ? "" : name.charAt(0) + "**") + " 获得" + gift.getIntValue("days") + "天"
                    + LEVELS[Math.min(Math.max(gift.getIntValue("vipLevel"), 0), 3)] + "会员");
        }
        return Reply.ok(lines);
    }

    private static List<JSONObject> sorted(List<JSONObject> questions) {
        List<JSONObject> out = new ArrayList<>(questions);
        out.sort(Comparator.comparing((JSONObject o) -> o.getIntValue("top") != 0 ? 0 : 1)
                .thenComparing(o -> String.valueOf(o.get("createTime")), Comparator.reverseOrder()));
        return out;
    }

    private static boolean keywordHolds(JSONObject q, String needle) {
        JSONArray keywords = q.getJSONArray("keywordList");
        if (keywords != null) {
            for (Object k : keywords) {
                if (String.valueOf(k).toLowerCase().contains(needle)) {
                    return true;
                }
            }
        }
        return false;
    }

    /** Copies of the records with only those fields. */
    private static JSONArray rows(List<?> records, String[] fields) {
        JSONArray out = new JSONArray();
        for (Object o : records) {
            JSONObject row = new JSONObject(true);
            for (String field : fields) {
                if (((JSONObject) o).containsKey(field)) {
                    row.put(field, ((JSONObject) o).get(field));
                }
            }
            out.add(row);
        }
        return out;
    }

    /** MD5 of the sorted fields joined as k=v&amp;... with &amp;key=..., upper case: the payment apps' signature. */
    private static String sign(Map<String, String> fields, String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5")
                    .digest((join(fields) + "&key=" + key).getBytes(StandardCharsets.UTF_8));
            return String.format("%032X", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String join(Map<String, String> fields) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> e : fields.entrySet()) {
            out.append(out.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return out.toString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static String userId(JSONObject user) {
        return String.valueOf(State.value(user, "user.userId"));
    }
}
