/*
 * Runs startup steps in a fixed order: device info first, then the omgid manager is initialized
 * before it is asked to request an id.
 */
package com.tencent.base.startup;

import android.content.Context;

import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.OmgIdManager;

/**
 * 服务注册好之后的启动任务：读取设备信息（屏幕尺寸、设备标识）
 */
public class StartupTasks {

    public static void run(Context context) {
        DeviceInfo.init(context);
        // 设备 id (omgid): 第一次启动向服务申请并存下, 以后启动读存下的
        OmgIdManager.getInstance().init(context);
        // Requires init above to have run with a context.
        OmgIdManager.getInstance().requestOmgId();
    }
}
