/*
 * Supplies the shared query filter and sort order for media loaders, and declares deliver as the
 * single output of a typed result. The selection "_size > ?" with argument "0" drops rows whose
 * size is zero. Rows are ordered by modification date, newest first.
 */
package com.tencent.kameng.publish.loader;

import android.provider.MediaStore;

public abstract class MediaLoader<T> extends CursorCallback {

    @Override
    public String getSelection() {
        return "_size > ?";
    }

    @Override
    public String[] getSelectionArgs() {
        return new String[]{"0"};
    }

    @Override
    public String getSortOrder() {
        return MediaStore.Files.FileColumns.DATE_MODIFIED + " DESC";
    }

    public abstract void deliver(T results);

}
