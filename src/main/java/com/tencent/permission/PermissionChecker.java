package com.tencent.permission;

import android.content.Context;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps a permission name to a one-shot granted flag, creating and caching a Permission in the
 * manager's shared map when none exists.
 */
class PermissionChecker implements Function<String, Observable<Boolean>> {

    final PermissionManager manager;

    final Context context;

    PermissionChecker(PermissionManager manager, Context context) {
        this.manager = manager;
        this.context = context;
    }

    @Override
    public Observable<Boolean> apply(String permissionName) {
        Permission permission = manager.permissionCache.get(permissionName);
        if (permission == null) {
            permission = Permission.create(permissionName);
            manager.permissionCache.put(permissionName, permission);
        }
        // take(1) completes after the current value; the subject itself never completes, so
        // without it the reduce in checkPermissions would never emit.
        return permission.observe(context).take(1L);
    }
}
