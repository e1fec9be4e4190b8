package com.tencent.base.network;

import android.content.Context;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.AppInfo;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.StringHolder;
import com.tencent.http.config.NetworkStateSource;
import com.tencent.kameng.user.api.UserSource;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds common query parameters such as appver, devid, apptype,
 * omgid, imei, imsi, network type, screen size, adcode ...
 */
public class CommonHeadersInterceptor implements Interceptor {

    private Context context;

    CommonHeadersInterceptor(Context context) {
        this.context = context;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        NetworkStateSource networkMonitor = ServiceRegistry.getInstance().findComponent(NetworkStateSource.class);
        UserSource userSource = ServiceRegistry.getInstance().findComponent(UserSource.class);
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.addQueryParameter("appver", "kameng_" + AppInfo.getAppVersion(context))
                .a("devid", DeviceInfo.getDeviceId())
                .a("apptype", "android")
                .a("omgid", StringHolder.getOmgId())
                .a("imei", DeviceInfo.getImei())
                .a("imsi", DeviceInfo.getImsi())
                .a("network_type", ApiClient.NetworkTypes.getNetworkName(networkMonitor.getCurrentNetwork().getType()))
                .a("screen_height", DeviceInfo.getScreenHeight() + "")
                .a("screen_width", DeviceInfo.getScreenWidth() + "")
                .a("adcode", userSource.getLocation().getAdcode())
                .a("storage", "")
                .a("activefrom", "icon");
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }
}
