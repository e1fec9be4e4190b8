/*
 * Retrofit interface for the login call that trades a WeChat auth code for login info.
 */
package com.tencent.kameng.wxapi;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface WxLoginApi {
    @GET("v1/wxlogin")
    Observable<WxOauthInfo> login(@Query("code") String code);
}
