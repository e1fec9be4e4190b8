package com.tencent.base.startup;

import android.content.Context;

import com.tencent.base.device.DeviceInfo;

/**
 * 服务注册好之后的启动任务：读取设备信息（屏幕尺寸、设备标识）
 */
public class StartupTasks {

    public static void run(Context context) {
        DeviceInfo.init(context);
    }
}
