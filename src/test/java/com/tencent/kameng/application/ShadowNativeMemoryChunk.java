/*
 * Emulates Fresco's native memory chunks with Java byte arrays. nativeAllocate hands out a made-up
 * address for a new array. Every copy or read maps an address back to the chunk with the greatest
 * start at or below it, then indexes the array by the difference. All entry points are
 * synchronized on the class because they share the TreeMap and the address counter.
 */
package com.tencent.kameng.application;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Map;
import java.util.TreeMap;

/**
 * 宿主的部分: 真机上 Fresco 把下载的图片放进它的 so (libimagepipeline.so) 分配的本地内存, JVM 里没有这个库,
 * 这里用 Java 的字节数组回答 NativeMemoryChunk 的本地方法: 地址是块的起点加偏移。
 */
@Implements(className = "com.facebook.imagepipeline.memory.NativeMemoryChunk", isInAndroidSdk = false)
public class ShadowNativeMemoryChunk {

    /** 块的起点 -> 块的内容 */
    private static final TreeMap<Long, byte[]> CHUNKS = new TreeMap<>();
    /**
     * Each chunk starts 4096 past the end of the one before: allocating 100 bytes first returns
     * 4096 and moves next to 8292.
     */
    private static long next = 4096;

    @Implementation
    protected static synchronized long nativeAllocate(int size) {
        long ptr = next;
        next += size + 4096;
        CHUNKS.put(ptr, new byte[size]);
        return ptr;
    }

    @Implementation
    protected static synchronized void nativeFree(long ptr) {
        CHUNKS.remove(ptr);
    }

    /** 地址所在的块 */
    private static Map.Entry<Long, byte[]> chunk(long address) {
        // floorEntry returns the chunk with the greatest start at or below the address; address
        // 4106 maps to the chunk at 4096, offset 10.
        return CHUNKS.floorEntry(address);
    }

    @Implementation
    protected static synchronized void nativeCopyToByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(address);
        System.arraycopy(c.getValue(), (int) (address - c.getKey()), array, offset, count);
    }

    @Implementation
    protected static synchronized void nativeCopyFromByteArray(long address, byte[] array, int offset, int count) {
        Map.Entry<Long, byte[]> c = chunk(address);
        System.arraycopy(array, offset, c.getValue(), (int) (address - c.getKey()), count);
    }

    @Implementation
    protected static synchronized void nativeMemcpy(long dest, long src, int count) {
        Map.Entry<Long, byte[]> to = chunk(dest);
        Map.Entry<Long, byte[]> from = chunk(src);
        // Source and destination may lie in different chunks; System.arraycopy copies correctly
        // even when both ranges overlap in the same array.
        System.arraycopy(from.getValue(), (int) (src - from.getKey()), to.getValue(), (int) (dest - to.getKey()), count);
    }

    @Implementation
    protected static synchronized byte nativeReadByte(long address) {
        Map.Entry<Long, byte[]> c = chunk(address);
        return c.getValue()[(int) (address - c.getKey())];
    }
}
