/*
 * Retrofit endpoints for the account service: a logout report and the user detail request, which
 * takes the cookie as an explicit header, each returned as an RxJava Observable.
 */
package com.tencent.kameng.kmapi;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Header;

public interface KamengApi {
  @GET("/v1/report/logout") Observable<KamengLogoutInfo> logout();

  @GET("/v1/my/detail") Observable<KamengOauthInfo> getDetail(
      @Header("Cookie") String cookie);

}
