/*
 * Measures how long a string key stays recorded: one call stores the current time for the key, and
 * a later call removes it and reports the whole seconds that passed. A static map holds the
 * timestamps and a queue holds the keys oldest first, so the oldest keys can be evicted once the
 * queue exceeds maxSize.
 */
package com.tencent.cache;

import android.content.Context;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * 有时间记录的key缓存,用以计时
 * 例如：
 * 1.开始，put(key1),将此key放入缓存队列中
 * 2.结束，get(Key1)，从缓存取出此key，计算其在缓存中存活的时间
 */
public class TimedKeyCache {
    private static ConcurrentHashMap timestamps = new ConcurrentHashMap();
    //用以存储key的队列，以支持过期算法,此队列是入队的key是按时间先后排序的，由LRU算法保证
    private static ConcurrentLinkedQueue keyQueue = new ConcurrentLinkedQueue();
    private static int maxSize = 1024;

    /**
     * 记录一个key
     *
     * @param key key
     */
    public static final void recordKey(Context context, final String key) {
        // 当key存在时，更新缓存并重新排到最后
        timestamps.put(key, System.currentTimeMillis());
        // Removing before re-adding moves a re-recorded key to the tail, keeping the queue oldest
        // first.
        keyQueue.remove(key);
        // 如果当前队列元素数量超过峰值,则删除最早入队的元素
        int overFlowSize = keyQueue.size() - maxSize;
        // Trims oldest keys and their timestamps from the head down to maxSize before the new key
        // is appended.
        for (int i = 0; i < overFlowSize; i++) {
            String oldKey = (String) keyQueue.remove();
            timestamps.remove(oldKey);
        }
        keyQueue.add(key);
    }

    /**
     * 取出一个key并返回其存活的时间, 取出后删除其缓存
     *
     * @param context Context
     * @param key     key
     * @return 返回目标key的存活时间
     */
    public static final long consumeElapsedSeconds(Context context, String key) {
        // Keys that were never recorded, or were already consumed, report 1.
        long elapsedSeconds = 1;
        Long timestamp = (Long) timestamps.remove(key);
        keyQueue.remove(key);
        if (timestamp != null) {
            elapsedSeconds = (System.currentTimeMillis() - timestamp) / 1000;
            // Integer division truncates, so 800 ms gives 0 and is clamped to 1; 2500 ms gives 2.
            elapsedSeconds = elapsedSeconds <= 0 ? 1 : elapsedSeconds;
        }
        return elapsedSeconds;
    }
}
