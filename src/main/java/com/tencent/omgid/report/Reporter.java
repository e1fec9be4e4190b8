/*
 * Runs OMGID report tasks one at a time and performs their HTTP POSTs. post hands a Runnable to a
 * single-thread executor whose queue holds at most 256 waiting tasks; a rejected task is logged
 * and dropped. send, which the tasks call on that thread, encrypts and then gzips the JSON text
 * and posts it to the service URL plus path. It returns the body read as UTF-8 for a 200 response,
 * and throws IllegalStateException for any other status.
 */
package com.tencent.omgid.report;

import com.tencent.omgid.OmgIdProvider;
import com.tencent.omgid.util.Logger;
import com.tencent.omgid.util.Utils;

import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * OMGID 的上报：任务在单独的线程上顺序执行，数据加密压缩后发到 OmgIdProvider 的服务地址
 */
public class Reporter {

    /**
     * Core and maximum size are both 1; the one-minute keep-alive applies only to threads above
     * the core size, so the single worker is kept and tasks run in submission order.
     */
    private static final ExecutorService executor = new ThreadPoolExecutor(1, 1, 1, TimeUnit.MINUTES,
            new LinkedBlockingQueue<Runnable>(256));

    public static void post(Runnable task) {
        try {
            executor.execute(task);
        } catch (Throwable e) {
            Logger.logWarningWithError("post report task", e);
        }
    }

    /**
     * 发送一份 JSON 到服务地址下的 path，返回回包文本，失败时抛出 OmgIdException（ErrorInfo）
     */
    static String send(String path, JSONObject data) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(OmgIdProvider.getBossReportUrl() + path).openConnection();
        OutputStream out = null;
        try {
            // The body is built before the request is configured, because
            // setFixedLengthStreamingMode needs its exact byte length.
            byte[] body = Utils.gzip(Utils.encryptToBytes(data.toString()));
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/json");
            // Names the transforms in the order they were applied: rc4 first, then gzip.
            connection.setRequestProperty("Content-Encoding", "rc4,gzip");
            connection.setFixedLengthStreamingMode(body.length);
            out = connection.getOutputStream();
            out.write(body);
            out.flush();
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IllegalStateException(path + " response " + connection.getResponseCode());
            }
            return Utils.readResponse(connection, "UTF-8");
        } finally {
            // Runs on success and on failure, closing the stream and releasing the connection.
            Utils.closeQuietly(out);
            connection.disconnect();
        }
    }
}
