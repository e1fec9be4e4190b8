package com.tencent.base;

import android.content.Context;

import com.tencent.base.image.ImagePipelineFactory;
import com.tencent.base.network.NetworkEnvironment;
import com.tencent.base.network.NetworkServerFactory;
import com.tencent.base.route.Router;
import com.tencent.base.service.ServiceCenter;
import com.tencent.base.startup.StartupManager;
import com.tencent.base.startup.StartupTasks;
import com.tencent.http.core.NetworkServer;
import com.tencent.http.network.NetworkStateManager;
import com.tencent.kameng.location.LocationProvider;
import com.tencent.log.LogService;
import com.tencent.permission.Permissions;
import com.tencent.permission.service.PermissionService;
import com.tencent.storage.PathProvider;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class AppInitializer {
    public static void initialize(Context context) {

        NetworkEnvironment.init(context);

        ServiceCenter.init(context);


        PermissionService permission = Permissions.getService();
        ServiceCenter.getInstance().register("Permission", permission);


        Router route = Router.getInstance();

        NetworkStateManager networkStateManager = new NetworkStateManager(context);

        LocationProvider permanage = new LocationProvider();
        ServiceCenter.getInstance().register("location", permanage);

        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .writeTimeout(20, TimeUnit.SECONDS)
                .build();


        NetworkServer networkServer = NetworkServerFactory.create(context, client);

        PathProvider pathProvider = new PathProvider(context);
        ServiceCenter.getInstance().register(PathProvider.SERVICE_KEY, pathProvider);

        ServiceCenter.getInstance().register("network", networkServer);
        ServiceCenter.getInstance().register("NetStatus", networkStateManager);

        ServiceCenter.getInstance().register("Route", route);
        ServiceCenter.getInstance().register("Permission", permission);

        LogService log = new LogService(new File(pathProvider.getRootDir(), "log").getAbsolutePath());
        ServiceCenter.getInstance().register("LOG", log);


        ImagePipelineFactory.initPipeline(context, client);

        StartupManager.getInstance().init(context);
        StartupManager.getInstance().start();


        StartupTasks.run(context);
    }
}
