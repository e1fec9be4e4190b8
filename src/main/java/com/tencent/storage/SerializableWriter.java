package com.tencent.storage;

import io.reactivex.functions.Function;

import com.tencent.storage.cache.CacheFiles;

import java.io.IOException;
import java.io.Serializable;

/**
 * Map step for SerializableCache: casts each item to Serializable, writes it to the cache file and
 * returns the same item, so an IOException fails the stream through onError. The cast holds
 * because SerializableCache bounds T to Serializable.
 */
class SerializableWriter implements Function {

    final SerializableCache cache;

    SerializableWriter(SerializableCache cache) {
        this.cache = cache;
    }

    @Override
    public Object apply(Object t) throws IOException {
        Serializable serializable = (Serializable) t;
        return writeSerializable(serializable);
    }

    public Serializable writeSerializable(Serializable serializable) throws IOException {
        CacheFiles.writeFile(cache.cacheFile, serializable);
        return serializable;
    }
}
