/*
 * Describes a content query: URI, projection, selection with arguments, and sort order.
 */
package com.tencent.kameng.publish.query;

import android.net.Uri;

public interface MediaQuery {
    String[] getProjection();

    Uri getUri();

    String getSortOrder();

    String getSelection();

    String[] getSelectionArgs();
}
