// Stand-in for the app's backend: the data tab's Taobao orders and DOU+ items (data shapes: see DataRoutes).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import static backend.DataRoutes.date;
import static backend.DataRoutes.money;
import static backend.DataRoutes.percent;
import static backend.DataRoutes.round;
import static backend.DataRoutes.userId;
import static backend.DataRoutes.visibleDouyin;
import static backend.DataRoutes.visibleTaobao;
import static backend.DataRoutes.NO_TAOBAO;

final class DataOrderRoutes {

    static void register(Backend b) {
        b.post("pri/taobao/orders", DataOrderRoutes::orders);
        b.post("pri/taobao/collect", DataOrderRoutes::collect);
        b.post("pri/taobao/promotion", DataOrderRoutes::productChart);
        b.post("pri/douyin/douPlus/list", DataOrderRoutes::douPlusList);
        b.post("pri/douyin/douPlus/detail", DataOrderRoutes::douPlusDetail);
        b.post("pri/douyin/douPlus/add", DataOrderRoutes::douPlusAdd);
        b.post("pri/douyin/douPlus/cancelWarn", DataOrderRoutes::douPlusCancelWarn);
    }

    // ---------------------------------------------------------------- Taobao orders

    /**
     * One page of the orders of the account tbUid (else of every account the user sees), newest first,
     * filtered by tkStatus (-1 or none: all), startTime (created on or after that day) and promotionName
     * (in the item title); 16 when the user has no such Taobao account. Item images go out without a
     * scheme, as Taobao gives them (the app puts "http:" before them).
     */
    static Reply orders(Call call) {
        List<JSONObject> orders = new ArrayList<>();
        for (JSONObject order : filterOrders(call)) {
            JSONObject copy = new JSONObject(true);
            copy.putAll(order);
            String image = order.getString("itemImg");
            copy.put("itemImg", image == null ? null : image.replace("{server}", "//" + call.header("host")));
            orders.add(copy);
        }
        orders.sort(Comparator.comparing((JSONObject o) -> o.getString("tkCreateTime")).reversed());
        return Reply.ok(call.page(orders));
    }

    /** The totals of the orders orders() would list (all pages). */
    static Reply collect(Call call) {
        List<JSONObject> orders = filterOrders(call);
        double sales = 0;
        double preFee = 0;
        double fee = 0;
        double refund = 0;
        int refunds = 0;
        int unpaid = 0;
        for (JSONObject order : orders) {
            sales += order.getDoubleValue("alipayTotalPrice");
            preFee += order.getDoubleValue("pubSharePreFee");
            fee += order.getDoubleValue("pubShareFee");
            refund += order.getDoubleValue("refundFee");
            refunds += order.getDoubleValue("refundFee") > 0 ? 1 : 0;
            unpaid += order.getIntValue("tkStatus") == 0 ? 1 : 0;
        }
        JSONObject out = new JSONObject(true);
        out.put("alipayTotalPriceTotal", money(sales));
        out.put("pubSharePreFeeTotal", money(preFee));
        out.put("pubShareFeeTotal", money(fee));
        out.put("refundFeeTotal", money(refund));
        out.put("refundRate", percent(refunds, orders.size()));
        out.put("unPayCount", unpaid);
        out.put("unPayRate", percent(unpaid, orders.size()));
        return Reply.ok(out);
    }

    private static List<JSONObject> filterOrders(Call call) {
        String userId = userId(call.user());
        List<JSONObject> accounts = visibleTaobao(call.state, userId);
        String tbUid = call.param("tbUid");
        if (tbUid != null && !tbUid.isEmpty()) {
            accounts = State.filter(accounts, "tbUid", tbUid);
        }
        if (accounts.isEmpty()) {
            throw Reply.refuse(NO_TAOBAO, "还未授权淘宝联盟");
        }
        int status = call.intParam("tkStatus", -1);
        String start = call.param("startTime");
        String name = call.param("promotionName");
        List<JSONObject> out = new ArrayList<>();
        for (Object o : allOrders(call.state)) {
            JSONObject order = (JSONObject) o;
            boolean mine = !State.filter(accounts, "tbUid", order.getString("tbUid")).isEmpty();
            boolean statusOk = status == -1 || order.getIntValue("tkStatus") == status;
            boolean dateOk = start == null || start.isEmpty() || order.getString("tkCreateTime").compareTo(start) >= 0;
            boolean nameOk = name == null || name.isEmpty()
                    || order.getString("itemTitle") != null && order.getString("itemTitle").contains(name);
            if (mine && statusOk && dateOk && nameOk) {
                out.add(order);
            }
        }
        return out;
    }

