/*
 * Keeps unsent error reports in a SQLite table and feeds them back for resending. getInstance
 * creates one store per process, checks the database and only then enables it; while it is
 * disabled, save, deleteRecord and loadNext do nothing. A repeated md5 bumps a times counter
 * instead of adding a row, and the table is trimmed once it holds over 5000 rows. loadNext and
 * markFailed maintain reportedIds so a row being resent is not handed out twice. onReportSuccess
 * starts the next resend after each success.
 */
package com.tencent.exception.report;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteFullException;
import android.database.sqlite.SQLiteOpenHelper;

import com.tencent.cache.DeviceInfoUtil;
import com.tencent.stat.util.AsyncTaskRunner;
import com.tencent.stat.util.IoUtil;
import com.tencent.stat.util.Logger;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 负责持久化未发送的错误，并读取以前发送失败的错误以便重新发送
 *
 */
public class ExceptionStore extends SQLiteOpenHelper {
    private static volatile ExceptionStore instance = null;
    private SQLiteDatabase database;
    /**
     * Set only by init after the database check passes; save, deleteRecord and loadNext return
     * early while it is false.
     */
    private volatile Boolean enabled = false;
    /**
     * Tracks the row count in memory so the 5000-row limit is checked without a query;
     * countExceptions sets it, and each insert and delete adjusts it.
     */
    private AtomicLong storedCount = new AtomicLong(0);
    /**
     * Static because deleteDb needs it while init is still running; set from the uin in
     * getInstance.
     */
    private static String databaseName;
    /**
     * Ids handed out by loadNext that markFailed has not released; hasException and loadNext skip
     * them.
     */
    private Set reportedIds = new HashSet(100);
    // 本进程已发送过的错误（md5），同样的错误只发一次，再出现只记到库里
    final Set reportedMd5s = new HashSet();

    private ExceptionStore(Context context, String databaseName) {
        super(context, databaseName, null, 1);
    }

    /**
     * Uses double-checked locking on a volatile field, and the instance is published only after
     * init has run. Later calls ignore the context, which is why callers may pass null once the
     * store exists.
     */
    public static ExceptionStore getInstance(Context context) {
        if (instance == null) {
            synchronized (ExceptionStore.class) {
                if (instance == null) {
                    databaseName = buildDbName(context);
                    ExceptionStore temp = new ExceptionStore(
                            context, buildDbName(context));
                    temp.init(context);
                    instance = temp;
                }
            }
        }
        return instance;

    }

    /**
     * If the full check fails, the database file is deleted and reopened without the row test; if
     * even opening fails, the store stays disabled. Once enabled, rows from other sdk versions are
     * purged, the count is loaded and the table is trimmed if needed.
     */
    private void init(Context context) {
        if (!checkDb(false)) {
            deleteDb(context);
            boolean writeable = checkDb(true);
            if (!writeable) {
                return;
            }
        } else {
            if (database == null) {
                return;
            }
        }
        enabled = true;
        deleteOldSdk("5.1.9.008");
        countExceptions();
        if (storedCount.get() > 5000) {
            trimOldest();
        }

    }

    /**
     * The file name includes the uin, so each uin value gets its own database.
     */
    private static String buildDbName(Context context) {
        String uin = DeviceInfoUtil.getUin(context);
        return "odk_" + uin + "_exception.db";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table if not exists exception"
        		+ "(_id INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, " 
        		+ "content TEXT,md5 TEXT, last_occur_time LONG, occur_times INTEGER, sdk_version TEXT, " 
        		+ "status INTEGER, times INTEGER)");
        
        // Only the index on last_occur_time is kept, the column trimOldest orders by.
        db.execSQL("DROP INDEX IF EXISTS md5_idx");
        db.execSQL("CREATE INDEX if not exists occur_time_idx ON exception(last_occur_time)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqlitedatabase, int oldVersion,
            int newVersion) {
    }

