/*
 * Base for cursor-loader callbacks: subclasses must handle the finished cursor, while onReset does
 * nothing unless overridden.
 */
package com.tencent.kameng.publish.loader;

import android.database.Cursor;
import android.support.v4.content.Loader;

import com.tencent.kameng.publish.query.MediaQuery;

public abstract class CursorCallback implements MediaQuery {
    public abstract void onLoadFinished(Loader<Cursor> loader, Cursor cursor);

    public void onReset() {
    }
}
