package com.tencent.kameng.publish.loader;

import android.database.Cursor;
import android.support.v4.content.e;

import com.tencent.kameng.publish.query.MediaQuery;

public abstract class CursorCallback implements MediaQuery {
    public abstract void onLoadFinished(e<Cursor> loader, Cursor cursor);

    public void onReset() {
    }
}
