package com.mitezo.classes.network;

/**
 * A backend reply: {"code": .., "msg": .., "data": ..}. code 0 is success; any other code is an
 * error whose reason is in msg (1 login needed, 4 VIP level too low, 104 phone not bound, 105 the
 * session ended because the user signed in on another device, ...).
 * data is already decrypted by FastJsonResponseBodyConverter and is null on most errors.
 */
public class ResponseInfo<T> {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_OFFLINE = 105;

    public int code;
    public String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
