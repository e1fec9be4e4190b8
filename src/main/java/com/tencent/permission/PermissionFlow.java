package com.tencent.permission;

import android.app.Activity;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Turns the collected pending permissions into the final result of requestPermissions: it
 * subscribes to each one's flag, ANDs the flags together, and on subscription asks the activity to
 * show the system request.
 */
class PermissionFlow implements Function<List<Permission>, ObservableSource<? extends Boolean>> {

    final PermissionManager manager;

    final Activity activity;

    final String[] permissions;

    PermissionFlow(PermissionManager manager, Activity activity, String[] permissions) {
        this.manager = manager;
        this.activity = activity;
        this.permissions = permissions;
    }

    @Override
    public ObservableSource<? extends Boolean> apply(List<Permission> permissions) {
        // An empty list, meaning nothing was pending, yields true through defaultIfEmpty;
        // doOnSubscribe is outermost, so each subscription sends the full original array with
        // request code 0.
        return Observable.fromIterable(permissions)
                .flatMap(new PermissionStateMapper(this))
                .reduce(new FlowGrantedCombiner(this))
                .toObservable()
                .share()
                .defaultIfEmpty(true)
                .doOnSubscribe(new PermissionRequestAction(this));
    }
}
