/*
 * CursorLoader whose URI, projection, selection, selection arguments and sort order are all read
 * from one MediaQuery once, at construction time.
 */
package com.tencent.kameng.publish.loader2;

import android.content.Context;
import android.support.v4.content.CursorLoader;

import com.tencent.kameng.publish.query.MediaQuery;

public class MediaCursorLoader extends CursorLoader {
    public MediaCursorLoader(Context context, MediaQuery query) {
        super(context);
        setProjection(query.getProjection());
        setUri(query.getUri());
        setSelection(query.getSelection());
        setSelectionArgs(query.getSelectionArgs());
        setSortOrder(query.getSortOrder());
    }
}
