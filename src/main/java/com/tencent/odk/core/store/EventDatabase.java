/*
 * SQLite store for report events not yet sent, keyed by an autoincrement event_id with a status of
 * unsent or sending. New records enter through insert, which assigns row ids to records whose id
 * is negative. loadUnsent claims a batch of unsent rows by marking them sending, and flush posts
 * that batch with a BatchSendTask; deleteEvents removes rows, and saveEvents resets them by id.
 * When getInstance first builds the singleton, it turns rows left in sending back to unsent. Most
 * methods lock the instance; flush and cleanUp's final step take the lock only through loadUnsent.
 */
package com.tencent.odk.core.store;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.c.a.report.BatchSendTask;
import com.tencent.odk.Config;
import com.tencent.stat.util.HttpUtils;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.util.ArrayList;
import java.util.List;

/**
 * 未发送事件的本地库（SQLite）：发送失败或无网络时存下，有网时成批补发
 */
public class EventDatabase extends SQLiteOpenHelper {

    private static final String TABLE = "events";
    // 超过这个时间还没发出去的事件清理掉
    private static final long MAX_AGE = 7 * 24 * 60 * 60 * 1000L;

    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built instance.
     */
    private static volatile EventDatabase instance;

    private final Context context;

    private EventDatabase(Context context) {
        super(context, "odk_events.db", null, 1);
        this.context = context;
    }

