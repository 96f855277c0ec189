// Stand-in for the app framework com.yzk.lightweightmvc (not served): the shared OkHttp client and the Retrofit built from HttpClientConfigMode.
package com.yzk.lightweightmvc.network;

import android.util.Log;

import com.yzk.lightweightmvc.config.HttpClientConfigMode;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Converter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

public class HttpClient {

    /** The media type of multipart form bodies. */
    public static final MediaType MULTIPART = MediaType.parse("multipart/form-data");

    private static OkHttpClient defaultClient;
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    /** The client with the configured interceptor and the framework's cookie jar, made on first use. */
    public static synchronized OkHttpClient getDefaultClient() {
        if (defaultClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient.Builder()
                    .cookieJar(new CookiesManager());
            Interceptor interceptor = HttpClientConfigMode.getInterceptor();
            if (interceptor != null) {
                builder.addInterceptor(interceptor);
            }
            if (HttpClientConfigMode.isHttpClientLog()) {
                builder.addInterceptor(new Interceptor() {
                    @Override
                    public Response intercept(Chain chain) throws IOException {
                        Request request = chain.request();
                        Log.d("HttpClient", request.method() + " " + request.url());
                        Response response = chain.proceed(request);
                        Log.d("HttpClient", response.code() + " " + request.url());
                        return response;
                    }
                });
            }
            defaultClient = builder.build();
        }
        return defaultClient;
    }

    /**
     * A service on the configured base URL. Retrofit is rebuilt when the base URL has changed since
     * the last call; a service made earlier keeps the URL it was made with.
     */
    public static synchronized <T> T createRetrofitApi(Class<T> service) {
        String baseUrl = HttpClientConfigMode.getBaseUrl();
        if (retrofit == null || !retrofitBaseUrl.equals(baseUrl)) {
            Converter.Factory converterFactory = HttpClientConfigMode.getConverterFactory();
            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(getDefaultClient())
                    .addConverterFactory(converterFactory != null ? converterFactory : FastJsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
            retrofitBaseUrl = baseUrl;
        }
        return retrofit.create(service);
    }
}
