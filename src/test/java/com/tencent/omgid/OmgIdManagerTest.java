/*
 * Tests how the omgid is obtained and exposed. setUp clears the OmgIdManager and LocalStore
 * singletons by reflection, drops OmgIdCache's instance and mounts external storage, so each test
 * starts from the stored state alone. One test gets a stored id back through the callback with
 * code 0. Another runs two app starts against the server: the first obtains and stores an id, and
 * the second keeps it and sends it in its stat report. The last reads the content provider, where
 * path 1 answers a JSON object with the id and path 2 an empty string.
 */
package com.tencent.omgid;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.tencent.kameng.AppTestHost;
import com.tencent.kameng.activity.splash.SplashActivity;
import com.tencent.kameng.application.TestKamengApplication;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.store.LocalStore;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class OmgIdManagerTest {

    /**
     * Fixed ids that are stored and then expected back unchanged.
     */
    private static final String OMGID = "0123456789abcdef0123456789abcdef0123001abcdef0";
    private static final String OTHERID = "fedcba9876543210fedcba9876543210fedc002fedcba9";

    private Context app;

    @Before
    public void setUp() {
        ReflectionHelpers.setStaticField(OmgIdManager.class, "instance", null);
        ReflectionHelpers.setStaticField(LocalStore.class, "instance", null);
        OmgIdCache.instance = null;
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void readsTheCachedIdWithoutAskingTheServer() throws Exception {
        LocalStore store = LocalStore.getInstance(app);
        store.saveOmgid(OMGID, OTHERID);
        store.saveLastCheckTime(System.currentTimeMillis());
        // The cache is dropped again after saving, so the lookup starts from what LocalStore holds
        // rather than from memory.
        OmgIdCache.instance = null;

        // The callback may run on another thread. The array holds its values and the latch lets
        // the test wait for them.
        final String[] result = new String[3];
        final CountDownLatch done = new CountDownLatch(1);
        OmgIdManager manager = OmgIdManager.init(app, "app-id", "", "guid", "channel", "");
        manager.requestOmgid(new OmgidCallback() {
            @Override
            public void onResult(int code, String omgid, String otherid) {
                result[0] = String.valueOf(code);
                result[1] = omgid;
                result[2] = otherid;
                done.countDown();
            }
        });
        // await returns false after 5 seconds without a callback, which fails the test before the
        // results are read.
        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertEquals("0", result[0]);
        assertEquals(OMGID, result[1]);
        assertEquals(OTHERID, result[2]);
    }

    @Test
    public void firstStartMakesTheIdTheNextStartKeepsItAndItsEventsCarryIt() throws Exception {
        // 测试前的那次启动还没有服务器: 等 omgid 的任务线程做完它排着的申请 (失败), 再开服务器
        ExecutorService tasks = ReflectionHelpers.getStaticField(OmgIdManager.class, "executor");
        // Each get() blocks until that no-op task has run on the omgid executor.
        tasks.submit(() -> { }).get();
        tasks.submit(() -> { }).get();
        KamengServer server = AppTestHost.startServer();
        try {
            TestKamengApplication application = (TestKamengApplication) app;
            application.onCreate(); // 第一次启动: 申请 omgid 并存下, 报告本地没有 id
            OmgidContentProvider provider = Robolectric.setupContentProvider(OmgidContentProvider.class);
            Uri uri = Uri.parse("content://com.tencent.kameng.omgid/1");
            // getType answers an empty string until an id is stored, so the test polls until it is
            // non-empty.
            AppTestHost.await(() -> !provider.getType(uri).isEmpty());
            String omgid = new JSONObject(provider.getType(uri)).getString("id");
            // The server records each request as a string starting with its path. A "/local "
            // entry means the first start reported that no id was held locally.
            assertTrue(server.getReports().stream().anyMatch(r -> r.startsWith("/local ")));

            application.onCreate(); // 下一次启动 (新的进程): 读存下的 id, 这次启动的统计事件带着它
            assertEquals(omgid, new JSONObject(provider.getType(uri)).getString("id"));
            Robolectric.buildActivity(SplashActivity.class, app.getPackageManager().getLaunchIntentForPackage(app.getPackageName())).setup();
            // The stat report is sent asynchronously, so the test polls until a "/mstat/report "
            // entry contains the same id.
            AppTestHost.await(() -> server.getReports().stream().anyMatch(r -> r.startsWith("/mstat/report ") && r.contains(omgid)));
        } finally {
            AppTestHost.stopServer(server);
        }
    }

    @Test
    public void providerAnswersTheLocalIdForTypeOne() throws Exception {
        // Stored with an empty second id, so only the first is expected back.
        LocalStore.getInstance(app).saveOmgid(OMGID, "");
        OmgIdCache.instance = null;
        OmgidContentProvider provider = Robolectric.setupContentProvider(OmgidContentProvider.class);
        String stored = provider.getType(Uri.parse("content://com.tencent.kameng.omgid/1"));
        assertEquals(OMGID, new JSONObject(stored).getString("id"));
        // Only path 1 is answered with data. Path 2 gives an empty string, not null.
        assertEquals("", provider.getType(Uri.parse("content://com.tencent.kameng.omgid/2")));
    }
}
