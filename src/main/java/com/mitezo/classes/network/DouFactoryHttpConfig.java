/*
 * OkHttp interceptor that rewrites each outgoing request. For a body whose content type is set and
 * is not HttpClient.MULTIPART, onHttpRequestBefore parses the form-style body into a map and
 * serializes it to JSON. It then encrypts that with SignUtil and Constants.KEY and sends the
 * result as the body, keeping PUT and turning other methods into POST. Other requests, and
 * rewrites that throw, fall through to a path that only forces a form-urlencoded Content-Type.
 * Both paths add the headers from addHeaderInfos, which reads the user, channel and uuid from
 * MemoryCacheHelper.
 */
package com.mitezo.classes.network;

import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.mitezo.classes.App;
import com.mitezo.classes.constant.Constants;
import com.mitezo.classes.entity.UserBean;
import com.mitezo.classes.utils.SignUtil;
import com.yzk.lightweightmvc.network.HttpClient;
import com.yzk.lightweightmvc.utils.MemoryCacheHelper;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import org.jetbrains.annotations.NotNull;

import timber.log.Timber;

public class DouFactoryHttpConfig implements Interceptor {

    /**
     * Chosen once when the class loads, from the value Api.IS_OFFICIAL held at that time.
     */
    private static final String API_SERVER_URL = Api.IS_OFFICIAL ? Api.API_SERVER_OFFICIAL : Api.API_SERVER_TEST;

    public static String getApiServerUrl() {
        return API_SERVER_URL;
    }

    /**
     * Set by the static block and again by every constructor, each computing the same value;
     * URLEncoder.encode turns spaces into '+', so maker 'Foo' with model 'X 1' becomes 'Foo+X+1'.
     */
    static String device;

    static {
        String model = Build.MODEL;
        device = URLEncoder.encode(Build.MANUFACTURER +" "+ model);
    }

    public DouFactoryHttpConfig() {
        String model = Build.MODEL;
        device = URLEncoder.encode(Build.MANUFACTURER +" "+ model);
    }

    @NotNull
    @Override
    public Response intercept(@NotNull Chain chain) throws IOException {
        Request request = chain.request().newBuilder().build();
        return chain.proceed(onHttpRequestBefore(chain, request));
    }

    public Request onHttpRequestBefore(Chain chain, Request request) {

        Buffer buffer = new Buffer();
        Map<String, String> paramsMap = new HashMap<>();
        Timber.e("请求url:%s", request.url().toString());
        if (request.body() != null) {

            try {
                request.body().writeTo(buffer);
                if (request.body().contentType() != null) {

                    if (!request.body().contentType().equals(HttpClient.MULTIPART)) {

                        // form-encoded body is turned into an encrypted JSON body
                        Uri uri = Uri.parse(request.url().toString() + "?" + buffer.readUtf8());
                        for (String name : uri.getQueryParameterNames()) {

                            paramsMap.put(name, uri.getQueryParameter(name));
                        }

                        String jsonStr = JSON.toJSONString(paramsMap);
                        paramsMap.clear();

                        Timber.e(request.url().toString());
                        Timber.e("加密前jsonStr:%s", jsonStr);
                        String encryptContent = null;
                        encryptContent = SignUtil.encryptByPublicKey(jsonStr, Constants.KEY);
                        RequestBody newRequestBody = RequestBody.create(MediaType
                                .parse("application/json;charset=UTF-8"), encryptContent);
                        // Only PUT keeps its method; any other method with a re-encoded body is
                        // sent as POST.
                        if(TextUtils.equals(request.method().toLowerCase(),"put")){
                            Request.Builder newBuilder = chain.request().newBuilder();
                            addHeaderInfos(newBuilder);
                            Request newRequest = newBuilder
                                    .header("Content-Type", "application/json;charset=UTF-8")
                                    .put(newRequestBody)
                                    .build();
                            return newRequest;
                        }else{
                            Request.Builder newBuilder = chain.request().newBuilder();
                            addHeaderInfos(newBuilder);
                            Request newRequest = newBuilder
                                    .post(newRequestBody)
                                    .build();
                            return newRequest;
                        }

                    }

                }

            } catch (IOException e) {

                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        // On the default path the original body is kept and Content-Type is forced to
        // form-urlencoded, including for requests that have no body.
        Request.Builder builder = chain.request().newBuilder();
        builder.header("Content-Type", "application/x-www-form-urlencoded");

        addHeaderInfos(builder);

        return builder.build();
    }

    private void addHeaderInfos(Request.Builder builder){

        UserBean user = MemoryCacheHelper.getObject("user", UserBean.class);
        String userKey = "";
        if (user != null && user.getUser() != null && user.getUser().getUserKey() != null) {
            userKey = user.getUser().getUserKey();
        }
        // The encrypt header is '1' on both paths, including the default one that leaves the body
        // unencrypted.
        String encrypt = "1";

        builder.addHeader("encrypt", encrypt)
                .addHeader("userKey", userKey)
                .addHeader("os", "1")
                .addHeader("version", String.valueOf(140));
        builder.addHeader("device" ,device);
        // Debug builds always report the channel as innertest; release builds send a cached
        // channel name only when it is non-empty.
        if(App.isDebug(App.getAppContext())){
            builder.addHeader("channelName", "innertest");
        }else{
            String channelName = MemoryCacheHelper.getObject("channel_name", String.class);
            if(!TextUtils.isEmpty(channelName)){
                builder.addHeader("channelName", channelName);
            }
        }
        // requireNonNull throws if no uuid is cached. On the encrypted path that exception is
        // caught and the request retries on the default path, where it escapes intercept, so the
        // uuid must be cached before any request.
        builder.addHeader("equipment",Objects.requireNonNull(MemoryCacheHelper.getObject("uuid", String.class)));
    }
}
