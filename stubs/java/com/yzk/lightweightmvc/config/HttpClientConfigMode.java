// Stand-in for the app framework com.yzk.lightweightmvc (not served): holds the base URL, converter factory, interceptor and log switch that network.HttpClient builds Retrofit from.
package com.yzk.lightweightmvc.config;

import okhttp3.Interceptor;

import retrofit2.Converter;

public class HttpClientConfigMode {

    private static ConfigHttpBaseUrl configHttpBaseUrl;
    private static ConfigConverterFactory configConverterFactory;
    private static ConfigHttpInterceptor configHttpInterceptor;
    private static boolean httpClientLog;

    public static void setConfigHttpBaseUrl(ConfigHttpBaseUrl config) {
        configHttpBaseUrl = config;
    }

    public static void setConfigConverterFactory(ConfigConverterFactory config) {
        configConverterFactory = config;
    }

    public static void setConfigHttpInterceptor(ConfigHttpInterceptor config) {
        configHttpInterceptor = config;
    }

    public static void setHttpClientLog(boolean log) {
        httpClientLog = log;
    }

    /** The base URL as the setting gives it now (read on every call), or null when none is set. */
    public static String getBaseUrl() {
        return configHttpBaseUrl == null ? null : configHttpBaseUrl.setUrl();
    }

    /** A new factory from the setting, or null when none is set. */
    public static Converter.Factory getConverterFactory() {
        return configConverterFactory == null ? null : configConverterFactory.setConverterFactory();
    }

    /** A new interceptor from the setting, or null when none is set. */
    public static Interceptor getInterceptor() {
        return configHttpInterceptor == null ? null : configHttpInterceptor.setInterceptor();
    }

    public static boolean isHttpClientLog() {
        return httpClientLog;
    }

    public interface ConfigHttpBaseUrl {
        String setUrl();
    }

    public interface ConfigConverterFactory {
        Converter.Factory setConverterFactory();
    }

    public interface ConfigHttpInterceptor {
        Interceptor setInterceptor();
    }
}
