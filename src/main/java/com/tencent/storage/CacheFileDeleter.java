package com.tencent.storage;

import io.reactivex.functions.Function;

import com.tencent.storage.cache.CacheFiles;

/**
 * Deletes the transformer's cache file as each item passes, then returns that item, so the
 * stream's values are left unchanged.
 */
class CacheFileDeleter implements Function {

    final FileCacheTransformer transformer;

    CacheFileDeleter(FileCacheTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public Object apply(Object o) {
        CacheFiles.deleteFile(transformer.cacheFile);
        return o;
    }
}
