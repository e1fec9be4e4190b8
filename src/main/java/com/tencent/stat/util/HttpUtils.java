/*
 * Sends a byte payload to a URL with HttpURLConnection and reports the outcome to a ResultCallback
 * instead of throwing. post and postCompressed both go through doHttpRequest and differ only in
 * which PayloadCodec decoder readResponseBody uses on the reply. createConnection sets the
 * timeouts and chooses headers by whether the URL equals Config.getReportUrl(). Each failure
 * becomes a fixed numeric code passed to the same callback, which runs on the calling thread
 * before the request method returns.
 */
package com.tencent.stat.util;

import android.text.TextUtils;

import com.tencent.odk.Config;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpUtils {
	public static void post(String url, byte[] postData, ResultCallback callback) {
		doHttpRequest(url, "POST", postData, callback, false);
	}

	public static void postCompressed(String url, byte[] postData, ResultCallback callback) {
		doHttpRequest(url, "POST", postData, callback, true);
	}

	private static void doHttpRequest(String url, String method, byte[] str,
									  ResultCallback callback, boolean openGzip) {
        long startTime = System.currentTimeMillis();
        Object outputStream = null;
        Object inputStream = null;
        byte[] response = null;
        Object connection = null;
        boolean postMethod = "POST".equals(method);
        try {
            connection = createConnection(url);
            if(postMethod) {
                ((HttpURLConnection)connection).setRequestMethod("POST");
                ((HttpURLConnection)connection).setDoInput(true);
                ((HttpURLConnection)connection).setDoOutput(true);
                ((HttpURLConnection)connection).setInstanceFollowRedirects(true);
                // A known body length enables fixed-length streaming, so the request carries a
                // Content-Length header instead of having its body buffered first.
                if(str != null) {
                    ((HttpURLConnection)connection).setFixedLengthStreamingMode(str.length);
                }
            }
            ((HttpURLConnection)connection).connect();
            // The body is written only after connect() and before the response code is read,
            // because reading the code sends the request.
            if (postMethod && str != null) {
                outputStream = ((HttpURLConnection)connection).getOutputStream();
                ((OutputStream)outputStream).write(str);
                ((OutputStream)outputStream).flush();
            }
            // Only status 200 produces a body; for any other status response stays null, and the
            // callback gets that status with a null string.
            if (((HttpURLConnection)connection).getResponseCode() == 200) {
                inputStream = new DataInputStream(((HttpURLConnection) connection).getInputStream());
                // A declared length of zero also leaves response null, so readResponseBody returns
                // null.
                if (((HttpURLConnection)connection).getContentLength() > 0) {
                    response = new byte[((HttpURLConnection)connection).getContentLength()];
                    ((DataInputStream)inputStream).readFully(response);
                } else if (((HttpURLConnection)connection).getContentLength() < 0) {
                    // no length given (chunked): read to the end of the body
                    ByteArrayOutputStream body = new ByteArrayOutputStream();
                    byte[] buffer = new byte[4096];
                    int count;
                    // Reads 4096-byte chunks until end of stream, because no length is known in
                    // advance.
                    while ((count = ((DataInputStream)inputStream).read(buffer)) != -1) {
                        body.write(buffer, 0, count);
                    }
                    response = body.toByteArray();
                }
            }
            String result = readResponseBody(((HttpURLConnection)connection), response, openGzip);
            // The callback receives the real HTTP status here, and the codes below only on
            // exceptions.
            notifyResult(callback, ((HttpURLConnection)connection).getResponseCode(), result, startTime, url, null);
        } catch (SocketTimeoutException ex) {
            Logger.warn("execute http timeout,url:" + url, ex);
            // Codes in use are 4008 for timeout, 4009 for unknown host, 4012 for a refused
            // connection, 4010 for other socket errors, 4011 for other I/O errors, and -1 for
            // anything else.
            notifyResult(callback, 4008, "send to " + url + " " + ex.toString(),
                    startTime, url, ex);
        } catch (UnknownHostException hostException) {
            Logger.warn("execute http UnknownHostException,url:" + url, hostException);
            notifyResult(callback, 4009, "send to " + url + " " + hostException.toString(), startTime, url, hostException);
        } catch (ConnectException connectException) {
            Logger.warn("execute http ConnectException,url:" + url, connectException);
            notifyResult(callback, 4012, "send to " + url + " " + connectException.toString(), startTime, url, connectException);
        } catch (SocketException socketException) {
            Logger.warn("execute http SocketException,url:" + url, socketException);
            notifyResult(callback, 4010, "send to " + url + " " + socketException.toString(), startTime, url, socketException);
        } catch (IOException ex) {
            Logger.warn("execute http IOException,url:" + url, ex);
            notifyResult(callback, 4011, "send to " + url + " " + ex.toString(), startTime, url, ex);
        } catch (Throwable t) {
            Logger.warn("execute http error,url:" + url, t);
            notifyResult(callback, -1, "send to " + url + " " + t.toString(),
                    startTime, url, t);
        } finally {
            // Both streams are closed before the connection is disconnected.
            IoUtil.closeQuietly(((DataInputStream)inputStream));
            IoUtil.closeQuietly(((OutputStream)outputStream));
            if (connection != null) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
	}

	public static HttpURLConnection createConnection(String url) throws IOException {
		HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
		// Connecting and each read wait at most 10 seconds before a SocketTimeoutException, which
		// maps to 4008.
		connection.setConnectTimeout(10000);
		connection.setReadTimeout(10000);
		// The report URL gets only a Connection: close header; every other URL gets keep-alive
		// plus JSON and "rc4,gzip" encoding headers.
		if(Config.getReportUrl().equals(url)) {
			connection.setRequestProperty("Connection", "close");
		} else {
			connection.setRequestProperty("Connection", "Keep-Alive");
			connection.setRequestProperty("Content-Type", "application/json");
			connection.setRequestProperty("Content-Encoding", "rc4,gzip");
		}
		connection.setUseCaches(false);
		return connection;
	}

	private static void notifyResult(ResultCallback resultCallback, int responseCode, String responseBody, long startTime, String url, Throwable ex) {
		// With a null callback the result is dropped without notice.
		if (resultCallback != null) {
			resultCallback.onResult(responseCode, responseBody, ex);
		}
	}

	private static String readResponseBody(HttpURLConnection conn, byte[] readBuffer, boolean requestCompressed) {
        // A null buffer covers non-200 replies and empty bodies.
        if (readBuffer == null) {
            return null;
        }
        String type = conn.getHeaderField("Content-Encoding");
        // A missing or empty Content-Encoding header is treated as "rc4".
        if (TextUtils.isEmpty(type)) {
            type = "rc4";
            Logger.debug("contentEncoding is null, use default");
        }
        return requestCompressed ? PayloadCodec.decodeCompressed(type, readBuffer) : PayloadCodec.decode(type, readBuffer);
    }
}