    /**
     * A downgrade drops the table and its indexes and recreates them, losing every stored report;
     * the helper opens at version 1 and onUpgrade does nothing.
     */
    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS exception");
        db.execSQL("DROP INDEX IF EXISTS occur_time_idx");
        db.execSQL("DROP INDEX IF EXISTS md5_idx");
        onCreate(db);
    }

    protected void save(ExceptionRecord record) {
        if (!enabled) {
            return;
        }
        // A row with the same md5 gets its times and last occurrence updated instead of a second
        // row being inserted.
        if (hasException(record)) {
            updateRecord(record);
            return;
        }
        ContentValues values = buildValues(record);
        long rowId = database.insert("exception", null, values);
        // insert returns -1 on failure, so the count grows only for rows actually written.
        if (rowId != -1) {
            storedCount.getAndIncrement();
            Logger.debug("save exception " + record + " successful");
        } else {
            Logger.debug("save exception " + record + " failed");
        }
        if (storedCount.get() > 5000) {
            trimOldest();
        }
    }

    private void updateRecord(ExceptionRecord record) {
        ContentValues updateValues = new ContentValues();
        // Adds one to the times read by hasException; e.g. a row at 3 becomes 4 and takes the
        // current time as its last occurrence.
        updateValues.put("times", record.getTimes() + 1);
        updateValues.put("last_occur_time", System.currentTimeMillis());
        int update = database.update("exception", updateValues, "_id=" + record.getId(), null);
        Logger.debug("update exception sending where _id = " + record.getId() + " md5 : "
                + record.getMd5() + " times " + updateValues.getAsInteger("times")
                + " " + (update == 0 ? " failed " : " successful"));
    }

    /**
     * Finds a row with the record's md5 whose id is not in reportedIds and copies its id and times
     * into the record. A query error counts as not found, so save then inserts a new row.
     */
    private boolean hasException(ExceptionRecord record) {
        Cursor query = null;
        try {
            query = database.query("exception", new String[] {
                "_id", "times"
            }, "md5=? ", new String[] {
                record.getMd5()
            }, null, null, null);
            if (IoUtil.moveToFirst(query)) {
                do {
                    long long1 = query.getLong(query.getColumnIndex("_id"));
                    if (!reportedIds.contains(long1)) {
                        record.setId(long1);
                        record.setTimes(query.getInt(query.getColumnIndex("times")));
                        return true;
                    }
                } while (query.moveToNext());
                return false;
            }
        } catch (Throwable t) {
            Logger.logError("localHasThisException", t);
            return false;
            
        } finally {
            IoUtil.closeCursor(query);
        }
        return false;
    }

    private ContentValues buildValues(ExceptionRecord record) {
        ContentValues values = new ContentValues();
        values.put("content",
                record.getContent());
        values.put("md5", record.getMd5());
        values.put("last_occur_time",
                record.getTime());
        values.put("times",
                record.getTimes());
        values.put("sdk_version",
                "5.1.9.008");
        values.put("status", NORMAL);
        return values;
    }

    protected long countExceptions() {
        long count = DatabaseUtils.queryNumEntries(database, "exception");
        storedCount.set(count);
        Logger.debug("there has " + count + " exception");
        return count;
    }

    protected void deleteOldSdk(String sdkVersion) {
        int deleteCount = database.delete("exception",
                "sdk_version !=? ",
                new String[] {
                    sdkVersion
                });
        // Subtracting the deleted rows keeps storedCount in step without a recount.
        storedCount.getAndAdd(-deleteCount);
        Logger.debug("delete last sdk exception " + deleteCount);
    }

    public void trimOldest() {
        // The subquery takes the last_occur_time of the 501st oldest row (offset 500), and every
        // row at or before that time is deleted. With 5001 rows at least 501 go, more on ties;
        // with 500 rows or fewer the subquery yields NULL and nothing is deleted.
        int deleteCount = database.delete("exception",
                "last_occur_time <= (select last_occur_time from exception order by last_occur_time asc limit 500 , 1)",
                null);
        Logger.debug("delete too old exception " + deleteCount);
        storedCount.getAndAdd(-deleteCount);
    }

    public void deleteRecord(ExceptionRecord record) {
        if (!enabled) {
            return;
        }
        
        long recordId = record.getId();
        int deleteCount = database.delete("exception", "_id=" + recordId, null);
        storedCount.getAndAdd(-deleteCount);
        Logger.debug("delete exception " + record.getId() + (deleteCount == 0 ? " failed" : " successful"));
    }

    public ExceptionRecord loadNext() {
        if (!enabled) {
            return null;
        }
        String limit;
        // With no ids tracked one row is enough; otherwise the limit is twice the tracked count,
        // e.g. 3 ids give limit 6, so the scan can step past rows already handed out. The query
        // has no ORDER BY, so SQLite picks the row order.
        if (reportedIds.size() == 0) {
            limit = "1";
        } else {
            limit = String.valueOf(reportedIds.size() * 2);
        }
        Cursor cursor = null;
        ExceptionRecord errorReport = null;
        try {
            cursor = database.query("exception", null, null, null, null, null,
                    null, limit);

            if (IoUtil.moveToFirst(cursor)) {
                do {
                    long id = cursor.getLong(cursor.getColumnIndex("_id"));
                    if (!reportedIds.contains(id)) {
                        errorReport = new ExceptionRecord();
                        errorReport.setId(id);
                        errorReport.setContent(cursor.getString(cursor
                                .getColumnIndex("content")));
                        errorReport.setTime(cursor.getLong(cursor
                                .getColumnIndex("last_occur_time")));
                        String md5 = cursor.getString(cursor
                                .getColumnIndex("md5"));
                        errorReport.setMd5(md5);
                        errorReport.setTimes(cursor.getInt(cursor
                                .getColumnIndex("times")));
                        // Claiming the id keeps later loadNext and hasException calls off this row
                        // until markFailed releases it.
                        reportedIds.add(id);
                        Logger.debug("get one exception id :"
                                + id + " md5: " +md5);
                        return errorReport;
                    }
                } while (cursor.moveToNext());
            }
        } catch(Throwable t) {
            Logger.logError("getOneStoredException", t);
            return null;
        } finally {
            IoUtil.closeCursor(cursor);
        }
        return errorReport;
    }


    // 发送成功一条后，接着补发库里的下一条
    public void onReportSuccess() {
        AsyncTaskRunner.execute(new SendStoredExceptionTask(this));
    }

    /**
     * Releases the id so loadNext can hand the row out again; the row itself stays in the table.
     */
    public void markFailed(ExceptionRecord record) {
    	
        long id = record.getId();
        Logger.debug("exception id :" + record.getId() + " send failed ");
        reportedIds.remove(id);
    }


    /**
     * Closes any open handle before deleting the file named by databaseName.
     */
    private void deleteDb(Context context) {
        if (database != null && database.isOpen()) {
            database.close();
            database = null;
        }
        
        context.deleteDatabase(databaseName);
    }

    private static final int NORMAL = 2;
    /**
     * With skipValidateRows the check only opens a writable database. Otherwise a test row is
     * inserted and deleted inside a transaction, and a failed insert, a failed delete or any error
     * fails the check. A full disk still returns true, so init keeps the existing database.
     */
    private boolean checkDb(boolean skipValidateRows) {
        boolean checkOk = true;
        try {
            database = getWritableDatabase();
        } catch (Throwable t) {
            Logger.logError("checkDbStatus", t);
            return false;
        }
        if (skipValidateRows) {
            return true;
        }
        try {
            ContentValues values = new ContentValues();
            values.put("content", "test");
            values.put("md5", "test");
            values.put("last_occur_time", System.currentTimeMillis());
            values.put("times", 1);
            values.put("sdk_version", "5.1.9.008");
            values.put("status", NORMAL);
            database.beginTransaction();
            long insertOrThrow = database.insertOrThrow("exception", null,
                    values);
            int delete = database.delete("exception", "md5 = ?",
                    new String[] {
                        "test"
                    });
            database.setTransactionSuccessful();
            if (insertOrThrow <= 0 || delete <= 0) {
                return false;
            }

            Logger.info("db check ok");
        } 
        catch (SQLiteFullException e) {
            Logger.error("db is full");
            return true;
        }catch (Throwable t) {
            Logger.logError("checkDbStatus", t);
            checkOk = false;
            return checkOk;
        } finally {
            try {
                // Runs on every path out of the test block, including the early returns; a failure
                // here is only logged.
                database.endTransaction();
            } catch (Exception e) {
                Logger.logWarning("checkDbStatus endTransaction", e);
            }
        }
        return checkOk;
    }

}
