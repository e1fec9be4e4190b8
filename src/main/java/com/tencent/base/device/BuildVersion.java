/*
 * Reports whether the device runs Android API level 23 (Marshmallow) or higher.
 */
package com.tencent.base.device;

import android.os.Build;

public final class BuildVersion {

    public static boolean isMarshmallowOrLater() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }
}
