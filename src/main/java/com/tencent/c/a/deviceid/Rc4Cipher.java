/*
 * Implements the RC4 stream cipher with a fixed default key. Because RC4 XORs the input with a key
 * stream, the same call both encrypts and decrypts, which is how SdkUtils uses crypt to decode
 * stored values.
 */
package com.tencent.c.a.deviceid;

import com.tencent.stat.util.Logger;

import java.io.UnsupportedEncodingException;

public class Rc4Cipher {
	
	public static byte[] getDefaultKey() {
		byte[] id;
		try {
			id = "03a976511e2cbe3a7f26808fb7af3c05".getBytes("utf-8");
		} catch(UnsupportedEncodingException e) {
			Logger.error("HRC4", e);
			id = "03a976511e2cbe3a7f26808fb7af3c05".getBytes();
		}
		return id;
	}
	
	public static byte[] crypt(byte[] value) {
		return encrypt(value, getDefaultKey());
	}
	
	public static byte[] rc4Crypt(byte[] pBytIn, byte[] pBytKey) {
		int[] s = new int[256];
		int[] k = new int[256];
		
		int len = pBytKey.length;
		if(len < 1 || len > 256) {
			throw new IllegalArgumentException("key must be between 1 and 256 bytes");
		}
		for(int i = 0; i < 256; i++) {
			s[i] = i;
			// The key is repeated cyclically to fill 256 slots; for example, a 4-byte key repeats
			// 64 times.
			k[i] = pBytKey[i % len];
		}
		
		int j = 0;
		int t = 0;
		for(int i = 0; i < 256; i++) {
			t = s[i];
			// Key bytes are signed, so a byte at or above 0x80 adds a negative value, but the mask
			// still keeps j in 0..255.
			j = (j + t + k[i]) & 255;
			s[i] = s[j];
			s[j] = t;
		}
		
		// Output has the same length as the input, so empty input gives an empty array.
		byte[] bytOut = new byte[pBytIn.length];
		int i = 0;
		j = 0;
		t = 0;
		for(int k2 = 0; k2 < pBytIn.length; k2++) {
			i++;
			i &= 255;
			// Addition binds tighter than &, so this is (j + s[i]) & 255.
			j = j + s[i] & 255;
			t = s[i];
			s[i] = s[j];
			s[j] = t;
			t = s[i] + s[j];
			t &= 255;
			bytOut[k2] = (byte)(s[t] ^ pBytIn[k2]);
		}
		return bytOut;
	}
	
	public static byte[] encrypt(byte[] data, byte[] key) {
		byte[] result = rc4Crypt(data, key);
		return result;
	}
}
