/*
 * Static helpers for ID handling: checking an ID's format, decoding stored strings via Base64 and
 * RC4, and checking a granted permission.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Base64;

import com.tencent.stat.util.Logger;

public class SdkUtils {
	
	public static boolean isValidId(String id, int type, boolean field) {
		boolean result = false;
		// An ID must be 46 lowercase hex characters; for type 0, the characters at indexes 36 to
		// 38 must also be "001". For example, 46 hex digits with "001" at index 36 are accepted
		// for type 0, but any uppercase letter rejects the ID.
		if(!TextUtils.isEmpty(id) && id.trim().length() == 46) {
			if(type == 0 && !"001".equals(id.substring(36, 39))) {
				return result;
			}
			
			char[] chars = id.toCharArray();
			for(int i = 0; i < 46; i++) {
				if((chars[i] < 48 || chars[i] > 57) && (chars[i] < 97 || chars[i] > 102)) {
					return false;
				}
			}
			result = true;
		}
		return result;
	}
	
	public static String decodeString(String encoding) {
		String result = encoding;
		
		if(null == encoding) {
			return null;
		}
		
		// On API levels below 8, or when decoding throws, the input is returned unchanged; a null
		// input returns null. An empty input decodes to an empty string.
		if(Build.VERSION.SDK_INT >= 8) {
			try {
				byte[] bytes = Rc4Cipher.crypt(Base64.decode(encoding.getBytes("utf-8"), 0));
				// Whitespace, tabs and line breaks are stripped so stored text with stray line
				// endings still matches the expected ID length.
				result = new String(bytes, "utf-8").
						trim().replace("\t", "").replace("\n", "").replace("\r", "");
			} catch(Throwable e) {
				//ignore
			}
		}
		
		return result;
	}
	
	public static boolean hasPermission(Context context, String permission) {
		boolean result = false;
		try {
			PackageManager pm = context.getPackageManager();
			if(pm.checkPermission(permission, context.getPackageName()) == 0) {
				result = true;
			}
		} catch(Throwable e) {
			Logger.error("checkPermission", e);
		}
		
		return result;
	}
}
