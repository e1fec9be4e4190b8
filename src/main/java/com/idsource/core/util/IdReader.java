/*
 * Reads the locally stored id record of type 0 through IdManager and returns an empty string when
 * no record exists; a record whose id field is null yields null.
 */
package com.idsource.core.util;

import android.content.Context;

import com.tencent.c.a.deviceid.IdManager;
import com.tencent.c.a.deviceid.IdRecord;

/**
 * 读本机保存的设备 id（omgid），没有时返回空串
 */
public class IdReader {

    public static String readId(Context context) {
        IdRecord record = IdManager.getInstance(context).getId(0);
        return record == null ? "" : record.id;
    }
}
