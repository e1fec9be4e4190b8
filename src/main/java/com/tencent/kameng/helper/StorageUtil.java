/*
 * Resolves and caches one app storage directory path. It prefers a folder on mounted external
 * storage and falls back to the app's internal files directory. The path lives in a static field
 * that getCachePath fills lazily; isCacheWritable resets it and resolves again when the cached
 * directory cannot be written. The class also reports whether external storage is mounted and
 * whether its free space is below 20 MiB.
 */
package com.tencent.kameng.helper;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;

import com.tencent.kameng.application.KamengApplication;

import java.io.File;

public class StorageUtil {
    /**
     * Absolute directory path ending in a separator, or empty when no directory could be made;
     * null until first resolved. Access is not synchronized, so concurrent first calls may each
     * resolve it.
     */
    private static String cachePath = null;

    /**
     * An empty value counts as unresolved, so a failed resolution is retried on every call.
     */
    public static String getCachePath() {
        if (TextUtils.isEmpty(cachePath)) {
            cachePath = initCachePath();
        }
        return cachePath;
    }

    private static String initCachePath() {
        resolveCacheDir(KamengApplication.getInstance(), true, true);
        return cachePath;

    }

    /**
     * Writes cachePath as a side effect instead of returning it. With hasSuffix, "/data/files" is
     * stored as "/data/files/". The external directory is tried first, but only when requested and
     * mounted.
     */
    private static void resolveCacheDir(Context context, boolean useExternalStorage, boolean hasSuffix) {
        File file = null;
        if (useExternalStorage && isExternalStorageMounted()) {
            file = createExternalDir(context);
        }
        if (null == file) {
            file = getInternalDir(context);
        }
        cachePath = ((file != null) ? file.getAbsolutePath() : "");
        if (hasSuffix) {
            cachePath = appendSeparator(cachePath);
        }

    }

    private static File createExternalDir(Context context) {
        File file;
        boolean ready = false;
        // On KitKat and later, the app-specific folder Android/data/<package>/files under the
        // external root is used. Older versions use a fixed vendor folder with the package name
        // beneath it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            File rootDir = Environment.getExternalStorageDirectory();
            File androidDir = new File(rootDir, "Android");
            File dataDir = new File(androidDir, "data");
            File packageDir = new File(dataDir, context.getPackageName());
            file = new File(packageDir, "files");
            if (!file.exists()) {
                ready = file.mkdirs();

            } else {
                // A plain file in the way is deleted so that a directory can be created. ready
                // stays false if mkdirs fails.
                if (!file.isDirectory()) {
                    file.delete();
                    ready = file.mkdirs();
                } else {
                    ready = true;
                }
            }
        } else {
            File rootDir = Environment.getExternalStorageDirectory();
            File vendorDir = new File(rootDir, "ExampleVendor");
            file = new File(vendorDir, KamengApplication.getInstance().getPackageName());
            if (!file.exists()) {
                ready = file.mkdirs();
            } else {
                if (!file.isDirectory()) {
                    file.delete();
                    ready = file.mkdirs();
                } else {
                    ready = true;
                }
            }
        }
        // Returning null makes resolveCacheDir fall back to internal storage.
        if (ready) {
            return file;
        } else {

            return null;
        }
    }


    private static File getInternalDir(Context context) {
        File internalDir = context.getFilesDir();

        // If getFilesDir returns null, the path is built by hand from the application's data
        // directory.
        if (null == internalDir) {

            String pkn = context.getApplicationInfo().dataDir + ("/files/");
            internalDir = new File(pkn);

        }

        if (!internalDir.exists()) {

            // Returning null here leaves cachePath empty after resolveCacheDir.
            if (!internalDir.mkdirs()) {

                return null;
            }
        }
        return internalDir;
    }


    /**
     * True only for the MEDIA_MOUNTED state. A read-only mount, or any exception while reading the
     * state, gives false.
     */
    public static boolean isExternalStorageMounted() {

        boolean mounted = false;

        try {
            String state = Environment.getExternalStorageState();

            if ((null != state) && state.equals(Environment.MEDIA_MOUNTED)) {
                mounted = true;

            }
        } catch (Exception e) {

            LogUtil.error("StorageUtil", e.getMessage());
        }
        return mounted;

    }

    /**
     * When external storage is not mounted, storage is never reported as low.
     */
    public static boolean isStorageLow() {
        boolean low = false;
        if (isExternalStorageMounted()) {
            String path = Environment.getExternalStorageDirectory().getPath();
            StatFs statFs = new StatFs(path);
            long blockSize = statFs.getBlockSize();
            // Free bytes are available blocks times block size, computed as a long because
            // blockSize is a long. The threshold 1024*1024*20 is 20,971,520 bytes, so 20,000,000
            // free bytes counts as low.
            long sdfree = statFs.getAvailableBlocks() * blockSize;
            if (sdfree < 1024 * 1024 * 20) {
                low = true;
            }
        }
        return low;
    }

    /**
     * Adds a trailing separator only to a non-empty string that lacks one. "/a/b" gives "/a/b/",
     * while "/a/b/" and "" come back unchanged.
     */
    private static String appendSeparator(String str) {
        boolean valid = !StringUtil.isNullOrEmpty(str)
                && !str.substring(str.length() - 1).equals(File.separator);
        if (valid) {
            str += File.separator;
        }
        return str;
    }

    /**
     * Requires mounted external storage even when the cached path is internal. If the cached
     * directory is not writable, the cache is cleared and resolved once more before giving up.
     */
    public static boolean isCacheWritable() {

        if (isExternalStorageMounted()) {
            if (new File(getCachePath()).canWrite()) {
                return true;
            } else {
                cachePath = null;
                return new File(getCachePath()).canWrite();
            }
        }
        return false;
    }
}
