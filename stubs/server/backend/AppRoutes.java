// Stand-in for the app's backend: app-wide endpoints (settings, version check).
package backend;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;
import java.util.TreeMap;

final class AppRoutes {

    static void register(Backend backend) {
        backend.post("pri/setting/all", AppRoutes::settings);
        backend.post("pub/api/version", AppRoutes::version);
    }

    /** The settings object of the data, as the app's SettingBean reads it. */
    static Reply settings(Call call) {
        return Reply.ok(call.state.obj("settings"));
    }

    /**
     * The data's "version" entry {versionCode, versionName, updateStatus, updateMsg, downloadLink} as
     * text, with newStatus "1" when its versionCode is above the version the app sends in its header;
     * data in plain JSON when the request's encrypt header is 0.
     */
    static Reply version(Call call) {
        Map<String, String> out = new TreeMap<>();
        for (Map.Entry<String, Object> e : call.state.obj("version").entrySet()) {
            out.put(e.getKey(), String.valueOf(e.getValue()));
        }
        int latest = call.state.obj("version").getIntValue("versionCode");
        int running;
        try {
            running = Integer.parseInt(call.header("version"));
        } catch (RuntimeException e) {
            running = 0;
        }
        out.put("newStatus", latest > running ? "1" : "0");
        if (!"0".equals(call.header("encrypt"))) {
            return Reply.ok(out);
        }
        // The app asks for this reply unencrypted (header encrypt: 0) and reads it with a plain converter.
        JSONObject reply = new JSONObject(true);
        reply.put("code", Reply.OK);
        reply.put("msg", "success");
        reply.put("data", out);
        return Reply.plain(reply);
    }
}
