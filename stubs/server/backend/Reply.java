// Stand-in for the app's backend: one reply, {code, msg, data} as the app's ResponseInfo reads it.
package backend;

/**
 * What a route hands back. {@link #ok} and {@link #fail} become {"code":..,"msg":..,"data":..} with
 * data encrypted; {@link #plain} is sent as it is (the WeChat OAuth host's own JSON); files are bytes.
 * A route that cannot go on throws {@link #refuse}, which the server answers as a fail.
 */
public final class Reply {

    public static final int OK = 0;
    /** A request the rules turn down (wrong SMS code, unknown id ...); msg says why. */
    public static final int FAIL = 2;
    public static final int NEED_LOGIN = 1;
    public static final int NEED_VIP = 4;
    public static final int BIND_PHONE = 104;
    /** The user signed in on another device since (see Call.userOrNull). */
    public static final int OFFLINE = 105;

    final int code;
    final String msg;
    final Object data;
    final boolean plain;
    final byte[] bytes;
    final String contentType;
    /** Extra response headers (e.g. Set-Cookie of the Douyin creator web stand-in). */
    final java.util.Map<String, String> headers = new java.util.LinkedHashMap<>();

    private Reply(int code, String msg, Object data, boolean plain, byte[] bytes, String contentType) {
        this.code = code;
        this.msg = msg;
        this.data = data;
        this.plain = plain;
        this.bytes = bytes;
        this.contentType = contentType;
    }

    public static Reply ok(Object data) {
        return new Reply(OK, "success", data, false, null, null);
    }

    public static Reply fail(int code, String msg) {
        return new Reply(code, msg, null, false, null, null);
    }

    public static Reply plain(Object json) {
        return new Reply(OK, null, json, true, null, null);
    }

    static Reply file(byte[] bytes, String contentType) {
        return new Reply(OK, null, null, true, bytes, contentType);
    }

    /** Adds a response header; returns this reply. */
    public Reply header(String name, String value) {
        headers.put(name, value);
        return this;
    }

    public static Refusal refuse(int code, String msg) {
        return new Refusal(fail(code, msg));
    }

    /** Thrown by a route (or Call.user()) to answer with a fail at once. */
    public static final class Refusal extends RuntimeException {
        final Reply reply;

        Refusal(Reply reply) {
            super(reply.code + " " + reply.msg, null, false, false);
            this.reply = reply;
        }
    }
}
