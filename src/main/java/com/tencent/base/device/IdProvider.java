/*
 * Reads an ID through IdReader once and caches it in a static field; if the read throws or gives
 * an empty result, it caches "0", so later calls never retry.
 */
package com.tencent.base.device;

import android.content.Context;
import android.text.TextUtils;

import com.idsource.core.util.IdReader;

public class IdProvider {

    private static String cachedId = "";

    /**
     * synchronized so concurrent first calls do not both reach IdReader or race on cachedId.
     */
    public synchronized static String getCachedId(Context ctx) {
        if (TextUtils.isEmpty(cachedId)) {
            try {
                cachedId = IdReader.readId(ctx);
            } catch (Exception e) {
                //ignore
            }

            if (TextUtils.isEmpty(cachedId)) {
                cachedId = "0";
            }

        }
        return cachedId;
    }

}
