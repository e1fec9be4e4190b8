/*
 * Moves the upstream onto the IO scheduler and passes each item through SerializableWriter, which
 * writes it to one named file under the ConfigService cache directory and returns it unchanged.
 */
package com.tencent.storage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.config.ConfigService;

import java.io.File;
import java.io.Serializable;

/**
 * Writes every item passing through the pipeline to a cache file.
 * @param <T> data type
 */
public class SerializableCache<T extends Serializable> implements ObservableTransformer<T, T> {

    File cacheFile;

    SerializableCache(String cacheName) {
        File cacheDir = ServiceRegistry.getInstance().findComponent(ConfigService.class).getCacheDir();
        cacheFile = new File(cacheDir, cacheName);
        // Creates the cache directory at construction, before any item is written into it; mkdirs
        // does nothing when the directory already exists.
        cacheFile.getParentFile().mkdirs();
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.observeOn(Schedulers.io())
                .map(new SerializableWriter(this));
    }
}
