/*
 * Tracks the device's network info through a BehaviorSubject. The refresh action checks the
 * network-state permission and pushes the current NetworkInfo into the subject. observeNetworkInfo
 * triggers such a refresh each time it is subscribed. observePermission separately answers whether
 * the network is usable, using the first permission result. The permission provider and the
 * refresh action are created on first use and then reused.
 */
package com.tencent.http.network;

import android.Manifest;
import android.content.Context;
import android.net.NetworkInfo;

import io.reactivex.Observable;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.permission.api.PermissionProvider;

public class NetworkMonitor {

    private PermissionProvider permissionChecker;
    final Context context;

    /**
     * Replays the last NetworkInfo pushed by a refresh, so a late subscriber gets it at once.
     */
    io.reactivex.subjects.BehaviorSubject<NetworkInfo> networkSubject = io.reactivex.subjects.BehaviorSubject.create();

    private io.reactivex.functions.Action refreshAction;

    public NetworkMonitor(Context context) {
        this.context = context;
    }

    public io.reactivex.functions.Action getRefreshAction() {
        if (refreshAction == null) {
            refreshAction = new NetworkRefreshAction(this);
        }
        return refreshAction;
    }

    public Observable<NetworkInfo> observeNetworkInfo() {
        return Observable.defer(new NetworkInfoCallable(this));
    }

    /**
     * take(1) keeps only the first permission answer, so the stream ends after a single
     * connectivity check.
     */
    public Observable<Boolean> observePermission() {
        return getPermissionChecker().checkPermissions(context, new String[]{Manifest.permission.ACCESS_NETWORK_STATE})
                .take(1L)
                .flatMap(new ConnectivityCheck(this));
    }

    public PermissionProvider getPermissionChecker() {
        if (permissionChecker == null) {
            permissionChecker = ServiceRegistry.getInstance().findComponent(PermissionProvider.class);
        }
        return permissionChecker;
    }

}
