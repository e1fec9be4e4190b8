/*
 * Holds one eager StartupManager that keeps a context from init and, on start, registers a
 * DefaultUserSource in ServiceRegistry under the key "user".
 */
package com.tencent.base.startup;

import android.content.Context;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.kameng.user.DefaultUserSource;

/**
 * 启动时注册按类型查找、基础服务之外的组件：用户信息（UserSource）。
 * 存储目录（ConfigService）由 AppInitializer 注册的 PathProvider 提供，日志（Logger）由 LogService 提供。
 */
public class StartupManager {

    private static final StartupManager instance = new StartupManager();

    private Context context;

    private StartupManager() {
    }

    public static StartupManager getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    public void start() {
        // Calling start again registers a new DefaultUserSource under the same key.
        ServiceRegistry.getInstance().register("user", new DefaultUserSource());
    }
}
