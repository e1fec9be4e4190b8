package com.tencent.storage;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.schedulers.Schedulers;

import com.tencent.base.component.ServiceRegistry;
import com.tencent.storage.config.ConfigService;

import java.io.File;

/**
 * Moves the upstream onto the IO scheduler and deletes the named cache file as each item passes,
 * leaving the items themselves unchanged.
 */
class FileCacheTransformer<T> implements ObservableTransformer<T, T> {

    File cacheFile;

    FileCacheTransformer(String cacheName) {
        File cacheDir = ServiceRegistry.getInstance().findComponent(ConfigService.class).getCacheDir();
        // The path is fixed at construction from the ConfigService cache directory, looked up
        // through ServiceRegistry.
        cacheFile = new File(cacheDir, cacheName);

    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.observeOn(Schedulers.io())
                .map(new CacheFileDeleter(this));
    }

}
