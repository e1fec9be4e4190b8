/*
 * Holds the process-wide id pair in the static instance, which LocalStore replaces with a new
 * object on each load or save. IdItem is one id with its time and type, and it round-trips through
 * JSON. toString writes the keys id, tm and type, and parse reads them back. parse returns null
 * for empty text, invalid JSON or an empty id.
 */
package com.tencent.omgid.identity;

import android.text.TextUtils;

import org.json.JSONObject;

/**
 * 内存里的 omgid（localId，类型 0）和 otherid（remoteId，类型 1）
 */
public class OmgIdCache {

    /**
     * Stays null until LocalStore finds a stored omgid or saves one from the server.
     */
    public static volatile OmgIdCache instance = null;

    public IdItem localId;
    public IdItem remoteId;

    public OmgIdCache(IdItem localId, IdItem remoteId) {
        this.localId = localId;
        this.remoteId = remoteId;
    }

    public static class IdItem {
        public String value;
        public long time;
        public int type;

        public IdItem(String value, long time, int type) {
            this.value = value;
            this.time = time;
            this.type = type;
        }

        // 存储格式 {"id":..,"tm":..,"type":..}，无效时返回 null
        public static IdItem parse(String text) {
            if (TextUtils.isEmpty(text)) {
                return null;
            }
            try {
                JSONObject json = new JSONObject(text);
                String id = json.optString("id");
                // A missing tm or type is read as 0, while a missing id rejects the whole item.
                return TextUtils.isEmpty(id) ? null : new IdItem(id, json.optLong("tm"), json.optInt("type"));
            } catch (Exception e) {
                return null;
            }
        }

        @Override
        public String toString() {
            try {
                JSONObject json = new JSONObject();
                json.put("id", value);
                json.put("tm", time);
                json.put("type", type);
                return json.toString();
            } catch (Exception e) {
                return "";
            }
        }
    }
}
