// Stand-in for the Douyin open SDK's BaseResp (not served): a response from the Douyin app; error code 0 is success.
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseResp {
    public int errorCode;

    public abstract int getType();

    public boolean isSuccess() {
        return errorCode == 0;
    }
}
