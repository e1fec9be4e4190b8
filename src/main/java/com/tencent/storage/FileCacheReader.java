package com.tencent.storage;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.cache.CacheFiles;
import com.tencent.storage.config.ConfigService;

import java.io.File;
import java.io.IOException;

/**
 * Emits the object stored in a named file under the configured cache directory, once per
 * subscription, then completes.
 */
class FileCacheReader<T> implements ObservableOnSubscribe<T> {
    private File file;
    private T value;

    public FileCacheReader(String cacheName) {
        File cacheDir = ServiceRegistry.getInstance().findComponent(ConfigService.class).getCacheDir();
        file = new File(cacheDir, cacheName);
    }

    @Override
    public void subscribe(ObservableEmitter<T> emitter) throws IOException, ClassNotFoundException {
        // The read result is kept in value, so later subscriptions reuse it without reading the
        // file again while it is non-null; an exception thrown here reaches the subscriber as
        // onError.
        if (value == null) {
            value = CacheFiles.readFile(file);
        }
        // Skips emitting when the subscriber has already disposed.
        if (!emitter.isDisposed()) {
            emitter.onNext(value);
            emitter.onComplete();
        }
    }
}
