/*
 * Combines two granted flags with logical AND, so reducing the pending permissions' flags yields
 * true only if each one reports granted.
 */
package com.tencent.permission;

import io.reactivex.functions.BiFunction;

class FlowGrantedCombiner implements BiFunction<Boolean, Boolean, Boolean> {

    final PermissionFlow flow;

    FlowGrantedCombiner(PermissionFlow flow) {
        this.flow = flow;
    }

    @Override
    public Boolean apply(Boolean aBoolean, Boolean bBoolean) {
        return aBoolean && bBoolean;
    }
}
