/*
 * Byte transforms for OMGID data. All three methods delegate to the same Rc4Cipher.crypt call, so
 * decrypt applies exactly the transform that encrypt does.
 */
package com.tencent.omgid.crypto;

import com.tencent.c.a.deviceid.Rc4Cipher;

/**
 * OMGID 本地存储和请求数据的加解密（RC4，与设备 id 读取端 c.a.deviceid 同一密钥）
 */
public class CryptoUtil {

    public static byte[] encrypt(byte[] data) {
        return Rc4Cipher.crypt(data);
    }

    public static byte[] decrypt(byte[] data) {
        return Rc4Cipher.crypt(data);
    }

    // 请求体加密
    public static byte[] encryptData(byte[] data) {
        return Rc4Cipher.crypt(data);
    }
}
