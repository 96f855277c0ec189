// Stand-in for the Douyin open SDK's Authorization (not served): the sign-in request and the response (type 2) that carries the auth code.
package com.bytedance.sdk.open.aweme.authorize.model;

import com.bytedance.sdk.open.aweme.common.model.BaseReq;
import com.bytedance.sdk.open.aweme.common.model.BaseResp;

public class Authorization {

    public static class Request extends BaseReq {
        public String scope;
        public String state;
    }

    public static class Response extends BaseResp {
        public String authCode;

        @Override
        public int getType() {
            return 2;
        }
    }
}
