package com.tencent.permission;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;

import com.tencent.permission.api.PermissionProvider;

import java.util.HashMap;

/**
 * Singleton entry point for runtime permissions; one cache of Permission objects is shared with
 * the helper functions, so every check and request for a name uses the same tracked state. Below
 * Android M each query returns true at once. The activity that calls requestPermissions must
 * forward its system result to onRequestPermissionsResult, which updates the cached flags that the
 * returned stream observes.
 */
public class PermissionManager implements PermissionProvider {

    /**
     * Package-private so PermissionChecker and PermissionLookup can read and fill it; keys are
     * permission names.
     */
    HashMap<String, Permission> permissionCache = new HashMap<>();

    private static PermissionProvider instance = new PermissionManager();

    @Deprecated
    public static PermissionProvider getInstance() {
        return instance;
    }

    private PermissionManager() {
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public Observable<Boolean> checkPermissions(Context context, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(true);
        }
        // An empty array reduces to nothing, so this stream completes without a value.
        return Observable.fromArray(permissions)
                .flatMap(new PermissionChecker(this, context))
                .reduce(new GrantedAndCombiner(this))
                .toObservable()
                .share();
    }

    @Override
    public Observable<Boolean> checkPermission(Context context, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(true);
        }
        Permission permissionObj = permissionCache.get(permission);
        if (permissionObj == null) {
            permissionObj = Permission.create(permission);
            permissionCache.put(permission, permissionObj);
        }
        // Unlike checkPermissions, this stream is not limited to one item and keeps emitting later
        // grant or deny results.
        return permissionObj.observe(context);
    }

    @Override
    public Observable<Boolean> requestPermissions(Activity activity, String[] permissions) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return Observable.just(true);
        }
        if (permissions == null) {
            return Observable.just(false);
        }
        // delayErrors lets the other lookups finish first, then one blocked name fails the whole
        // result with the "forbid" error. Example: A granted and B never asked give the pending
        // list [B].
        return Observable.fromArray(permissions)
                .flatMap(new PermissionLookup(this, activity), true)
                .collect(new EmptyPermissionSupplier(this), new PermissionCollector(this))
                .flatMapObservable(new PermissionFlow(this, activity, permissions));

    }

    @Override
    public void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults) {
        // grantResults is read in step with permissions, so it must be at least as long; names not
        // in the cache are skipped.
        for(int i=0; i<permissions.length; i++) {
            Permission permission = permissionCache.get(permissions[i]);
            if (permission == null) {
                continue;
            }
            if(grantResults[i] == PackageManager.PERMISSION_GRANTED) {
                permission.markGranted(activity);
            } else {
                permission.markDenied(activity);
            }
        }
    }
}
