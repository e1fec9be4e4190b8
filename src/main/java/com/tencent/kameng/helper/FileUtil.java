/*
 * File helpers built on java.io.File: delete a regular file while swallowing security errors,
 * check that a path and its parent directory both exist, and create a file under a writable cache.
 * Creation is gated by StorageUtil.isCacheWritable and is synchronized, so parallel callers do not
 * race while making the same directories.
 */
package com.tencent.kameng.helper;

import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.IOException;

public class FileUtil {


    /**
     * Null, empty and missing paths are ignored, and so are directories. The boolean returned by
     * File.delete is not checked.
     */
    public static void deleteFile(String path) {
        if (TextUtils.isEmpty(path)) {
            return;
        }
        File f = new File(path);
        if (f.exists() && f.isFile()) {
            deleteQuietly(f);
        }
    }

    private static void deleteQuietly(File file) {
        try {
            file.delete();
        } catch (SecurityException e) {

            Log.e("FileHelper", e.getMessage());
        }
    }

    /**
     * Returns true only when both the parent directory and the file exist. A path with no parent,
     * such as "a.txt", gives false, and so does any exception.
     */
    public static boolean isFileReady(String path) {
        File file = null;
        boolean ready = false;
        try {
            file = new File(path);
            String parentPath = file.getParent();
            File parent = parentPath == null ? null : new File(parentPath);
            if (parent != null && parent.exists()) {
                if (file.exists()) {
                    ready = true;
                }
            }
        } catch (Exception e) {

            Log.e("FileHelper", e.getMessage());
        }
        return ready;
    }

    public static synchronized File createFileIfNeeded(String path) throws IOException {

        if (StorageUtil.isCacheWritable()) {
            File file = new File(path);
            String parentPath = file.getParent();
            File parent = new File(parentPath);
            if (parent.exists()) {
                // A plain file sitting where the parent directory should be is deleted and
                // replaced by a directory.
                if (!parent.isDirectory()) {
                    parent.delete();
                    parent.mkdirs();
                    file.createNewFile();
                } else {
                    if (!file.exists()) {
                        file.createNewFile();
                    }
                }
            } else {
                // If mkdirs fails the file is not created, yet the File object is still returned,
                // so the returned File may not exist.
                if (parent.mkdirs()) {
                    file.createNewFile();
                }
            }
            return file;
        }
        // Null means the cache is not writable, which includes the case where external storage is
        // not mounted.
        return null;
    }
}
