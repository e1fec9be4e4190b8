package com.tencent.permission.api;

import android.app.Activity;
import android.content.Context;

import io.reactivex.Observable;

import com.tencent.base.component.Component;

/**
 * Results are Observables of a combined grant state. requestPermissions only sees the user's
 * decision if onRequestPermissionsResult is forwarded from the same activity.
 */
public interface PermissionProvider extends Component {

    /**
     * request multiple permissions, after all the requests finish, a boolean represent if all the permissions were granted.
     */
    Observable<Boolean> requestPermissions(Activity activity, String[] permissions);

    /**
     * check if a single permission is granted currently.
     */
    Observable<Boolean> checkPermission(Context context, String permission);

    /**
     * check the granted state for multiple permissions.
     * When you have to request multiple permissions, this method will give you a chance to examine if you have already granted these permissions
     * before you ask user for these permissions again.
     */
    Observable<Boolean> checkPermissions(Context context, String[] permissions);

    /**
     * This method receive permission request result.
     * You need to call this method in the activity invoking {@link PermissionProvider#requestPermissions(Activity, String[])} on {@link Activity#onRequestPermissionsResult(int, String[], int[])}.
     */
    void onRequestPermissionsResult(Activity activity, String[] permissions, int[] grantResults);
}
