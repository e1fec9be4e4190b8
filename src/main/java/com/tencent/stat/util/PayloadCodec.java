/*
 * Restores a server response to UTF-8 text by undoing each encoding listed in its Content-Encoding
 * value. decodeCompressed first gunzips the whole body once, then hands it to decode. Both log and
 * return null on failure, and gunzip is the inflater they share.
 */
package com.tencent.stat.util;

import com.tencent.c.a.deviceid.Rc4Cipher;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.zip.GZIPInputStream;

/**
 * 按 Content-Encoding（如 "rc4,gzip"）还原上报服务器的回包：按编码的倒序逐个解开
 */
public class PayloadCodec {

    public static String decode(String type, byte[] data) {
        try {
            // Example: "rc4, gzip" splits into "rc4" and " gzip". The loop trims each name,
            // gunzips first and then applies Rc4Cipher. Matching ignores case, and names other
            // than gzip and rc4 are skipped.
            String[] encodings = type.split(",");
            byte[] result = data;
            for (int i = encodings.length - 1; i >= 0; i--) {
                String encoding = encodings[i].trim();
                if ("gzip".equalsIgnoreCase(encoding)) {
                    result = gunzip(result);
                } else if ("rc4".equalsIgnoreCase(encoding)) {
                    result = Rc4Cipher.crypt(result);
                }
            }
            return new String(result, "UTF-8");
        } catch (Throwable t) {
            Logger.error("decode response " + type, t);
            return null;
        }
    }

    // 压缩发送的请求，回包整体再压缩了一层
    public static String decodeCompressed(String type, byte[] data) {
        try {
            // Only the outer gunzip can throw here, since decode already turns its own failures
            // into null.
            return decode(type, gunzip(data));
        } catch (IOException e) {
            Logger.error("decode compressed response " + type, e);
            return null;
        }
    }

    static byte[] gunzip(byte[] data) throws IOException {
        GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(data));
        // Twice the input length is only a starting capacity, and the buffer grows as needed. A
        // damaged gzip input makes reading throw an IOException, which reaches the caller.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length * 2);
        try {
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            // in is closed even when reading fails, while the byte-array output needs no closing.
            IoUtil.closeQuietly(in);
        }
        return out.toByteArray();
    }
}
