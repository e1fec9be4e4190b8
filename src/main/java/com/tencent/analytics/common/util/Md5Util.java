/*
 * Returns the MD5 digest of the UTF-8 bytes of text as 32 lowercase hex characters; any failure,
 * including a null text, returns "0".
 */
package com.tencent.analytics.common.util;

import java.security.MessageDigest;

public class Md5Util {

    public static String md5(String text) {
        try {
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] bytes = digest.digest(text.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder(bytes.length * 2);
            for (byte b : bytes) {
                // High nibble first, then low; the masks drop sign extension, so byte 0xA3
                // (negative as a Java byte) becomes "a3".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (Exception e) {
            return "0";
        }
    }
}
