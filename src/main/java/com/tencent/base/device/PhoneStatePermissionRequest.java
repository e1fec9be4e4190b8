/*
 * Turns each network subtype code from DeviceInfo's IMSI chain into a fresh READ_PHONE_STATE
 * permission check; only the code's arrival matters, not its value.
 */
package com.tencent.base.device;

import android.Manifest;
import android.content.Context;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.permission.api.PermissionProvider;

@SuppressWarnings("Convert2Lambda")
final class PhoneStatePermissionRequest implements io.reactivex.functions.Function<Integer, io.reactivex.ObservableSource<Boolean>> {

    final Context context;

    PhoneStatePermissionRequest(Context context) {
        this.context = context;
    }

    @Override
    public io.reactivex.ObservableSource<Boolean> apply(Integer code) {
        // Looks up PermissionProvider on every call, and flatMap merges each resulting stream into
        // the chain.
        return ServiceRegistry.getInstance().findComponent(PermissionProvider.class).checkPermission(context, Manifest.permission.READ_PHONE_STATE);
    }

}
