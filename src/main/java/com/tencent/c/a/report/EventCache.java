/*
 * Hands out whole batches in FIFO order from a deque, each batch holding at most the configured
 * maximum number of events.
 */
package com.tencent.c.a.report;

import com.tencent.odk.Config;
import com.tencent.stat.util.Logger;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;

/**
 * 按批次缓存事件
 */

public class EventCache {

    private ArrayDeque batches = new ArrayDeque(10);
    /**
     * 总共的事件数量
     */
    private int size = 0;
    /**
     * 上一批次的size 是到达最大值之后插入一个新的
     */
    private int lastBatchSize = 0;

    private int maxBatchSize = Config.getMaxBatchSize();

    public EventCache() {

    }

    public void add(Object event) {
        if (event == null) {
            return;
        }
        List batch = null;
        // A new batch starts when the last one is full or the cache is empty; with a maximum of 3,
        // adds one to three go into one list and the fourth add opens a second.
        if (lastBatchSize >= maxBatchSize || size == 0) {
            lastBatchSize = 1;
            batch = new ArrayList(maxBatchSize);
            batches.add(batch);
        } else {
            lastBatchSize++;
            batch = (List) batches.getLast();
        }
        size++;
        batch.add(event);
        Logger.debug("insert cache : " + event.toString() + " , current size :" + size + " , list count : " + batches.size() + " , last list size : " + lastBatchSize);

    }

    public List takeBatch() {
        List batch = null;
        if (batches.size() == 0) {
            return null;
        }
        batch = (List) batches.pop();
        size -= batch.size();
        // Resetting once the deque empties lets the next add open a fresh batch instead of reusing
        // a counter from a batch already handed out.
        if (batches.size() == 0) {
            lastBatchSize = 0;
        }
        return batch;
    }

    public int getSize() {
        return size;
    }


}
