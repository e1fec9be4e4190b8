/*
 * Content provider that exposes only the local omgid, and returns it through getType rather than
 * query. query, insert, delete and update do nothing, returning null or 0. getType reads the last
 * path segment of the URI as an integer type. For type 1 it loads the stored ids into
 * OmgIdCache.instance when they are absent, and returns localId serialized as JSON.
 */
package com.tencent.omgid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.omgid.store.LocalStore;
import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.util.Logger;

public class OmgidContentProvider extends ContentProvider {

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public String getType(Uri uri) {
        String lastPathSegment = uri.getLastPathSegment();

        Logger.logDebug("uri : " + lastPathSegment);
        Context context = getContext();
        // An empty string is returned for every failure or unsupported case, so a caller cannot
        // tell an error from a missing id.
        if (context.getApplicationContext() == null) {
            Logger.logError("getType , context is null");
            return "";
        }

        if (TextUtils.isEmpty(lastPathSegment)) {
            return "";
        }

        try {
            // A non-numeric segment throws NumberFormatException, which is caught below and yields
            // "".
            int type = Integer.parseInt(lastPathSegment);

            // 仅支持类型 1: 本地 omgid
            if (type == 1) {
                if (OmgIdCache.instance == null) {
                    // restore is false, so a read through the provider never rewrites missing
                    // copies.
                    LocalStore.getInstance(getContext()).loadLocalOmgid(getContext(), false);
                }

                if (OmgIdCache.instance == null) {
                    return "";
                }

                if (OmgIdCache.instance.localId != null) {
                    // Returns the IdItem JSON text, such as {"id":...,"tm":...,"type":0}.
                    return OmgIdCache.instance.localId.toString();
                }

            } else {
                Logger.logWarn("not support type " + lastPathSegment);
            }

        } catch (Throwable e) {
            Logger.logErrorWithThrowable("getType", e);
        }

        return "";
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
