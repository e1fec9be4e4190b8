package com.tencent.permission;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

/**
 * Runs when PermissionFlow's stream is subscribed and asks the activity for the flow's full
 * permission array with request code 0.
 */
class PermissionRequestAction implements Consumer<Disposable> {

    final PermissionFlow flow;

    PermissionRequestAction(PermissionFlow flow) {
        this.flow = flow;
    }

    @Override
    public void accept(Disposable disposable) {
        flow.activity.requestPermissions(flow.permissions, 0);
    }
}
