/*
 * Sets up app-wide services at startup: network configuration, a service registry, the Fresco
 * image pipeline and the startup task system. The registry is filled with permission, location,
 * path, network, network-state, routing and log services. initialize must run with a Context
 * before any code looks these services up. One OkHttpClient is built here and shared by the API
 * client and the image pipeline, so both use the same timeouts.
 */
package com.tencent.base;

import android.content.Context;

import com.tencent.base.image.ImagePipelineFactory;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.network.ApiClient;
import com.tencent.base.network.NetConfig;
import com.tencent.base.route.Router;
import com.tencent.base.startup.StartupManager;
import com.tencent.base.startup.StartupTasks;
import com.tencent.http.config.ServiceProvider;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.kameng.location.LocationProvider;
import com.tencent.log.LogService;
import com.tencent.permission.PermissionManager;
import com.tencent.permission.api.PermissionProvider;
import com.tencent.storage.PathProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppInitializer {
    public static void initialize(Context context) {

        NetConfig.init(context);

        // The registry gets its Context here, before the first register call below.
        ServiceRegistry.attach(context);


        PermissionProvider permission = PermissionManager.getInstance();
        ServiceRegistry.getInstance().register("Permission", permission);


        Router route = Router.getInstance();

        NetworkStateManager networkStateManager = new NetworkStateManager(context);

        LocationProvider permanage = new LocationProvider();
        ServiceRegistry.getInstance().register("location", permanage);

        // Connect timeout is 15 s and read and write timeouts are 20 s each; the same client is
        // passed to the image pipeline further down.
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();


        ServiceProvider networkServer = ApiClient.createClient(context, client);

        PathProvider pathProvider = new PathProvider(context);
        ServiceRegistry.getInstance().register(PathProvider.SERVICE_KEY, pathProvider);

        ServiceRegistry.getInstance().register("network", networkServer);
        ServiceRegistry.getInstance().register("NetStatus", networkStateManager);

        ServiceRegistry.getInstance().register("Route", route);
        ServiceRegistry.getInstance().register("Permission", permission);

        // Log files go to a log folder under the path provider's root directory, so the path
        // provider must be created before this line.
        LogService log = new LogService(new File(pathProvider.getRootDir(), "log").getAbsolutePath());
        ServiceRegistry.getInstance().register("LOG", log);


        ImagePipelineFactory.initPipeline(context, client);

        // init must come before start, and the startup tasks run only after the manager has
        // started.
        StartupManager.getInstance().init(context);
        StartupManager.getInstance().start();


        StartupTasks.run(context);
    }
}
