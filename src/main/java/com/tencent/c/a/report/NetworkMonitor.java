/*
 * Process-wide singleton that tracks the current network type as 1 for any connected non-mobile
 * network, 2 for mobile and 3 for none, and tells registered listeners about each update. Platform
 * callbacks or connectivity broadcasts refresh the type, and canReport also refreshes it lazily
 * when it reads 3 and is stale. The type is an atomic shared between those threads and callers.
 */
package com.tencent.c.a.report;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.NetworkRequest;
import android.os.Build;

import com.tencent.cache.DeviceInfoUtil;
import com.tencent.stat.util.Logger;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

public class NetworkMonitor {

    private static volatile NetworkMonitor instance = null;

    Context context;

    /**
     * Starts at 3 until the constructor's first update.
     */
    private volatile AtomicInteger networkType = new AtomicInteger(3);

    /**
     * Written in a finally block, so it advances after every attempt, including failed or
     * early-returning ones.
     */
    private volatile long lastUpdate = 0;

    private CopyOnWriteArrayList listeners = new CopyOnWriteArrayList();

    private BroadcastReceiver receiver = new NetworkChangeReceiver(this);

    private NetworkMonitor(Context ctx) {
        context = ctx.getApplicationContext();
        if (context == null) {
            context = ctx;
        }
        // Reads the current network before registering for changes, so the type is set even if
        // registration fails.
        updateCurrentNetwork(context);
        registerNetworkCallback2(context);
    }

    /**
     * Double-checked locking on the volatile field; the first caller's context is the one kept,
     * and later contexts are ignored.
     */
    public static NetworkMonitor getInstance(Context ctx) {
        if (instance == null) {
            synchronized (NetworkMonitor.class) {
                if (instance == null) {
                    instance = new NetworkMonitor(ctx);
                }

            }
        }
        return instance;
    }

    public boolean isWifi() {
        return networkType.get() == 1;
    }

    public boolean isMobile() {
        return networkType.get() == 2;
    }

    public boolean canReport() {
        boolean result = true;
        if (networkType.get() == 3) {
            // A "none" reading older than 60 seconds is refreshed before deciding; for example, a
            // 3 recorded 90 s ago is read again, while one from 30 s ago is trusted.
            if (System.currentTimeMillis() - lastUpdate >= 60000L) {
                updateCurrentNetwork(context);
            }
            if (networkType.get() == 3) {
                result = false;
            }

        }
        return result;
    }

    public void updateCurrentNetwork(Context ctx) {
        int oldValue = networkType.get();
        try {
            // Missing either permission falls through to the "none" update below.
            if (!DeviceInfoUtil.hasPermission(ctx, Manifest.permission.INTERNET) || !DeviceInfoUtil.hasPermission(ctx, Manifest.permission.ACCESS_NETWORK_STATE)) {
                Logger.warn("can not get the permission of android.permission.ACCESS_WIFI_STATE");
            } else {
                ConnectivityManager cm = (ConnectivityManager) ctx
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo networkInfo = cm.getActiveNetworkInfo();
                if (networkInfo != null && networkInfo.isConnected()) {
                    String name = networkInfo.getTypeName();
                    if (name != null) {
                        if (name.contains("MOBILE")) {
                            // Compared against the value read on entry: if another thread changed
                            // the type meanwhile, this update and its notice are dropped; if the
                            // type is unchanged, listeners are still told, for example (1, 1).
                            if (networkType.compareAndSet(oldValue, 2)) {
                                notifyListeners(oldValue, 2);
                            }
                            return;
                        }
                        // Every connected type whose name lacks "MOBILE" is reported as 1.
                        if (networkType.compareAndSet(oldValue, 1)) {
                            notifyListeners(oldValue, 1);
                        }
                        return;
                    }
                }
            }
        } catch (Throwable e) {
            Logger.error("updateCurrentNetwork", e);
        } finally {
            lastUpdate = System.currentTimeMillis();
        }
        // 无权限、无连接或出错时视为无网络
        if (networkType.compareAndSet(oldValue, 3)) {
            notifyListeners(oldValue, 3);
        }
    }

    public void addListener(NetworkListener listener) {
        if (listener == null) {
            return;
        }
        listeners.add(listener);
    }

    private void notifyListeners(int oldType, int newType) {
        // Listeners are called synchronously on whichever thread ran the update.
        int size = listeners.size();
        for (int i = 0; i < size; i++) {
            NetworkListener listener = (NetworkListener) listeners.get(i);
            listener.onNetworkChanged(oldType, newType);
        }
    }

    @SuppressLint("NewApi")
    private void registerNetworkCallback2(Context ctx) {
        try {
            // API 23 and later use a callback for all networks, while older versions listen for
            // the connectivity broadcast; registration errors are only logged.
            if (Build.VERSION.SDK_INT >= 23) {
                ConnectivityManager cm = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkRequest req = new NetworkRequest.Builder().build();
                cm.registerNetworkCallback(req, new NetworkCallbackImpl(this));
            } else {
                ctx.registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
            }
        } catch (Throwable e) {
            Logger.error("registerNetworkCallback", e);
        }
    }
}
