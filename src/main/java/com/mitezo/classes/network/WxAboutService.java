/*
 * Declares the Retrofit endpoints for the WeChat OAuth flow: trading a login code for an access
 * token, refreshing that token, and fetching the user's profile with the token and openid. Each
 * method returns an RxJava Observable, and the HTTP request is made only once it is subscribed.
 * Paths are relative to whatever base URL the service is built with.
 */
package com.mitezo.classes.network;

import com.mitezo.classes.entity.NewWxEntityBean;
import com.mitezo.classes.entity.WxAccessTokenEntryBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxAboutService {
    /**
     * 请求accessToken
     */
    @GET("oauth2/access_token")
    Observable<WxAccessTokenEntryBean> getAccessToken(@Query("appid") String appId,
                                                      @Query("secret") String appSecret,
                                                      @Query("grant_type") String grantType,
                                                      @Query("code") String requestCode);

    /**
     * 刷新token
     */
    @GET("oauth2/refresh_token")
    Observable<WxAccessTokenEntryBean> getRefreshToken(@Query("appid") String appId,
                                                       @Query("refresh_token") String refreshToken,
                                                       @Query("grant_type") String grantType);


    /**
     * 获取用户信息
     */
    @GET("userinfo")
    Observable<NewWxEntityBean> getWxEntry(@Query("access_token") String access_token, @Query("openid") String openid);


}
