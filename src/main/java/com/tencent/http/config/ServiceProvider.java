/*
 * A component that returns a Retrofit service for a base URL and fetch policy, and can add an
 * interceptor to its client.
 */
package com.tencent.http.config;

import retrofit2.Retrofit;

import com.tencent.base.component.Component;

import okhttp3.Interceptor;

public interface ServiceProvider extends Component{

    Retrofit getService(String url, FetchPolicy policy);

    void setClient(Interceptor interceptor);
}
