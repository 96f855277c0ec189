// Stand-in for Alipay's Android SDK PayTask (not served): there is no Alipay here and it never takes a payment; every order is answered as cancelled by the user.
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private static final String USER_CANCELLED = "6001";

    public PayTask(Activity activity) {
    }

    /** The answer's resultStatus is "6001" (the user cancelled), with its memo; nothing is paid. */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", USER_CANCELLED);
        result.put("memo", "用户取消");
        return result;
    }
}
