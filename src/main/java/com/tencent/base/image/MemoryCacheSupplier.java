package com.tencent.base.image;

import com.facebook.common.d.l;
import com.facebook.imagepipeline.d.ag;

final class MemoryCacheSupplier implements l {
    final ag pool;

    MemoryCacheSupplier(ag pool) {
        this.pool = pool;
    }

    @Override
    public Object b() {
        return getPool();
    }

    public ag getPool() {
        return pool;
    }
}
