/*
 * Combines two granted flags with logical AND; checkPermissions reduces its per-permission results
 * with it, giving true only when every checked permission is granted.
 */
package com.tencent.permission;

import io.reactivex.functions.BiFunction;

class GrantedAndCombiner implements BiFunction<Boolean, Boolean, Boolean> {

    final PermissionManager manager;

    GrantedAndCombiner(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean bBoolean) {
        return aBoolean && bBoolean;
    }
}
