/*
 * Application entry point. When ProcessUtil.isCurrentProcess accepts the package name, it sets up
 * crash reporting, the base and app libraries, the splash route, the SDK instance in mTencent, the
 * media player, push and foreground tracking. It keeps a static instance for getInstance plus
 * static flags read elsewhere. It also holds the open time and started-activity count that
 * ActivityLifecycleTracker updates.
 */
package com.tencent.kameng.application;

import android.app.Application;
import android.content.Context;
import android.os.StrictMode;
import android.support.multidex.MultiDex;
import android.util.Log;

import com.tencent.base.AppInitializer;
import com.tencent.base.component.ServiceRegistry;
import com.tencent.base.device.IdProvider;
import com.tencent.base.route.api.RouterApi;
import com.tencent.base.route.api.RouteTarget;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.c.e;
import com.tencent.kameng.activity.splash.SplashActivity;
import com.tencent.kameng.comment.CommentSdk;
import com.tencent.kameng.helper.ProcessUtil;
import com.tencent.kameng.oauth.OauthManager;
import com.tencent.kameng.publish.kmmediaplayer.base.config.PlayerConfig;
import com.tencent.kameng.publish.kmmediaplayer.base.config.PlayerLibrary;
import com.tencent.kameng.push.PushRouter;
import com.tencent.kameng.widget.tips.TipsToast;
import com.tencent.tauth.Tencent;

public class KamengApplication extends Application {

    public static Tencent mTencent;
    private static KamengApplication instance;
    private static final String crashReportAppId = "YOUR_BUGLY_APP_ID";

    public static boolean isMainActivityRun = false;
    public static boolean isPlay = false;

    /**
     * Returns null until the setup branch in onCreate has run, and stays null in any process where
     * that branch is skipped, because instance is assigned only there.
     */
    public static synchronized KamengApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // 只在应用主进程进行初始化
        String packageName = getPackageName();
        // Each process of an app builds its own Application object, so this check limits the setup
        // below to the processes it accepts.
        if (ProcessUtil.isCurrentProcess(packageName)) {
            CrashReport.initCrashReport(this, crashReportAppId, true);
            // 初始化base库
            AppInitializer.initialize(this);

            // Registers the login service with ServiceRegistry after the base library has been
            // initialized.
            initSdks();
            // kameng repo的初始化
            com.tencent.kameng.AppInitializer.init(this);
            //启动页路由
            registerSplashRoute();

            // 初始化Tencent实例
            mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            // getInstance returns null before this line, so PushRouter.register below receives the
            // instance only after it is set.
            instance = this;
            // 设置空的VmPolicy，不检测FileUriExposure
            StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
            StrictMode.setVmPolicy(builder.build());
            builder.detectFileUriExposure();
            PlayerConfig.setEnabled(true);
            PlayerLibrary.init(this);

            PushRouter.register(getInstance());// 启动推送服务

            // Foreground counting begins with the first activity start after this registration.
            registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));

            e.a(this, "YOUR_APP_KEY", IdProvider.getCachedId(this));
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so classes in secondary dex files can load for the setup code.
        MultiDex.install(this);
    }

    private void initSdks() {
        // 提示
        TipsToast.init(this);
        // 评论SDK初始化
        CommentSdk.init();

        // 登录SDK初始化
        ServiceRegistry.getInstance().register("oauth_service", OauthManager.getInstance());
    }

    /**
     * Seconds since the epoch at application construction. ActivityLifecycleTracker overwrites it
     * on each return to the foreground and subtracts it for the duration event.
     */
    long openTime = System.currentTimeMillis() / 1000;

    /**
     * Started minus stopped activities, updated by ActivityLifecycleTracker; 0 means no activity
     * is started.
     */
    int activityCount = 0;

    public long getOpenTime() {
        return openTime;
    }

    /**
     * Maps the "splash" route name to SplashActivity through the RouterApi component found in
     * ServiceRegistry.
     */
    private static void registerSplashRoute() {
        RouteTarget splashTarget = new RouteTarget(SplashActivity.class, "splash");
        ServiceRegistry.getInstance().findComponent(RouterApi.class).register("splash", splashTarget);
    }

    @Override
    public void onTerminate() {
        Log.e("CCTEST", "onTerminate");
        super.onTerminate();
    }

}
