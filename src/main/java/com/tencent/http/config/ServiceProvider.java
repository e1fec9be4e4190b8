package com.tencent.http.config;

import d.w;

import com.tencent.base.component.Component;

import okhttp3.ab;

public interface ServiceProvider extends Component{

    w getService(String url, FetchPolicy policy);

    void setClient(ab interceptor);
}
