/*
 * Runnable that defers CacheStorage.measure to an executor thread, carrying the timestamp to
 * record as the measurement time.
 */
package com.tencent.odk.core.net.report.cache;

class CacheSizeTask implements Runnable {

    final CacheStorage storage;
    final long time;

    CacheSizeTask(CacheStorage storage, long time) {
        this.storage = storage;
        this.time = time;
    }

    @Override
    public void run() {
        storage.measure(time);
    }
}
