/*
 * StorageManager subclass whose only addition is getRootDir, which returns the same File as the
 * inherited getBaseDir. SERVICE_KEY holds the string "path".
 */
package com.tencent.storage;

import android.content.Context;

import java.io.File;

/**
 * 应用的根目录（外部存储可用时在外部存储上），即 StorageManager 的基础目录
 */
public class PathProvider extends StorageManager {

    public static final String SERVICE_KEY = "path";

    public PathProvider(Context context) {
        super(context);
    }

    public File getRootDir() {
        return getBaseDir();
    }
}
