package com.mitezo.classes.network;

/**
 * A backend reply: {"code": .., "msg": .., "data": ..}. code 0 is success; any other code is an
 * error whose reason is in msg (1 login needed, 4 VIP level too low, 104 phone not bound, ...).
 * data is already decrypted by FastJsonResponseBodyConverter and is null on most errors.
 */
public class ResponseInfo<T> {

    public static final int CODE_SUCCESS = 0;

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