    public static EventDatabase getInstance(Context context) {
        if (instance == null) {
            synchronized (EventDatabase.class) {
                if (instance == null) {
                    // Prefers the application context so the singleton does not keep a
                    // shorter-lived context alive.
                    EventDatabase db = new EventDatabase(context.getApplicationContext() == null ? context : context.getApplicationContext());
                    // Runs before instance is assigned, so no caller can load rows still marked
                    // sending from an earlier run.
                    db.resetSending();
                    instance = db;
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // Column order matters: loadUnsent reads by index, with event_id 0, content 1, status 2,
        // send_count 3 and timestamp 4.
        db.execSQL("create table if not exists " + TABLE
                + "(event_id INTEGER PRIMARY KEY AUTOINCREMENT, content TEXT, status INTEGER, send_count INTEGER, timestamp LONG)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    // 上次进程退出时正在发送的事件重新算作未发送
    private synchronized void resetSending() {
        ContentValues values = new ContentValues();
        values.put("status", EventRecord.STATUS_UNSENT);
        getWritableDatabase().update(TABLE, values, "status=" + EventRecord.STATUS_SENDING, null);
    }

    /**
     * 正在发送的事件先落库（sync 时记为发送中），发送成功后删除，失败后改回未发送
     */
    public synchronized void insertEvents(List events, boolean sync) {
        // With sync true the rows are stored as sending, so a concurrent flush through loadUnsent
        // will not pick them up. Records that already have an id are skipped by insert.
        insert(events, sync ? EventRecord.STATUS_SENDING : EventRecord.STATUS_UNSENT);
    }

    // 内存缓存里的一批事件落库，等下次发送
    public synchronized void save(List events, boolean sync) {
        // A null list is ignored; the sync flag has no effect here, and rows are always stored as
        // unsent.
        if (events == null) {
            return;
        }
        insert(events, EventRecord.STATUS_UNSENT);
    }

    /**
     * 发送失败：库里的事件改回未发送并记一次失败，还没入库的存进去
     */
    public synchronized void saveEvents(List events) {
        SQLiteDatabase db = getWritableDatabase();
        List fresh = new ArrayList();
        for (Object item : events) {
            EventRecord record = (EventRecord) item;
            // A negative id means the record has no row yet; these records are inserted together
            // after the loop.
            if (record.getId() < 0) {
                fresh.add(record);
                continue;
            }
            // send_count is incremented in SQL, so it counts failures only for stored rows; new
            // rows keep the sendCount held in memory.
            db.execSQL("update " + TABLE + " set status=?, send_count=send_count+1 where event_id=?",
                    new Object[]{EventRecord.STATUS_UNSENT, record.getId()});
        }
        insert(fresh, EventRecord.STATUS_UNSENT);
    }

    public synchronized void deleteEvents(List events) {
        SQLiteDatabase db = getWritableDatabase();
        for (Object item : events) {
            EventRecord record = (EventRecord) item;
            // Records with a negative id have no row, so there is nothing to delete.
            if (record.getId() >= 0) {
                db.delete(TABLE, "event_id=" + record.getId(), null);
            }
        }
    }

    // 崩溃时同步写入异常事件
    public synchronized void insertException(String payload) {
        List events = new ArrayList(1);
        // Id -1 makes insert store the record; the current time starts its seven-day MAX_AGE
        // window.
        events.add(new EventRecord(-1L, payload, EventRecord.STATUS_UNSENT, 0, System.currentTimeMillis()));
        insert(events, EventRecord.STATUS_UNSENT);
    }

    public synchronized long getCount() {
        return DatabaseUtils.queryNumEntries(getReadableDatabase(), TABLE);
    }

    /**
     * 把库里未发送的事件成批发出去（每批最多 Config.getMaxBatchSize() 条）
     */
    public void flush() {
        // loadUnsent has already marked these rows sending, so a second concurrent flush receives
        // a different batch or none.
        List events = loadUnsent(Config.getMaxBatchSize());
        if (events.isEmpty()) {
            return;
        }
        // Joins the encoded payloads into a JSON array text; for two events the result is "[a,b]"
        // once the trailing comma is dropped.
        StringBuilder sb = new StringBuilder(1000);
        sb.append("[");
        for (Object item : events) {
            sb.append(IoUtil.encode(((EventRecord) item).getPayload(), 0)).append(',');
        }
        // The list is non-empty here, so there is always a trailing comma to remove.
        sb.deleteCharAt(sb.length() - 1);
        sb.append("]");
        Logger.debug("send " + events.size() + " stored events");
        // The batch is passed on through BatchSendTask; what happens to the sending rows after the
        // upload depends on that task.
        HttpUtils.post(IoUtil.buildUrl(context, events.size()), IoUtil.compress(sb.toString()), new BatchSendTask(context, events));
    }

    /**
     * 删除过期的事件，再补发库里剩下的
     */
    public void cleanUp() {
        synchronized (this) {
            // Deletes rows older than now minus seven days, whatever their status. For example,
            // with now = 1000000000000 the cutoff is 999395200000.
            int count = getWritableDatabase().delete(TABLE, "timestamp<" + (System.currentTimeMillis() - MAX_AGE), null);
            if (count > 0) {
                Logger.debug("delete " + count + " expired events");
            }
        }
        // Called outside the synchronized block, so the lock is not held while the upload is
        // posted.
        flush();
    }

    // 取出未发送的事件并标记为发送中，避免同一条被并发发送两次
    private synchronized List loadUnsent(int limit) {
        List events = new ArrayList();
        SQLiteDatabase db = getWritableDatabase();
        Cursor cursor = null;
        try {
            // Oldest rows first by event_id, with at most limit rows, passed as the SQL LIMIT
            // string.
            cursor = db.query(TABLE, null, "status=" + EventRecord.STATUS_UNSENT, null, null, null, "event_id asc", String.valueOf(limit));
            while (cursor.moveToNext()) {
                // The record's status is set to sending here, not read from column 2, to match the
                // update below.
                events.add(new EventRecord(cursor.getLong(0), cursor.getString(1), EventRecord.STATUS_SENDING,
                        cursor.getInt(3), cursor.getLong(4)));
            }
        } finally {
            IoUtil.closeCursor(cursor);
        }
        // The rows are marked after the cursor is closed, one update per id, all within this
        // synchronized method.
        ContentValues values = new ContentValues();
        values.put("status", EventRecord.STATUS_SENDING);
        for (Object item : events) {
            db.update(TABLE, values, "event_id=" + ((EventRecord) item).getId(), null);
        }
        return events;
    }

    private void insert(List events, int status) {
        if (events == null || events.isEmpty()) {
            return;
        }
        SQLiteDatabase db = getWritableDatabase();
        // A failure before setTransactionSuccessful rolls back every insert in this batch.
        db.beginTransaction();
        try {
            for (Object item : events) {
                EventRecord record = (EventRecord) item;
                // Already-stored records are skipped, so passing the same list again adds no
                // duplicate rows.
                if (record.getId() >= 0) {
                    continue;
                }
                ContentValues values = new ContentValues();
                values.put("content", record.getPayload());
                values.put("status", status);
                values.put("send_count", record.getSendCount());
                values.put("timestamp", record.getTimestamp());
                // SQLiteDatabase.insert returns the new row id, or -1 on error, which leaves the
                // record looking unstored.
                record.setId(db.insert(TABLE, null, values));
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }
}
