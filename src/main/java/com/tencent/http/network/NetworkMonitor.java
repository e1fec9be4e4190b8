package com.tencent.http.network;

import android.Manifest;
import android.content.Context;
import android.net.NetworkInfo;

import b.a.k_2;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.permission.api.PermissionProvider;

public class NetworkMonitor {

    private PermissionProvider permissionChecker;
    final Context context;

    b.a.k.a_2<NetworkInfo> networkSubject = b.a.k.a_2.m();

    private b.a.d.a_2 refreshAction;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public b.a.d.a_2 getRefreshAction() {
        if (refreshAction == null) {
            refreshAction = new NetworkRefreshAction(this);
        }
        return refreshAction;
    }

    public k_2<NetworkInfo> observeNetworkInfo() {
        return k_2.a(new NetworkInfoCallable(this));
    }

    public k_2<Boolean> observePermission() {
        return getPermissionChecker().checkPermissions(context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE})
                .a(1L)
                .b(new ConnectivityCheck(this));
    }

    public PermissionProvider getPermissionChecker() {
        if (permissionChecker == null) {
            permissionChecker = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        }
        return permissionChecker;
    }

}
