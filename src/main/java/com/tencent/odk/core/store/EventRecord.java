/*
 * In-memory copy of one event row, matching EventDatabase's columns. id stays negative until
 * EventDatabase.insert assigns the row id through the package-private setId. value has only its
 * accessors and is not written to the table. getName pulls the "ei" field from the payload JSON,
 * and toString uses it for logging.
 */
package com.tencent.odk.core.store;

import org.json.JSONObject;

/**
 * 一条待上报的事件：payload 是事件的 JSON 文本
 */
public class EventRecord {

    /**
     * Values of the status column: loadUnsent selects rows with 1 and marks them 2.
     */
    public static final int STATUS_UNSENT = 1;
    public static final int STATUS_SENDING = 2;

    private long id;
    private String payload;
    private int status;
    private int sendCount;
    private long timestamp;
    private long value;

    public EventRecord(long id, String payload, int status, int sendCount, long timestamp) {
        this.id = id;
        this.payload = payload;
        this.status = status;
        this.sendCount = sendCount;
        this.timestamp = timestamp;
    }

    public long getId() {
        return id;
    }

    void setId(long id) {
        this.id = id;
    }

    public String getPayload() {
        return payload;
    }

    public int getStatus() {
        return status;
    }

    public int getSendCount() {
        return sendCount;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public long getValue() {
        return value;
    }

    public void setValue(long value) {
        this.value = value;
    }

    // 事件 id（payload 里的 "ei"），不是 JSON 时就是 payload 本身
    public String getName() {
        try {
            return new JSONObject(payload).optString("ei", payload);
        } catch (Exception e) {
            return payload;
        }
    }

    @Override
    public String toString() {
        return id + ":" + getName();
    }
}
