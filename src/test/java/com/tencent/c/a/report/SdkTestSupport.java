/*
 * Shared helpers for the reporting tests: nulling static singleton fields by reflection, faking
 * the active network under Robolectric, and a MockWebServer dispatcher that decodes report posts.
 * setNetwork changes the ConnectivityManager shadow and then calls NetworkMonitor directly, so the
 * SDK sees the new network at once. ReportServer lets a test queue reply codes and read back every
 * batch and path it received.
 */
package com.tencent.c.a.report;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.tencent.c.a.deviceid.Rc4Cipher;
import com.tencent.stat.util.PayloadCodec;

import org.json.JSONArray;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;
import okio.Buffer;

import static org.robolectric.Shadows.shadowOf;

/**
 * 统计 SDK 测试的公共部分：本机上报服务器、网络切换、清掉上个测试留下的单例
 */
final class SdkTestSupport {

    private SdkTestSupport() {
    }

    /**
     * Nulls each listed static instance field so the next getInstance call builds a fresh object;
     * a renamed class or field makes Class.forName or getDeclaredField throw and fails the test in
     * setUp.
     */
    static void resetSingletons() throws Exception {
        String[][] fields = {
                {"com.tencent.c.a.report.EventTracker", "instance"},
                {"com.tencent.c.a.report.NetworkMonitor", "instance"},
                {"com.tencent.odk.core.store.EventDatabase", "instance"},
                {"com.tencent.exception.report.ExceptionStore", "instance"},
                {"com.tencent.exception.report.ErrorReporter", "instance"},
                {"com.tencent.c.a.deviceid.IdManager", "instance"},
                {"com.tencent.omgid.store.LocalStore", "instance"},
                {"com.tencent.omgid.OmgIdManager", "instance"},
                {"com.tencent.omgid.identity.OmgIdCache", "instance"},
        };
        for (String[] item : fields) {
            Field field = Class.forName(item[0]).getDeclaredField(item[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
    }

    /**
     * A negative type means no active network; any other value becomes a connected NetworkInfo of
     * that type.
     */
    static void setNetwork(Context context, int type) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (type < 0) {
            shadowOf(cm).setActiveNetworkInfo(null);
        } else {
            NetworkInfo info = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
            // getTypeName() 不在 shadow 里，直接给真实字段赋值
            ReflectionHelpers.setField(info, "mTypeName", type == ConnectivityManager.TYPE_WIFI ? "WIFI" : "MOBILE");
            shadowOf(cm).setActiveNetworkInfo(info);
        }
        // The monitor is updated by direct call rather than waiting for a connectivity broadcast.
        NetworkMonitor.getInstance(context).updateCurrentNetwork(context);
    }

    /**
     * 上报服务器：/mstat 的回包按 codes 队列给出（空时 200），其余路径（错误上报）回 200
     */
    static class ReportServer extends Dispatcher {
        final LinkedBlockingQueue<Integer> codes = new LinkedBlockingQueue<Integer>();
        final LinkedBlockingQueue<JSONArray> batches = new LinkedBlockingQueue<JSONArray>();
        final List<String> paths = new CopyOnWriteArrayList<String>();
        volatile boolean chunked; // 回包不带长度, 分块发

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            // Every path is recorded, including the error report paths answered below.
            paths.add(request.getPath());
            if (!request.getPath().startsWith("/mstat")) {
                return new MockResponse().setBody("ok");
            }
            try {
                // Decodes the body with the "rc4,gzip" scheme into a JSON array; a body that fails
                // to decode still adds an empty array, so a test polling batches sees that a post
                // arrived.
                batches.add(new JSONArray(PayloadCodec.decode("rc4,gzip", request.getBody().readByteArray())));
            } catch (Exception e) {
                batches.add(new JSONArray());
            }
            // Each report post takes one code from the queue; an empty queue or 200 gives the
            // success reply.
            Integer code = codes.poll();
            if (code != null && code != 200) {
                return new MockResponse().setResponseCode(code);
            }
            // The success reply is passed through Rc4Cipher.crypt before it is sent.
            byte[] body = Rc4Cipher.crypt("{\"ret\":0}".getBytes());
            // In chunked mode the reply goes out in 4-byte chunks with no length.
            return chunked ? new MockResponse().setChunkedBody(new Buffer().write(body), 4)
                    : new MockResponse().setBody(new Buffer().write(body));
        }
    }
}
