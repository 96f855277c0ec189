/*
 * Static table of server roots and page addresses, chosen by the is_official flag read through
 * SPUtils, which defaults to true. The derived fields are computed from IS_OFFICIAL when the class
 * loads. Changing the stored flag or reassigning IS_OFFICIAL afterwards leaves them on the earlier
 * choice.
 */
package com.mitezo.classes.network;

import com.mitezo.classes.utils.SPUtils;

public class Api {

    public static boolean IS_OFFICIAL = SPUtils.getBooleanValue("is_official", true);

    /**
     * 官方版本 api地址 https
     */
    public static String API_SERVER_OFFICIAL_ROOT = "https://www.app-server.example";

    /**
     * 测试服 api地址 http
     */
    public static String API_SERVER_TEST_ROOT = "http://test.app-server.example";
    public static String API_SERVER_OFFICIAL = API_SERVER_OFFICIAL_ROOT + "/doutui/app/";
    public static String API_SERVER_TEST = API_SERVER_TEST_ROOT + "/doutui/app/";
    public static String API_H5_OFFICIAL_ROOT = "https://www.app-server.example";
    public static String API_H5_TEST_ROOT = "http://test.app-server.example";

    /**
     * Declaration order matters: each derived field reads fields declared above it, which are
     * already set when this initializer runs.
     */
    public static String API_DOMAIN_NAME = IS_OFFICIAL? API_SERVER_OFFICIAL_ROOT :API_SERVER_TEST_ROOT ;

    @Deprecated
    public static String API_H5_ROOT = IS_OFFICIAL ? (API_H5_OFFICIAL_ROOT + "/dou-factory-h5") : (API_H5_TEST_ROOT + "/dou-factory-h5");

    /**
     * These addresses end in a parameter name and '=', so callers append the id value directly.
     */
    public static String URL_INVITE = API_DOMAIN_NAME+"/register.html?parentId=";
    public static String URL_REPORT_SHARE = "https://share-partner.example/guide?sourcetype=dzq&sourcecode=";

    public static String VIP_INVITEINVITATION_H5 = API_DOMAIN_NAME+"/doutuiH5/vipShare";
    public static String INVITEINVITATION_H5 = API_DOMAIN_NAME+"/doutuiH5/generalShare";
    public static String INVITEINVITATION_LOGIN_H5 = API_DOMAIN_NAME+"/doutuiH5/login?userId=";
    public static String URL_QST_DETAIL = API_DOMAIN_NAME+"/doutuiH5/questionDetails?questionId=";
    public static String URL_SHEAR_QST_DETAIL = API_DOMAIN_NAME+"/doutuiH5/questionShare?questionId=";
    public static String URL_LEARNROAD_DETAIL = API_DOMAIN_NAME+"/doutuiH5/learningRoad?systemId=";

    /**
     * The agreement and privacy pages always use the official H5 root, whatever IS_OFFICIAL says.
     */
    public static String URL_USER_AGREEMENT = API_H5_OFFICIAL_ROOT + "/protocol/user-agreement.html";
    public static String URL_USER_PRIVACY = API_H5_OFFICIAL_ROOT + "/protocol/privacy.html";
}
