/*
 * Tracks one runtime permission: a live granted flag held in a BehaviorSubject, seeded lazily from
 * checkSelfPermission, and a requested flag persisted in SharedPreferences under the permission
 * name. observe or getPermissionState must run before markGranted or markDenied, because those
 * push onto the subject that initState creates.
 */
package com.tencent.permission;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Build;

import io.reactivex.Observable;
import io.reactivex.subjects.BehaviorSubject;

import java.io.Serializable;

/**
 * permission status manager
 */
@TargetApi(Build.VERSION_CODES.M)
public class Permission implements Serializable {

    String permission;

    private boolean requested;

    /**
     * Replays the latest flag to each new subscriber and is never completed here, so later grant
     * results still reach existing observers.
     */
    private BehaviorSubject<Boolean> subject;

    private Permission(String permission) {
        this.permission = permission;
    }

    Observable<Boolean> observe(Context context) {
        initState(context);
        return subject;
    }

    private void initState(Context context) {
        // The null check runs setup once; later calls keep the cached flag instead of re-reading
        // the system state.
        if (subject == null) {
            subject = BehaviorSubject.create();
            if (context.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) {
                subject.onNext(true);
            } else {
                subject.onNext(false);
            }
            requested = isRequested(context);
        }
    }

    private boolean isRequested(Context context) {
        // Mode 0 is a private preferences file; a name never saved reads as false.
        SharedPreferences sharedPreferences = context.getSharedPreferences("com.tencent.permission,flag", 0);
        return sharedPreferences.getBoolean(permission, false);
    }

    private void saveRequested(Context context) {
        SharedPreferences.Editor editor = context.getSharedPreferences("com.tencent.permission,flag", 0).edit();
        editor.putBoolean(permission, true);
        editor.apply();
    }

    /**
     * get permission state to decide if a permission request is needed.
     * @return 1 permitted, 0 not permitted and can request permission, -1 not permitted and need to open settings
     */
    int getPermissionState(Activity activity) {
        initState(activity);
        if (subject.getValue()) {
            return 1;
        }
        // Example: not granted, no rationale to show and requested before gives -1; a first
        // request has requested false and so gives 0.
        if (!activity.shouldShowRequestPermissionRationale(permission) && requested) {
            return -1;
        }
        return 0;
    }

    void markGranted(Activity activity) {
        // Only the first result writes the persisted flag; later results just emit the new value.
        if (!requested) {
            requested = true;
            saveRequested(activity);
        }
        subject.onNext(true);
    }

    void markDenied(Activity activity) {
        if (!requested) {
            requested = true;
            saveRequested(activity);
        }
        subject.onNext(false);
    }

    public static Permission create(String permission) {
        return new Permission(permission);
    }
}
