/*
 * Drives the main screen against a local test server: the device report and unread badge, the
 * upgrade download through DownloadService, and opening a message page from a push click. The
 * upgrade tests share one path. offerUpgrade sets what the server answers, and mountStorage or an
 * unmounted state decides whether the file can be stored. startDownload opens MainActivity and
 * builds the service from the Intent it started, then startedActivity waits for the resulting
 * ACTION_VIEW. Both helpers pop from Robolectric's queues of started activities and services, so
 * any intent they read is gone for later reads.
 */
package com.tencent.kameng.activity.main;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.view.View;

import com.tencent.android.tpush.XGPushConfig;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.base.device.DeviceInfo;
import com.tencent.base.device.SpUtil;
import com.tencent.kameng.AppTestHost;
import com.tencent.kameng.activity.message.GetFabulousActivity;
import com.tencent.kameng.download.DownloadInfo;
import com.tencent.kameng.download.DownloadService;
import com.tencent.kameng.push.PushActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Map;

import kameng.server.KamengServer;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * 主页面: 向服务器报到 (sayhi) 并显示未读消息数, 服务器给出新版本时下载安装包, 点击推送打开对应的消息页
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * Started before every test and stopped after it; tests read the hellos it recorded and set
     * the upgrade it offers.
     */
    private KamengServer server;
    private Application app;

    @Before
    public void setUp() {
        server = AppTestHost.startServer();
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        AppTestHost.stopServer(server);
    }

    @Test
    public void mainReportsTheDeviceAndShowsTheUnreadCount() {
        AppTestHost.loginWithWeChat();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();

        // Waits for both the recorded hello and the visible badge, because neither exists yet when
        // setup returns.
        AppTestHost.await(() -> !server.getHellos().isEmpty() && main.messageBadge.getVisibility() == View.VISIBLE);
        Map<String, String> hello = server.getHellos().get(0);
        assertEquals(DeviceInfo.getUniqueId(), hello.get("devid"));
        assertEquals("android", hello.get("apptype"));
        assertTrue(hello.get("appver").startsWith("kameng_"));
        assertEquals(XGPushConfig.getToken(app), hello.get("xgtoken"));
        // Guards the equality above, since two empty tokens would also match.
        assertFalse(hello.get("xgtoken").isEmpty());
        assertEquals(SpUtil.getStringOrDefault(app, "uin", ""), hello.get("uin"));
        assertEquals("1", main.messageBadge.getText().toString()); // 种子数据里的一条系统通知
    }

    @Test
    public void offeredUpgradeIsDownloadedAndInstalled() throws Exception {
        // A 50000-byte body of one repeated value, so the byte comparison below shows the whole
        // offer was written to the file.
        byte[] apk = new byte[50000];
        Arrays.fill(apk, (byte) 7);
        server.offerUpgrade(2, "2.0.0", apk);
        mountStorage();

        DownloadService service = startDownload();
        // startedActivity discards any other activities MainActivity started and returns the
        // install intent.
        Intent install = startedActivity(Intent.ACTION_VIEW);
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The expected file comes from the service's own path rule for version code 2, and the
        // install intent must point at that same path.
        File file = new File(DownloadService.getApkPath(2, app));
        assertEquals(file.getPath(), install.getData().getPath());
        assertArrayEquals(apk, Files.readAllBytes(file.toPath()));
        // A completed install leaves the service stopped by itself.
        assertTrue(shadowOf(service).isStoppedBySelf());
    }

    @Test
    public void failedDownloadWaitsForTheNetworkAndThenCompletes() throws Exception {
        server.offerUpgrade(2, "2.0.0", null); // 下载地址答 404
        mountStorage();

        DownloadService service = startDownload();
        // 下载线程结束时记下这次的进度; 失败的下载不安装, 暂停等网络
        AppTestHost.await(() -> app.getSharedPreferences("app_update_config", 0).getInt("update_vcode", 0) == 2);
        // Completed size is 0 because the download URL failed before any bytes arrived.
        assertEquals(0, app.getSharedPreferences("app_update_config", 0).getLong("update_cmpsize_long", -1));
        // Drains every started activity; none of them may be an install.
        for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
            assertNotEquals(Intent.ACTION_VIEW, i.getAction());
        }
        // The service stays alive, waiting for connectivity instead of stopping.
        assertFalse(shadowOf(service).isStoppedBySelf());

        byte[] apk = new byte[20000];
        Arrays.fill(apk, (byte) 3);
        // The second offer replaces the 404 with a 20000-byte body, and reporting the network as
        // connected is what resumes the paused download.
        server.offerUpgrade(2, "2.0.0", apk);
        AppTestHost.setNetworkConnected(true);
        Intent install = startedActivity(Intent.ACTION_VIEW);
        // The installed file must hold the new bytes, not what was left from the failed attempt.
        assertArrayEquals(apk, Files.readAllBytes(new File(install.getData().getPath()).toPath()));
    }

    @Test
    public void downloadWithoutStorageIsHandedToTheBrowser() {
        server.offerUpgrade(2, "2.0.0", new byte[100]);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED); // 没有存储卡: 安装包存不下

        startDownload();
        Intent open = startedActivity(Intent.ACTION_VIEW);
        // The browser gets the server's download URL for version 2 directly.
        assertEquals(server.getBaseUrl() + "download/kameng-2.apk", open.getDataString());
    }

    @Test
    public void pushClickOfALikeOpensTheLikeMessages() {
        // MainActivity is set up before the click, which then starts PushActivity carrying the
        // payload.
        Robolectric.buildActivity(MainActivity.class).setup();

        // The test expects payload type 30 to route to the likes page.
        XGPushManager.clickNotification(app, PushActivity.class.getName(), "{\"type\":\"30\"}");
        Intent click = shadowOf(app).getNextStartedActivity();
        // Creating PushActivity from the click intent starts the next activity, and PushActivity
        // then finishes itself.
        PushActivity push = Robolectric.buildActivity(PushActivity.class, click).create().get();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(GetFabulousActivity.class.getName(), opened.getComponent().getClassName());
        assertTrue(push.isFinishing());
    }

    /** 宿主的部分: 设备有一张空间足够的存储卡 */
    private static void mountStorage() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // Registers 100000 as block count, free blocks and available blocks for the external
        // storage directory.
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 100000, 100000, 100000);
    }

    /** MainActivity 的版本检查启动 DownloadService (宿主按它的 Intent 创建服务) */
    private DownloadService startDownload() {
        Robolectric.buildActivity(MainActivity.class).setup();
        // Waits because the version check that starts the service completes after setup returns.
        AppTestHost.await(() -> shadowOf(app).peekNextStartedService() != null);
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // The version the server offered reaches the service as the parcelable extra "version".
        DownloadInfo info = start.getParcelableExtra("version");
        assertEquals(2, info.getVersionCode());
        // The service is built from the exact Intent MainActivity started, then created and given
        // one start command with flags 0 and start id 1.
        return Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1).get();
    }

    private Intent startedActivity(String action) {
        // A one-slot array, because the lambda can only capture effectively final locals.
        Intent[] found = new Intent[1];
        AppTestHost.await(() -> {
            // Each poll pops every queued activity: intents that don't match are discarded, and if
            // several match, the last one is kept.
            for (Intent i = shadowOf(app).getNextStartedActivity(); i != null; i = shadowOf(app).getNextStartedActivity()) {
                if (action.equals(i.getAction())) {
                    found[0] = i;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }
}
