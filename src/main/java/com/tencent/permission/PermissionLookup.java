package com.tencent.permission;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Classifies one permission name for requestPermissions, reusing or creating its cached Permission
 * and returning a stream that decides whether it joins the pending list.
 */
class PermissionLookup implements Function<String, Observable<Permission>> {

    final PermissionManager manager;

    final Activity activity;

    PermissionLookup(PermissionManager manager, Activity activity) {
        this.manager = manager;
        this.activity = activity;
    }

    @Override
    public Observable<Permission> apply(String s) {
        Permission permission = manager.permissionCache.get(s);
        if (permission == null) {
            permission = Permission.create(s);
            manager.permissionCache.put(s, permission);
        }
        // -1: blocked, 0: still has to be requested, otherwise already granted
        int value = permission.getPermissionState(activity);
        // Blocked names become an error, pending ones emit themselves and granted ones emit
        // nothing, so only pending permissions reach the collected list.
        if (value == -1) {
            return Observable.error(new IllegalStateException("forbid"));
        } else if (value == 0) {
            return Observable.just(permission);
        } else {
            return Observable.empty();
        }
    }
}
