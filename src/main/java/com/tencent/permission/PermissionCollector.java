package com.tencent.permission;

import io.reactivex.functions.BiConsumer;

import java.util.List;

/**
 * Appends each pending Permission to the list from EmptyPermissionSupplier, building the list that
 * PermissionFlow receives in requestPermissions.
 */
class PermissionCollector implements BiConsumer<List<Permission>, Permission> {

    final PermissionManager manager;

    PermissionCollector(PermissionManager manager) {
        this.manager = manager;
    }

    @Override
    public void accept(List<Permission> permissions, Permission permission) {
        permissions.add(permission);
    }
}
