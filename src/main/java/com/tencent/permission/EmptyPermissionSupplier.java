/*
 * Supplies a new empty mutable list on each call, so the collect step in requestPermissions gets
 * its own container for every subscription.
 */
package com.tencent.permission;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

class EmptyPermissionSupplier implements Callable {

    final PermissionManager manager;

    EmptyPermissionSupplier(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public Object call() {
        return createList();
    }

    public List<Permission> createList() {
        return new ArrayList<>();
    }
}
