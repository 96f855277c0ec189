// Stand-in for the app's backend (which can't be had): an HTTP server on 127.0.0.1 answering from its own data.
package backend;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.imageio.ImageIO;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;
import okio.ByteString;

/**
 * Speaks the app's protocol: POST {@value #API}&lt;endpoint&gt; with the form fields as one RSA-encrypted
 * Base64 JSON object (see {@link Rsa}); replies {"code","msg","data"} with data encrypted by the private
 * key. It also plays the WeChat OAuth host (GET sns/...) and serves files (GET /files/&lt;name&gt;).
 * Strings "{server}" in replies become this server's address, so the data can name its own files.
 * Requests are answered one at a time, so routes need no locking.
 */
public final class Backend {

    /** The API root the app's endpoints hang under (as in the app's Api class). */
    public static final String API = "/doutui/app/";

    private final Rsa rsa = new Rsa();
    private final Map<String, Route> posts = new HashMap<>();
    private final Map<String, Route> gets = new HashMap<>();
    private State state;
    /** Files uploaded through the OSS SDK, by path; dropped with the data on reset. */
    private final Map<String, Reply> uploads = new HashMap<>();
    private MockWebServer server;

    public Backend(String json) {
        state = new State(JSON.parseObject(json));
        registerRoutes();
    }

    private void registerRoutes() {
        // Each area of the API registers its routes here, one line an area.
        AppRoutes.register(this);
        LoginRoutes.register(this);
        CourseRoutes.register(this);
        CourseDetailRoutes.register(this);
        LibraryRoutes.register(this);
        DataRoutes.register(this);
        MineRoutes.register(this);
        QuestionRoutes.register(this);
    }

