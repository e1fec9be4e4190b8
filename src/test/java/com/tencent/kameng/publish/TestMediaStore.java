/*
 * An in-memory SQLite ContentProvider registered under MediaStore.AUTHORITY, with two tables,
 * images and video, that share one column set. Each operation picks its table from the URI's
 * second path segment and passes everything else straight to SQLite, so selection, projection and
 * sort order behave as plain SQL. install must run before any ContentResolver call on media URIs.
 */
package com.tencent.kameng.publish;

import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;

/**
 * 宿主的部分: Robolectric 里没有系统的媒体库, 测试用这个 ContentProvider 充当 MediaStore (authority "media"),
 * 图片和视频各一张表, 测试经 ContentResolver 插入行。
 */
public class TestMediaStore extends ContentProvider {

    /**
     * Column names match the MediaStore names the tests write; _id is AUTOINCREMENT, so each
     * insert gets a new, increasing id.
     */
    private static final String COLUMNS = "(_id INTEGER PRIMARY KEY AUTOINCREMENT, _data TEXT, bucket_id TEXT, "
            + "bucket_display_name TEXT, _display_name TEXT, _size INTEGER, date_modified INTEGER, mime_type TEXT, "
            + "width INTEGER, height INTEGER, orientation INTEGER, duration INTEGER)";

    private SQLiteDatabase db;

    /** 注册到 "media" 下 */
    public static void install() {
        Robolectric.setupContentProvider(TestMediaStore.class, MediaStore.AUTHORITY);
    }

    @Override
    public boolean onCreate() {
        // A null path gives an in-memory database, so rows live only as long as this provider
        // instance.
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE images " + COLUMNS);
        db.execSQL("CREATE TABLE video " + COLUMNS);
        return true;
    }

    /** content://media/external/images/media -> images, .../video/media -> video */
    private static String table(Uri uri) {
        return uri.getPathSegments().get(1);
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return db.query(table(uri), projection, selection, selectionArgs, null, null, sortOrder);
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        // SQLite's insert returns the new row id, or -1 on failure, and that number is appended to
        // the given URI.
        return ContentUris.withAppendedId(uri, db.insert(table(uri), null, values));
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return db.delete(table(uri), selection, selectionArgs);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return db.update(table(uri), values, selection, selectionArgs);
    }

    @Override
    public String getType(Uri uri) {
        // No MIME type is reported for any URI.
        return null;
    }
}
