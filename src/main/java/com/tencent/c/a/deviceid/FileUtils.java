/*
 * Static file and storage helpers for the ID stores: checking that external storage is mounted,
 * resolving the app's external files directory, and reading a whole file as UTF-8 text. Each
 * helper logs its failures and returns false or an empty string, so callers test for emptiness
 * rather than catch exceptions.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.os.Environment;

import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;


class FileUtils {
	
	public static String readFile(String filePath) {
		String result = "";
		
		File f = new File(filePath);
		if(!f.exists()) {
			return result;
		}
		
		FileInputStream fin = null;
		BufferedInputStream reader = null;
		
		try {
			fin = new FileInputStream(f);
			reader = new BufferedInputStream(fin);
			// The buffer is sized from available() and filled by a single read, which is enough
			// for the short ID files this reads.
			byte[] buffer = new byte[reader.available()];
			reader.read(buffer);
			result = new String(buffer, "UTF-8");
		} catch(IOException e) {
			Logger.logException("read", e);
		} catch(Throwable e) {
			Logger.logException("read", e);
		} finally {
			IoUtil.closeQuietly(fin);
			IoUtil.closeQuietly(reader);
		}
		return result;
	}
	
	public static boolean isExternalStorageAvailable() {
		
		boolean available = false;
		
		try {
			String state = Environment.getExternalStorageState();
			if (Environment.MEDIA_MOUNTED.equals(state)) {
				available = true;
			}
		} catch(Exception e) {
			Logger.error("isExtStorageAvailable", e);
		}

		return available;
	}
	
	public static String getFileRootPath(Context context) {
		String result = "";
		// The path gets a trailing separator so callers can append a relative name directly; it
		// stays empty when storage is unmounted or getExternalFilesDir returns null, which the
		// caught NullPointerException covers.
		if (isExternalStorageAvailable()) {
			try {
				result = context.getExternalFilesDir("").
						getAbsolutePath() + File.separator;
			} catch (NullPointerException e) {
				Logger.error("getFileRootPath", e);
			}
		}
		return result;
	}
}