    /**
     * The orders of one product (promotionId = itemId) on the account: dateCount on that date, totalCount in
     * all, chart[h] = orders of that date placed before h:00 (h = 0..24).
     */
    static Reply productChart(Call call) {
        String userId = userId(call.user());
        if (State.filter(visibleTaobao(call.state, userId), "tbUid", call.param("tbUid")).isEmpty()) {
            throw Reply.refuse(NO_TAOBAO, "还未授权淘宝联盟");
        }
        String date = call.param("date");
        int total = 0;
        int[] hours = new int[24];
        int dateCount = 0;
        for (JSONObject order : State.filter(allOrders(call.state), "tbUid", call.param("tbUid"))) {
            if (!State.same(order.get("itemId"), call.param("promotionId"))) {
                continue;
            }
            total++;
            String created = order.getString("tkCreateTime");
            if (date != null && created.startsWith(date + " ")) {
                dateCount++;
                hours[Integer.parseInt(created.substring(11, 13))]++;
            }
        }
        JSONArray chart = new JSONArray();
        int sum = 0;
        chart.add(0);
        for (int h = 0; h < 24; h++) {
            sum += hours[h];
            chart.add(sum);
        }
        JSONObject out = new JSONObject(true);
        out.put("dateCount", dateCount);
        out.put("totalCount", total);
        out.put("chart", chart);
        return Reply.ok(out);
    }

    // ---------------------------------------------------------------- DOU+

    /** The user's DOU+ items, newest first, paged, with warnStatus (0 not started, 1 running, 2 ended, 3 warning). */
    static Reply douPlusList(Call call) {
        String userId = userId(call.user());
        List<JSONObject> items = new ArrayList<>();
        for (JSONObject item : State.filter(call.state.list("douPlus"), "userId", userId)) {
            JSONObject bean = new JSONObject(true);
            bean.putAll(item);
            bean.remove("userId");
            JSONObject account = call.state.find("douyinAccounts", "dyId", item.getString("dyAutoId"));
            bean.put("dyName", account == null ? null : account.getString("nickname"));
            bean.put("warnStatus", warnStatus(call.state, item, new Date()));
            items.add(bean);
        }
        items.sort(Comparator.comparingInt((JSONObject o) -> o.getIntValue("id")).reversed());
        return Reply.ok(call.page(items));
    }

    /**
     * The DOU+ item's day (time "yyyy-MM-dd"): putChart[h] = money spent that day before h:00 (spent evenly
     * over startTime..endTime), pubSharePreFeeChart[h] = the promoted product's income that day before h:00.
     * Both are empty for a day outside the delivery.
     */
    static Reply douPlusDetail(Call call) {
        JSONObject item = ownDouPlus(call);
        JSONObject out = new JSONObject(true);
        JSONArray put = new JSONArray();
        JSONArray income = new JSONArray();
        Date dayStart = date(call.param("time") + " 00:00:00");
        Date start = date(item.getString("startTime"));
        Date end = date(item.getString("endTime"));
        if (dayStart != null && start != null && end != null
                && dayStart.getTime() + 24 * 3600_000L > start.getTime() && dayStart.getTime() <= end.getTime()) {
            for (int h = 0; h <= 24; h++) {
                Date at = new Date(dayStart.getTime() + h * 3600_000L);
                put.add((float) round(spent(item, at) - spent(item, dayStart)));
                income.add((float) round(income(call.state, item, dayStart, at)));
            }
        }
        out.put("putChart", put);
        out.put("pubSharePreFeeChart", income);
        return Reply.ok(out);
    }

