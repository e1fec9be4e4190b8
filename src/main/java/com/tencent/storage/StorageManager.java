/*
 * Chooses the app's storage root, using external files when external storage is mounted and the
 * directory is available, or internal files otherwise. From that root it derives cache and file
 * directories and exposes them through ConfigService. It also hands out transformers that write or
 * delete a named cache file and a reader that loads one, all running on the IO scheduler.
 */
package com.tencent.storage;

import android.content.Context;
import android.os.Environment;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.storage.config.ConfigService;

import java.io.File;
import java.io.Serializable;

public class StorageManager implements ConfigService {

    public static String storageName = "storage";

    private File baseDir = null;

    private File cacheDir = null;

    private File fileDir;

    private Observable<Boolean> readyState;

    @Override
    public void init(Context context) {

    }

    public StorageManager(Context context) {
        // merge subscribes to its sources in order and just emits at once, so take(1) normally
        // yields the current mount state; the deferred broadcast stream registers only on
        // subscription.
        readyState = Observable.merge(Observable.just(isExternalStorageMounted()),
                Observable.defer(new MediaMountObserver(this, context))
        ).take(1);
        resolveDirs(context);
    }

    @Override
    public File getBaseDir() {
        return baseDir;
    }

    @Override
    public File getCacheDir() {
        return cacheDir;
    }

    @Override
    public File getFileDir() {
        return fileDir;
    }

    private void resolveDirs(Context context) {
        // getExternalFilesDir may return null, so the null check below falls back to internal
        // storage even when the state reads as mounted.
        if (isExternalStorageMounted()) {
            baseDir = getExternalDir(context);
        }
        if (baseDir == null) {
            baseDir = getInternalDir(context);
        }
        // These are only path objects; this class creates neither directory.
        cacheDir = new File(baseDir, "cache");
        fileDir = new File(baseDir, "file");
    }

    private File getExternalDir(Context context) {
        File storageDir = context.getExternalFilesDir(null);
        return storageDir;
    }

    private File getInternalDir(Context context) {
        File storageDir = context.getFilesDir();
        return storageDir;
    }

    public static boolean isExternalStorageMounted() {
        boolean mExternalStorageAvailable;
        String state;
        try {
            state = Environment.getExternalStorageState();
        } catch (NullPointerException e) {
            return false;
        }
        if (state != null && state.equals(Environment.MEDIA_MOUNTED)) {
            // Read / write
            mExternalStorageAvailable = true;
        } else {
            mExternalStorageAvailable = false;
        }
        return mExternalStorageAvailable;
    }

    @Override
    public <T extends Serializable> ObservableTransformer<T, T> serializableCache(String cacheName) {
        return new SerializableCache<T>(cacheName);
    }

    @Override
    public <T> ObservableTransformer<T, T> fileCacheTransformer(String cacheName) {
        return new FileCacheTransformer<>(cacheName);
    }

    @Override
    public <T> Observable<T> readFileCache(String cacheName) {
        // Each call builds a new reader, so its cached value is read afresh per call, and the read
        // runs on the IO scheduler when the stream is subscribed.
        return Observable.create(new FileCacheReader(cacheName))
                .subscribeOn(Schedulers.io());
    }
}
