/*
 * Tests event reporting against a local MockWebServer: events sent through EventTracker, rows left
 * in EventDatabase when a post fails, and stored rows sent as one batch on a network change or
 * flush. setUp clears static singletons and points both report URLs at the server through system
 * properties before the SDK is started, so each test begins with an empty state. The ReportServer
 * dispatcher decodes each posted batch into a queue and answers with status codes the test queues
 * up. Sending happens off the test thread, so tests poll the batch queue and the database count
 * with timeouts.
 */
package com.tencent.c.a.report;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.tencent.c.e;
import com.tencent.kameng.AppTestHost;
import com.tencent.odk.Config;
import com.tencent.odk.ReportStrategy;
import com.tencent.odk.core.store.EventDatabase;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Properties;
import java.util.concurrent.TimeUnit;

import kameng.server.KamengServer;
import okhttp3.mockwebserver.MockWebServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@org.robolectric.annotation.Config(application = Application.class) // 只测这一层: 不启动 KamengApplication (它自己也上报事件)
public class EventTrackerTest {

    private final MockWebServer server = new MockWebServer();
    /**
     * Records every decoded batch in batches and takes one reply status per post from codes.
     */
    private final SdkTestSupport.ReportServer reports = new SdkTestSupport.ReportServer();
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Must run before any SDK call; otherwise the tracker, database or network monitor kept
        // from an earlier test would carry its old rows and URLs into this one.
        SdkTestSupport.resetSingletons();
        server.setDispatcher(reports);
        // Port 0 lets the system pick a free port; the URLs set below are read back from the
        // running server.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        // The endpoints come from system properties, so they are set before e.a is called in each
        // test and cleared again in tearDown.
        System.setProperty("odk.event.url", server.url("/mstat/report").toString());
        System.setProperty("odk.report.url", server.url("/boss").toString());
        Config.setReportStrategy(ReportStrategy.INSTANT);
        app = RuntimeEnvironment.getApplication();
        // Every test starts on a connected Wi-Fi network, so no strategy holds events back for
        // network type unless a test changes it.
        SdkTestSupport.setNetwork(app, ConnectivityManager.TYPE_WIFI);
    }

    @After
    public void tearDown() throws Exception {
        System.clearProperty("odk.event.url");
        System.clearProperty("odk.report.url");
        // Config is static and some tests switch to BATCH or ONLY_WIFI, so INSTANT is restored for
        // the next test.
        Config.setReportStrategy(ReportStrategy.INSTANT);
        server.shutdown();
    }

    private static Properties props(String key, String value) {
        Properties properties = new Properties();
        properties.setProperty(key, value);
        return properties;
    }

    /**
     * Polls every 20 ms for up to 5 seconds and returns the real count rather than a boolean, so a
     * failed assertion shows the value reached. Example: a row saved about 100 ms later makes this
     * return 1 after roughly five polls.
     */
    private static long waitForCount(EventDatabase db, long expected) throws InterruptedException {
        long deadline = System.currentTimeMillis() + 5000;
        while (db.getCount() != expected && System.currentTimeMillis() < deadline) {
            Thread.sleep(20);
        }
        return db.getCount();
    }

    /** 启动 SDK, 库里先存一条 "open" 事件 */
    private EventDatabase storedOpenEvent() {
        // e.a is called first so the database and its sender are set up with the app key and user
        // before the row is added.
        e.a(app, "app-key", "user-1");
        EventDatabase db = EventDatabase.getInstance(app);
        java.util.List events = new java.util.ArrayList();
        events.add(new com.tencent.odk.core.store.EventRecord(-1L, "{\"ei\":\"open\"}", 1, 0, System.currentTimeMillis()));
        // Saves straight into the database without going through the tracker, so each flush test
        // starts with exactly one stored row.
        db.save(events, false);
        return db;
    }

    @Test
    public void eventsThatFailToSendAreStoredAndSentLaterInOneBatch() throws Exception {
        EventTracker tracker = e.a(app, "app-key", "user-1");
        EventDatabase db = EventDatabase.getInstance(app);
        // Two queued 500s make the next two posts fail; once the queue is empty the dispatcher
        // answers 200.
        reports.codes.add(500);
        reports.codes.add(500);

        tracker.trackEndEvent(app, "share", null, props("to", "wechat"));
        // A failed post still reaches the server, so its decoded content can be checked before the
        // row appears in the database.
        JSONArray first = reports.batches.poll(5, TimeUnit.SECONDS);
        assertNotNull(first);
        assertEquals("share", first.getJSONObject(0).getString("ei"));
        assertEquals("app-key", first.getJSONObject(0).getString("ky"));
        assertEquals(1, waitForCount(db, 1));

        tracker.trackEndEvent(app, "like", new String[]{"gif-9"}, null);
        assertNotNull(reports.batches.poll(5, TimeUnit.SECONDS));
        assertEquals(2, waitForCount(db, 2));

        // 网络断开又连上：库里的两条作为一批发出，成功后删除
        SdkTestSupport.setNetwork(app, -1);
        SdkTestSupport.setNetwork(app, ConnectivityManager.TYPE_WIFI);
        JSONArray batch = reports.batches.poll(5, TimeUnit.SECONDS);
        assertNotNull(batch);
        // Both stored rows in storing order: share with its kv properties, then like with its ar
        // array.
        assertEquals(2, batch.length());
        assertEquals("share", batch.getJSONObject(0).getString("ei"));
        assertEquals("wechat", batch.getJSONObject(0).getJSONObject("kv").getString("to"));
        assertEquals("gif-9", batch.getJSONObject(1).getJSONArray("ar").getString(0));
        assertEquals(0, waitForCount(db, 0));
    }

    @Test
    public void storedEventsAreClearedOnceTheReplacementServerTakesThem() throws Exception {
        EventTracker tracker = e.a(app, "app-key", "user-1");
        EventDatabase db = EventDatabase.getInstance(app);
        System.setProperty("odk.event.url", "http://127.0.0.1:1/mstat/report"); // 上报主机连不上: 事件存进库里
        tracker.trackEndEvent(app, "activate", null, props("open", "1"));
        assertEquals(1, waitForCount(db, 1));

        KamengServer kameng = AppTestHost.startServer();
        try {
            // 网络断开又连上: 库里的一批发给替代服务器, 它的答复 SDK 读得懂, 发出的就从库里删掉
            SdkTestSupport.setNetwork(app, -1);
            SdkTestSupport.setNetwork(app, ConnectivityManager.TYPE_WIFI);
            // Reaching 0 shows the reply was accepted and the rows deleted; the finally block
            // stops the server even when this wait fails.
            assertEquals(0, waitForCount(db, 0));
        } finally {
            AppTestHost.stopServer(kameng);
        }
    }

    @Test
    public void storedEventsStayWhenTheBatchPostFails() throws Exception {
        EventDatabase db = storedOpenEvent();

        // Only the first flush gets 503; the second finds the queue empty and gets the success
        // reply.
        reports.codes.add(503);
        db.flush();
        assertEquals(1, reports.batches.poll(5, TimeUnit.SECONDS).length());
        // A short pause so a deletion, if one followed the failed post, would show in the count.
        Thread.sleep(200);
        assertEquals(1, db.getCount());

        db.flush();
        assertEquals("open", reports.batches.poll(5, TimeUnit.SECONDS).getJSONObject(0).getString("ei"));
        assertEquals(0, waitForCount(db, 0));
    }

    @Test
    public void storedEventsAreClearedWhenTheServerAnswersInChunks() throws Exception {
        EventDatabase db = storedOpenEvent();

        // The success reply is then sent without a length in small chunks; the row must still be
        // deleted once it is read.
        reports.chunked = true;
        db.flush();
        assertNotNull(reports.batches.poll(5, TimeUnit.SECONDS));
        assertEquals(0, waitForCount(db, 0));
    }

    @Test
    public void instantSendsEachEventRightAway() throws Exception {
        EventTracker tracker = e.a(app, "app-key", "user-1");
        // Under INSTANT a single event produces a batch of exactly one.
        tracker.reportEventWithValue("{\"ei\":\"instant\"}", 1);
        JSONArray batch = reports.batches.poll(5, TimeUnit.SECONDS);
        assertEquals(1, batch.length());
        assertEquals("instant", batch.getJSONObject(0).getString("ei"));
    }

    @Test
    public void batchWaitsUntilMoreThanTheThreshold() throws Exception {
        EventTracker tracker = e.a(app, "app-key", "user-1");
        Config.setReportStrategy(ReportStrategy.BATCH);
        // Exactly getBatchThreshold events send nothing; the event after the loop is the one that
        // goes over the threshold.
        for (int i = 0; i < Config.getBatchThreshold(); i++) {
            tracker.reportEventWithValue("{\"ei\":\"e" + i + "\"}", 1);
        }
        assertNull(reports.batches.poll(500, TimeUnit.MILLISECONDS));

        tracker.reportEventWithValue("{\"ei\":\"last\"}", 1);
        JSONArray batch = reports.batches.poll(5, TimeUnit.SECONDS);
        // The batch is cut at getMaxBatchSize and starts with e0, so the oldest events go first.
        assertEquals(Config.getMaxBatchSize(), batch.length());
        assertEquals("e0", batch.getJSONObject(0).getString("ei"));
    }

    @Test
    public void onlyWifiHoldsEventsOnMobileAndSendsOnWifi() throws Exception {
        EventTracker tracker = e.a(app, "app-key", "user-1");
        Config.setReportStrategy(ReportStrategy.ONLY_WIFI);
        // setNetwork also updates NetworkMonitor, which is why isMobile is true right after it.
        SdkTestSupport.setNetwork(app, ConnectivityManager.TYPE_MOBILE);
        assertTrue(NetworkMonitor.getInstance(app).isMobile());
        tracker.reportEventWithValue("{\"ei\":\"on-mobile\"}", 1);
        assertNull(reports.batches.poll(500, TimeUnit.MILLISECONDS));

        SdkTestSupport.setNetwork(app, ConnectivityManager.TYPE_WIFI);
        tracker.reportEventWithValue("{\"ei\":\"on-wifi\"}", 1);
        JSONArray batch = reports.batches.poll(5, TimeUnit.SECONDS);
        // The event held on mobile goes out together with the new one once on Wi-Fi, oldest first.
        assertEquals(2, batch.length());
        assertEquals("on-mobile", batch.getJSONObject(0).getString("ei"));
        assertEquals("on-wifi", batch.getJSONObject(1).getString("ei"));
    }

    @Test
    public void crashIsStoredAndReportedOnce() throws Exception {
        e.a(app, "app-key", "user-1");
        final int[] forwarded = {0};
        // Counts how often the crash is passed on to the handler that would normally run next.
        Thread.UncaughtExceptionHandler next = new Thread.UncaughtExceptionHandler() {
            @Override
            public void uncaughtException(Thread t, Throwable ex) {
                forwarded[0]++;
            }
        };
        CrashHandler handler = new CrashHandler(app, next);
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom again"));
        // The second exception is not forwarded, so only the first crash goes on.
        assertEquals(1, forwarded[0]);

        EventDatabase db = EventDatabase.getInstance(app);
        // Only one row as well: the second crash was not stored either.
        assertEquals(1, db.getCount());
        db.flush();
        JSONObject crash = reports.batches.poll(5, TimeUnit.SECONDS).getJSONObject(0);
        assertEquals(3, crash.getInt("et"));
        assertEquals("boom", crash.getString("msg"));
        // The stored crash keeps the first exception's message and names its class in er.
        assertTrue(crash.getString("er").contains("IllegalStateException"));
        assertEquals(0, waitForCount(db, 0));

        // With the database empty, a second flush posts nothing within 500 ms.
        db.flush();
        assertNull(reports.batches.poll(500, TimeUnit.MILLISECONDS));
    }
}
