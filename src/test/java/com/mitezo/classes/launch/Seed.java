package com.mitezo.classes.launch;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.host.Host;
import com.mitezo.classes.utils.SPUtils;
import com.mitezo.classes.utils.UserUtils;

import backend.Backend;

/** The launch and login tests' data (resources/launch/app.json) and the states a test starts from. */
public final class Seed {

    private Seed() {
    }

    /** Settings that ask for login, version 1.4.0, user 7 (phone 13900000007) joined to WeChat code "code-7". */
    public static Host host() {
        return new Host(Backend.resource("launch/app.json"));
    }

    /** A later start: the guide was seen and the agreement accepted. */
    public static void returning() {
        SPUtils.putBooleanValue("sp_guide", false);
        SPUtils.putBooleanValue("sp_login_agreement", true);
    }

    /** Logs user 7 in the way the app does after a login reply. */
    public static void logIn(Host host) {
        String user;
        synchronized (host.backend()) {
            user = JSON.toJSONString(host.backend().state().find("users", "user.userId", "7"));
        }
        UserUtils.syncUserInfo(JSON.parseObject(user, UserBean.class));
        host.idleUntil(UserUtils::isLogin, 2000);
    }
}
