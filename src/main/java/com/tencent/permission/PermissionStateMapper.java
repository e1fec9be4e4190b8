package com.tencent.permission;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

/**
 * Maps each pending Permission to its live granted stream from observe, using the flow's activity
 * as context, for PermissionFlow to AND together.
 */
class PermissionStateMapper implements Function<Permission, Observable<Boolean>> {

    final PermissionFlow flow;

    PermissionStateMapper(PermissionFlow flow) {
        this.flow = flow;
    }

    @Override
    public Observable<Boolean> apply(Permission permission) {
        return permission.observe(flow.activity);
    }
}
