/*
 * Saves and loads a VersionInfo in a private preferences file, one key per field. save does
 * nothing when the context or info is null. load returns a new object in every case, filled with 0
 * and empty strings for absent keys or a null context, so callers never get null.
 */
package com.tencent.kameng.download;

import android.content.Context;
import android.content.SharedPreferences;

public class UpdateConfigStore {
    public static void save(Context context, VersionInfo info) {
        if (info != null && context != null) {
            SharedPreferences sp = context.getSharedPreferences("app_update_config", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = sp.edit();
            editor.putInt("update_vcode", info.getVersionCode());
            editor.putString("update_vname", info.getVersionName());
            editor.putLong("update_cmpsize_long", info.getCmpSize());
            editor.putString("update_md5", info.getMd5());
            editor.putLong("update_file_length_long", info.getFileLength());
            // apply writes to disk in the background, but a load in the same process right after
            // save still sees the new values.
            editor.apply();
        }
    }

    public static VersionInfo load(Context context) {
        VersionInfo info = new VersionInfo();
        if (context != null) {
            SharedPreferences sp = context.getSharedPreferences("app_update_config", Context.MODE_PRIVATE);
            info.setVersionCode(sp.getInt("update_vcode", 0));
            info.setVersionName(sp.getString("update_vname", ""));
            info.setCmpSize(sp.getLong("update_cmpsize_long", 0));
            info.setFileLength(sp.getLong("update_file_length_long", 0));
            info.setMd5(sp.getString("update_md5", ""));
        }
        return info;
    }

}