    public Backend(Map<String, ?> data) {
        this(JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect));
    }

    /** The stand-in seeded with resources/sample-data.json. */
    public static Backend sample() {
        return new Backend(resource("sample-data.json"));
    }

    /** A text file from the (test) resources. */
    public static String resource(String name) {
        byte[] bytes = resourceBytes(name);
        if (bytes == null) {
            throw new IllegalArgumentException("no resource " + name);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }

    /** Routes a POST endpoint under the API root, e.g. post("pri/login/phone2", ...); gives back the route it had. */
    public Route post(String endpoint, Route route) {
        return posts.put(API + endpoint, route);
    }

    /** Routes a GET path from the server's root, e.g. get("sns/userinfo", ...). */
    public void get(String path, Route route) {
        gets.put("/" + path, route);
    }

    public Backend start() throws IOException {
        Logger.getLogger(MockWebServer.class.getName()).setLevel(Level.WARNING);
        server = new MockWebServer();
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return answer(request);
            }
        });
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        System.out.println("[backend] serving on " + url(""));
        return this;
    }

    public void stop() throws IOException {
        server.shutdown();
    }

    /** http://127.0.0.1:port/ followed by the path. */
    public String url(String path) {
        return "http://127.0.0.1:" + server.getPort() + "/" + path;
    }

    /** The base URL the app's Retrofit is given: http://127.0.0.1:port/doutui/app/ */
    public String apiUrl() {
        return url(API.substring(1));
    }

    /** The public key, Base64 X.509, for the app's Constants.KEY. */
    public String publicKey() {
        return rsa.publicKey();
    }

    /** Drops all data and seeds it anew from that JSON, and routes a test replaced are registered anew (the key pair and the port stay). */
    public synchronized void reset(String json) {
        state = new State(JSON.parseObject(json));
        uploads.clear();
        registerRoutes();
    }

    /** The data; read or change it only while no request is in flight, or inside a synchronized(backend). */
    public synchronized State state() {
        return state;
    }

    /** The SMS code last sent to that phone and not yet used, as its owner would read it. */
    public synchronized String smsCode(String phone) {
        return state.smsCode(phone);
    }

    private synchronized MockResponse answer(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url.encodedPath();
        boolean get = "GET".equals(request.getMethod());
        if (get && path.startsWith("/files/")) {
            return file(url.pathSegments().get(url.pathSegments().size() - 1));
        }
        if ("PUT".equals(request.getMethod())) {
            return upload(path, request);
        }
        if (get && uploads.containsKey(path)) {
            return send(uploads.get(path));
        }
        Route route = (get ? gets : posts).get(path);
        if (route == null) {
            System.out.println("[backend] no route for " + request.getMethod() + " " + path);
            return new MockResponse().setResponseCode(404);
        }
        Map<String, String> headers = new TreeMap<>();
        for (String name : request.getHeaders().names()) {
            // A header sent twice reads as its first value, as a servlet's getHeader does (the call's
            // own @Header comes before the interceptor's default of the same name).
            headers.put(name.toLowerCase(), request.getHeaders().values(name).get(0));
        }
        Map<String, String> params = new TreeMap<>();
        try {
            if (get) {
                for (String name : url.queryParameterNames()) {
                    params.put(name, url.queryParameter(name));
                }
            } else {
                readForm(request, params);
            }
            Reply reply;
            try {
                Call call = new Call(params, headers, state);
                // every request with the key of a user whose session ended is answered with code 105
                call.userOrNull();
                reply = route.handle(call);
            } catch (Reply.Refusal refusal) {
                reply = refusal.reply;
            }
            String fields = String.valueOf(params);
            System.out.println("[backend] " + request.getMethod() + " " + path + " "
                    + (fields.length() > 300 ? fields.substring(0, 300) + "..." : fields)
                    + " userKey=" + headers.get("userkey") + " -> " + reply.code + " " + (reply.msg == null ? "" : reply.msg));
            return send(reply);
        } catch (Exception e) {
            System.out.println("[backend] " + request.getMethod() + " " + path + " " + params + " failed: " + e);
            e.printStackTrace(System.out);
            return new MockResponse().setResponseCode(500);
        }
    }

    /** An encrypted JSON body (the app's way), or a plain form body (a body the app left as it was). */
    private void readForm(RecordedRequest request, Map<String, String> params) {
        String body = request.getBody().readUtf8();
        String type = request.getHeader("Content-Type");
        if (body.trim().isEmpty()) {
            return;
        }
        if (type != null && type.startsWith("application/x-www-form-urlencoded")) {
            HttpUrl form = HttpUrl.get("http://form/?" + body);
            for (String name : form.queryParameterNames()) {
                params.put(name, form.queryParameter(name));
            }
            return;
        }
        JSONObject fields = JSON.parseObject(rsa.decryptWithPrivate(body));
        for (String name : fields.keySet()) {
            params.put(name, fields.getString(name));
        }
    }

    private MockResponse send(Reply reply) {
        MockResponse response = new MockResponse().setResponseCode(200);
        for (Map.Entry<String, String> header : reply.headers.entrySet()) {
            response.addHeader(header.getKey(), header.getValue());
        }
        if (reply.bytes != null) {
            return response.setHeader("Content-Type", reply.contentType).setBody(new Buffer().write(reply.bytes));
        }
        response.setHeader("Content-Type", "application/json;charset=UTF-8");
        if (reply.plain) {
            return response.setBody(text(reply.data));
        }
        JSONObject out = new JSONObject(true);
        out.put("code", reply.code);
        out.put("msg", reply.msg);
        if (reply.data != null) {
            out.put("data", rsa.encryptWithPrivate(text(reply.data)));
        }
        return response.setBody(out.toJSONString());
    }

    private String text(Object data) {
        String base = url("");
        return JSON.toJSONString(data, SerializerFeature.DisableCircularReferenceDetect)
                .replace("{server}", base.substring(0, base.length() - 1));
    }

    /** An OSS upload (PUT /&lt;bucket&gt;/&lt;key&gt;, see MineRoutes.ossToken): kept, when allowed, and served back by GET. */
    private MockResponse upload(String path, RecordedRequest request) {
        if (!MineRoutes.mayUpload(state, path, request.getHeader("x-oss-security-token"))) {
            System.out.println("[backend] PUT " + path + " refused");
            return new MockResponse().setResponseCode(403);
        }
        byte[] bytes = request.getBody().readByteArray();
        String type = request.getHeader("Content-Type");
        uploads.put(path, Reply.file(bytes, type == null ? "application/octet-stream" : type));
        System.out.println("[backend] PUT " + path + " stored (" + bytes.length + " bytes)");
        return send(Reply.file(new byte[0], "text/plain")
                .header("ETag", "\"" + ByteString.of(bytes).md5().hex().toUpperCase() + "\"")
                .header("x-oss-request-id", State.newKey()));
    }

    /** resources/files/&lt;name&gt; when there is one; else an image name gets a plain generated image. */
    private MockResponse file(String name) {
        byte[] bytes = resourceBytes("files/" + name);
        String type = name.endsWith(".html") ? "text/html;charset=UTF-8" : "application/octet-stream";
        if (bytes == null && name.matches("(?i).*\\.(png|jpe?g|gif|webp)")) {
            bytes = image(name);
            type = "image/png";
        }
        if (bytes == null) {
            System.out.println("[backend] no file " + name);
            return new MockResponse().setResponseCode(404);
        }
        return send(Reply.file(bytes, type));
    }

    /** A solid rectangle in a colour picked by the name, so different images tell apart. */
    private static byte[] image(String name) {
        int[] colours = {0xE57373, 0x64B5F6, 0x81C784, 0xFFB74D, 0xBA68C8, 0x4DB6AC, 0xF06292, 0x9575CD};
        int rgb = colours[(name.hashCode() & 0x7fffffff) % colours.length];
        BufferedImage image = new BufferedImage(320, 180, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < image.getHeight(); y++) {
            for (int x = 0; x < image.getWidth(); x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return out.toByteArray();
    }

    private static byte[] resourceBytes(String name) {
        try (InputStream in = Backend.class.getClassLoader().getResourceAsStream(name)) {
            if (in == null) {
                return null;
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
