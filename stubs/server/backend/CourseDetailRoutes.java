// Stand-in for the app's backend: course detail, play auth and progress (the materials come with the detail).
package backend;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Reads the course data described at the top of CourseRoutes ("courses", "collects", "plays").
 * A lesson is free to everyone when the course is free (classType 0) or the lesson is one of its
 * first freeNum; any other lesson needs a logged-in user (else code 1) whose VIP level is at least
 * the course's classType (else code 4). Files the data names ({server}/files/...) are served by
 * Backend from resources/files.
 */
final class CourseDetailRoutes {

    static void register(Backend backend) {
        backend.post("pri/index/class/detail2", CourseDetailRoutes::detail);
        backend.post("pri/index/class/play/auth", CourseDetailRoutes::playAuth);
        backend.post("pri/index/class/play/save", CourseDetailRoutes::playSave);
    }

    /**
     * The course by classId with its lessons, materials and teacher card, plus for the caller (when
     * logged in) collect 1/0 and the last lesson and position (lastVideoId, lastTime).
     */
    static Reply detail(Call call) {
        JSONObject course = call.state.get("courses", "classId", call.param("classId"));
        JSONObject out = new JSONObject(true);
        out.putAll(course);
        JSONObject user = call.userOrNull();
        int collect = 0;
        if (user != null) {
            String userId = String.valueOf(State.value(user, "user.userId"));
            if (!State.filter(State.filter(call.state.list("collects"), "userId", userId), "classId", course.get("classId")).isEmpty()) {
                collect = 1;
            }
            JSONObject play = play(call.state, userId, course.get("classId"));
            if (play != null) {
                out.put("lastVideoId", play.get("videoId"));
                out.put("lastTime", play.getIntValue("time"));
            }
        }
        out.put("collect", collect);
        return Reply.ok(out);
    }

    /** The play auth of one lesson ({auth}), under the rule above. */
    static Reply playAuth(Call call) {
        JSONObject course = call.state.get("courses", "classId", call.param("classId"));
        int index = lessonIndex(course, call.param("videoId"));
        int classType = course.getIntValue("classType");
        if (classType != 0 && index >= course.getIntValue("freeNum")) {
            call.vip(classType);
        }
        JSONObject out = new JSONObject();
        out.put("auth", State.newKey());
        return Reply.ok(out);
    }

    /** Keeps the logged-in user's last lesson (videoId, index) and position (time, ms) in the course. */
    static Reply playSave(Call call) {
        String userId = CourseRoutes.userId(call);
        JSONObject course = call.state.get("courses", "classId", call.param("classId"));
        String videoId = call.param("videoId");
        lessonIndex(course, videoId);
        JSONArray plays = call.state.list("plays");
        CourseRoutes.forget(plays, userId, course.get("classId"));
        JSONObject play = new JSONObject(true);
        play.put("userId", userId);
        play.put("classId", course.get("classId"));
        play.put("videoId", videoId);
        play.put("time", call.intParam("time", 0));
        play.put("index", call.intParam("index", 0));
        plays.add(play);
        return Reply.ok(true);
    }

    /** The position of the lesson in the course's videos; refuses a lesson the course does not have. */
    private static int lessonIndex(JSONObject course, String videoId) {
        JSONArray videos = course.getJSONArray("videos");
        for (int i = 0; videos != null && i < videos.size(); i++) {
            if (State.same(videos.getJSONObject(i).get("videoId"), videoId)) {
                return i;
            }
        }
        throw Reply.refuse(Reply.FAIL, "课程没有这个视频");
    }

    private static JSONObject play(State state, String userId, Object classId) {
        List<JSONObject> mine = State.filter(State.filter(state.list("plays"), "userId", userId), "classId", classId);
        return mine.isEmpty() ? null : mine.get(mine.size() - 1);
    }
}
