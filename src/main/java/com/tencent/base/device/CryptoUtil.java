/*
 * Small string helpers: one makes a random numeric string from a fresh Random, and one computes an
 * MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex through bytesToHex.
 */
package com.tencent.base.device;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;

public class CryptoUtil {

    public static String randomString() {
        return String.valueOf((new Random()).nextLong());
    }

    public static String md5(String str) {
        // Returned unchanged if MD5 or UTF-8 is unavailable, so callers get the literal "error"
        // instead of an exception.
        String md5Str = "error";
        MessageDigest md = null;
        try {
            md = MessageDigest.getInstance("MD5");
            md.reset();
            md.update(str.getBytes("UTF-8"));
            byte[] result = md.digest();
            md5Str = bytesToHex(result, "");
        } catch (NoSuchAlgorithmException | UnsupportedEncodingException e) {
            // ignore
        }
        return md5Str;
    }

    public static String bytesToHex(byte[] data, String split) {
        StringBuilder sb = new StringBuilder();
        // The separator follows every byte, including the last, e.g. bytes {1, 2} with ":" give
        // "01:02:".
        for (byte b : data) {
            // Masks to 0..255 so negative bytes print as two hex digits, e.g. byte -1 becomes 255,
            // then "ff".
            int unsignedByte = b & 0xFF;
            // Values below 16 get a leading zero so every byte takes exactly two characters, e.g.
            // 10 gives "0a".
            if (unsignedByte < 0x10) {
                sb.append("0").append(Integer.toHexString(unsignedByte)).append(split);
            } else {
                sb.append(Integer.toHexString(unsignedByte)).append(split);
            }
        }
        return sb.toString();
    }


}