    /** Adds a DOU+ item for an account the user sees; delivery ends after it starts, at most 5 days later. */
    static Reply douPlusAdd(Call call) {
        String userId = userId(call.user());
        visibleDouyin(call, call.param("dyAutoId"));
        Date start = date(call.param("startTime"));
        Date end = date(call.param("endTime"));
        if (start == null || end == null || !end.after(start) || end.getTime() - start.getTime() > 6 * 24 * 3600_000L) {
            throw Reply.refuse(Reply.FAIL, "投放时间不正确");
        }
        for (String number : new String[]{"money", "playCount", "warnMoney"}) {
            if (call.param(number) == null || !call.param(number).matches("\\d+(\\.\\d+)?")) {
                throw Reply.refuse(Reply.FAIL, "请填写正确的数字");
            }
        }
        JSONObject item = new JSONObject(true);
        item.put("id", call.state.nextId("douPlus", "id"));
        item.put("userId", userId);
        for (String field : new String[]{"dyAutoId", "itemId", "videoId", "title", "cover", "startTime", "endTime", "money", "warnMoney"}) {
            item.put(field, call.param(field));
        }
        item.put("identity", call.intParam("identity", 0));
        item.put("playCount", (int) Double.parseDouble(call.param("playCount")));
        call.state.list("douPlus").add(item);
        return Reply.ok(true);
    }

    /** Silences the item's warning from that day on. */
    static Reply douPlusCancelWarn(Call call) {
        JSONObject item = ownDouPlus(call);
        item.put("warnCancelled", call.param("time"));
        return Reply.ok(true);
    }

    private static JSONObject ownDouPlus(Call call) {
        JSONObject item = call.state.get("douPlus", "id", call.param("id"));
        if (!State.same(item.get("userId"), userId(call.user()))) {
            throw Reply.refuse(Reply.FAIL, "数据不存在");
        }
        return item;
    }

    /** Running with the spend so far above the income by more than warnMoney (and not silenced) is a warning. */
    private static int warnStatus(State state, JSONObject item, Date now) {
        Date start = date(item.getString("startTime"));
        Date end = date(item.getString("endTime"));
        if (start == null || end == null || now.before(start)) {
            return 0;
        }
        if (now.after(end)) {
            return 2;
        }
        boolean silenced = item.getString("warnCancelled") != null;
        double loss = spent(item, now) - income(state, item, start, now);
        return !silenced && loss > item.getDoubleValue("warnMoney") ? 3 : 1;
    }

    private static double spent(JSONObject item, Date at) {
        long start = date(item.getString("startTime")).getTime();
        long end = date(item.getString("endTime")).getTime();
        double part = Math.max(0, Math.min(1, (at.getTime() - start) / (double) (end - start)));
        return item.getDoubleValue("money") * part;
    }

    /** Estimated commission of the product the item's video promotes, ordered in [from, to) on the account's union account. */
    private static double income(State state, JSONObject item, Date from, Date to) {
        JSONObject account = state.find("douyinAccounts", "dyId", item.getString("dyAutoId"));
        JSONObject product = state.find("promotions", "awemeId", item.getString("itemId"));
        if (account == null || product == null) {
            return 0;
        }
        double sum = 0;
        for (JSONObject order : State.filter(allOrders(state), "tbUid", account.getString("tbUid"))) {
            Date created = date(order.getString("tkCreateTime"));
            if (State.same(order.get("itemId"), product.get("productId")) && created != null
                    && !created.before(from) && created.before(to)) {
                sum += order.getDoubleValue("pubSharePreFee");
            }
        }
        return sum;
    }

    /**
     * The orders; a creation time written relative to the day the data is read ("{today} 10:00:00",
     * "{today-3} 09:30:00", as the sample data does) becomes that date at the first read.
     */
    static List<Object> allOrders(State state) {
        for (Object o : state.list("taobaoOrders")) {
            JSONObject order = (JSONObject) o;
            String created = order.getString("tkCreateTime");
            java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\{today(?:-(\\d+))?}").matcher(created == null ? "" : created);
            if (m.find()) {
                long days = m.group(1) == null ? 0 : Long.parseLong(m.group(1));
                String day = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() - days * 24 * 3600_000L));
                order.put("tkCreateTime", m.replaceFirst(day));
            }
        }
        return state.list("taobaoOrders");
    }
}
