/*
 * Appends a fixed set of app, device, network and location query parameters, not headers, to the
 * URL of each outgoing request. The services it reads are looked up from the registry on every
 * call.
 */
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
        // addQueryParameter appends rather than replaces, so a URL that already carries one of
        // these names ends up with both values.
        HttpUrl.Builder urlBuilder = request.url().newBuilder();
        urlBuilder.addQueryParameter("appver", "kameng_" + AppInfo.getAppVersion(context))
                .addQueryParameter("devid", DeviceInfo.getUniqueId())
                .addQueryParameter("apptype", "android")
                .addQueryParameter("omgid", StringHolder.getCachedValue())
                .addQueryParameter("imei", DeviceInfo.getImei())
                .addQueryParameter("imsi", DeviceInfo.getImsi())
                .addQueryParameter("network_type", ApiClient.NetworkTypes.getNetworkName(networkMonitor.currentState().getType()))
                .addQueryParameter("screen_height", DeviceInfo.getLongSide() + "")
                .addQueryParameter("screen_width", DeviceInfo.getShortSide() + "")
                .addQueryParameter("adcode", userSource.getLocation().getAdcode())
                .addQueryParameter("storage", "")
                .addQueryParameter("activefrom", "icon");
        // Requests are immutable, so the rewritten URL needs a new request, and that request is
        // the one sent down the chain.
        request = request.newBuilder().url(urlBuilder.build()).build();
        return chain.proceed(request);
    }
}
