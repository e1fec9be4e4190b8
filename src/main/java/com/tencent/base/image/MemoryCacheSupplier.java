/*
 * Hands Fresco's bitmap cache one fixed MemoryCacheParams object; every get returns the same
 * instance, so the limits never change.
 */
package com.tencent.base.image;

import com.facebook.common.internal.Supplier;
import com.facebook.imagepipeline.cache.MemoryCacheParams;

final class MemoryCacheSupplier implements Supplier {
    final MemoryCacheParams pool;

    MemoryCacheSupplier(MemoryCacheParams pool) {
        this.pool = pool;
    }

    @Override
    public Object get() {
        return getPool();
    }

    public MemoryCacheParams getPool() {
        return pool;
    }
}
