// Stand-in for the app's backend: home, courses and course detail.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * The course data both course route files read (top-level keys of the data):
 * <ul>
 * <li>"courses": [{classId (int), className, classCover, classType (0 free, 1 gold, 2 diamond, 3 king: the
 *   VIP level it needs), classStatus (1 or 3 online; any other value offline: listed only in favourites
 *   and history, under the adapters' 下线 overlay), teacherName, watchNum, freeNum (lessons free to all), updateRemind (1 = updated), classifyId,
 *   searchable by className;
 *   detail fields (ClassDetailEntry): classIntro, classContent (HTML), videos [{videoId, videoTitle}],
 *   materials [{materialType, materialTitle, materialSize, content}], wxName, wxAccount, wxQrcode}].
 *   A list row (CourseBean) is the record's list fields with classNum = the number of its videos
 *   (0 = a no-video course); lists never send videos/materials.</li>
 * <li>"classifies": [{classifyId, classifyName, classifyCompose (0 plain rows, else course package)}],
 *   in home order; a course belongs to the classification its classifyId names.</li>
 * <li>"banners": [{bannerImg, bannerJumpType, bannerLink, androidUrl}]; "systems" (learning paths):
 *   [{systemId, systemImg}]; "searchWords": [{word, count}] (recommended search words, ranked by count;
 *   a search with results counts its word).</li>
 * <li>Per user (userId = the user's user.userId, as text): "collects": [{userId, classId}] and "plays":
 *   [{userId, classId, videoId, time, index}] (one entry per user and course: the last lesson and position).
 *   Both lists keep the most recent entry last: a write removes the user's old entry for that course and
 *   appends the new one, so favourites and history list the user's entries newest first.</li>
 * </ul>
 */
final class CourseRoutes {

    /** The list fields of a course record: what a CourseBean row reads (classNum is computed). */
    private static final String[] ROW = {"classId", "classCover", "className", "classType", "classStatus",
            "teacherName", "watchNum", "freeNum", "updateRemind"};
    /** Courses of a classification shown on the home feed; the rest are behind "查看更多". */
    private static final int HOME_ROWS = 4;
    /** Recommended search words sent. */
    private static final int RECOMMEND = 10;

    static void register(Backend backend) {
        backend.post("pri/index/banners", CourseRoutes::banners);
        backend.post("pri/index/system", CourseRoutes::systems);
        backend.post("pri/index/class/list2", CourseRoutes::home);
        backend.post("pri/index/classify/class/list", CourseRoutes::classify);
        backend.post("pri/index/search/recommend", CourseRoutes::recommend);
        backend.post("pri/index/search/class", CourseRoutes::search);
        backend.post("pri/index/class/collect/list", CourseRoutes::collects);
        backend.post("pri/index/class/collect", CourseRoutes::collect);
        backend.post("pri/index/class/collect/delete", CourseRoutes::uncollect);
        backend.post("pri/index/class/play/list", CourseRoutes::history);
    }

    static Reply banners(Call call) {
        return Reply.ok(call.state.list("banners"));
    }

    /** The learning paths. */
    static Reply systems(Call call) {
        return Reply.ok(call.state.list("systems"));
    }

    /** Each classification in order with its first online courses as classList. */
    static Reply home(Call call) {
        JSONArray out = new JSONArray();
        for (Object item : call.state.list("classifies")) {
            JSONObject classify = new JSONObject(true);
            classify.putAll((JSONObject) item);
            List<JSONObject> rows = rows(online(State.filter(call.state.list("courses"), "classifyId", classify.get("classifyId"))));
            classify.put("classList", rows.subList(0, Math.min(HOME_ROWS, rows.size())));
            out.add(classify);
        }
        return Reply.ok(out);
    }

    /** Every online course of the classification classifyId. */
    static Reply classify(Call call) {
        String id = call.param("classifyId");
        return Reply.ok(rows(online(State.filter(call.state.list("courses"), "classifyId", id == null ? "-" : id))));
    }

    /** The search words, most counted first. */
    static Reply recommend(Call call) {
        List<JSONObject> words = State.filter(call.state.list("searchWords"), "word", null);
        words.sort(Comparator.comparingInt((JSONObject w) -> w.getIntValue("count")).reversed());
        List<String> out = new ArrayList<>();
        for (JSONObject w : words.subList(0, Math.min(RECOMMEND, words.size()))) {
            out.add(w.getString("word"));
        }
        return Reply.ok(out);
    }

    /**
     * Online courses whose name holds className (ignoring case); a search with results counts its word
     * among the search words (type 0 typed or 1 a recommended word: both count).
     */
    static Reply search(Call call) {
        String word = call.param("className") == null ? "" : call.param("className").trim();
        List<JSONObject> found = new ArrayList<>();
        if (!word.isEmpty()) {
            for (JSONObject course : online(call.state.list("courses"))) {
                if (String.valueOf(course.get("className")).toLowerCase().contains(word.toLowerCase())) {
                    found.add(course);
                }
            }
        }
        if (!found.isEmpty()) {
            JSONObject counted = call.state.find("searchWords", "word", word);
            if (counted == null) {
                counted = new JSONObject(true);
                counted.put("word", word);
                call.state.list("searchWords").add(counted);
            }
            counted.put("count", counted.getIntValue("count") + 1);
        }
        return Reply.ok(rows(found));
    }

    /** The user's favourites, newest first, one page. */
    static Reply collects(Call call) {
        return Reply.ok(call.page(rows(mine(call, "collects"))));
    }

    /** Favourites course classId (again: it moves to the front). */
    static Reply collect(Call call) {
        String userId = userId(call);
        JSONObject course = call.state.get("courses", "classId", call.param("classId"));
        forget(call.state.list("collects"), userId, course.get("classId"));
        JSONObject entry = new JSONObject(true);
        entry.put("userId", userId);
        entry.put("classId", course.get("classId"));
        call.state.list("collects").add(entry);
        return Reply.ok(true);
    }

    /** Drops the favourites ids names: a JSON array of class ids ([12,40] or ["12"]), or one id. */
    static Reply uncollect(Call call) {
        String userId = userId(call);
        String ids = call.param("ids") == null ? "" : call.param("ids").trim();
        List<Object> classIds = ids.startsWith("[") ? JSON.parseArray(ids) : Collections.<Object>singletonList(ids);
        if (classIds.isEmpty()) {
            return Reply.fail(Reply.FAIL, "请选择课程");
        }
        for (Object classId : classIds) {
            forget(call.state.list("collects"), userId, classId);
        }
        return Reply.ok(true);
    }

    /** The courses the user has watched, last watched first, one page. */
    static Reply history(Call call) {
        return Reply.ok(call.page(rows(mine(call, "plays"))));
    }

    /** The courses of the user's entries in that per-user list, most recent (last) first. */
    private static List<JSONObject> mine(Call call, String list) {
        List<JSONObject> entries = State.filter(call.state.list(list), "userId", userId(call));
        List<JSONObject> out = new ArrayList<>();
        for (int i = entries.size() - 1; i >= 0; i--) {
            JSONObject course = call.state.find("courses", "classId", entries.get(i).get("classId"));
            if (course != null) {
                out.add(course);
            }
        }
        return out;
    }

    /** The caller's user id (code 1 when nobody is logged in). */
    static String userId(Call call) {
        return String.valueOf(State.value(call.user(), "user.userId"));
    }

    /** Removes the user's entries for that course from a per-user list. */
    static void forget(JSONArray list, String userId, Object classId) {
        list.removeIf(o -> State.same(((JSONObject) o).get("userId"), userId)
                && State.same(((JSONObject) o).get("classId"), classId));
    }

    private static List<JSONObject> online(List<?> courses) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : courses) {
            int status = ((JSONObject) o).getIntValue("classStatus");
            if (status == 1 || status == 3) {
                out.add((JSONObject) o);
            }
        }
        return out;
    }

    /** The courses as list rows (CourseBean). */
    static List<JSONObject> rows(List<JSONObject> courses) {
        List<JSONObject> out = new ArrayList<>();
        for (JSONObject course : courses) {
            JSONObject row = new JSONObject(true);
            for (String field : ROW) {
                if (course.containsKey(field)) {
                    row.put(field, course.get(field));
                }
            }
            JSONArray videos = course.getJSONArray("videos");
            row.put("classNum", videos == null ? 0 : videos.size());
            out.add(row);
        }
        return out;
    }
}
