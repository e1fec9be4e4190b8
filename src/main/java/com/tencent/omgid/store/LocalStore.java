/*
 * Keeps the omgid and otherid on disk in two copies and loads them into OmgIdCache.instance. write
 * encodes the IdItem JSON with Utils.encodeString and puts it in the default SharedPreferences. It
 * also writes a file under .omgid/dirs in the app's external files directory when storage is
 * mounted. read prefers the preferences copy, falls back to the file, and can rewrite both copies
 * when either is empty. A separate omgid_kv preferences file, reached through KeyValueStore, holds
 * the last check time.
 */
package com.tencent.omgid.store;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.omgid.identity.OmgIdCache;
import com.tencent.omgid.util.Logger;
import com.tencent.omgid.util.Utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;

/**
 * omgid 的本地存储：加密后同时写在默认 SharedPreferences 和外部存储 .omgid/dirs/ 下，
 * 读时任一处有即可，并补回丢失的那一份（c.a.deviceid.IdManager 读的也是这两处）
 */
public class LocalStore {

    /**
     * Base keys, used both as preference keys and as file names; keyName adds Build.ID to the
     * otherid key.
     */
    private static final String OMGID_KEY = "__OMG_DEVICE_INFO__";
    private static final String OTHERID_KEY = "__OTHER_DEVICE_INFO__";

    private static volatile LocalStore instance;

    private final Context context;
    private final KeyValueStore keyValueStore;

    private LocalStore(Context context) {
        this.context = context;
        this.keyValueStore = new KeyValueStore(context.getSharedPreferences("omgid_kv", Context.MODE_PRIVATE));
    }

    public static LocalStore getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalStore.class) {
                if (instance == null) {
                    // Keeps the application context when one exists, so the singleton does not
                    // hold a shorter-lived context.
                    instance = new LocalStore(context.getApplicationContext() == null ? context : context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public KeyValueStore getKeyValueStore() {
        return keyValueStore;
    }

    public long getLastCheckTime() {
        // Returns 0 when no check time has ever been saved.
        return keyValueStore.getLong("last_check_time", 0L);
    }

    public void saveLastCheckTime(long time) {
        keyValueStore.putLong("last_check_time", time);
    }

    /**
     * 读本地保存的 omgid / otherid 到 OmgIdCache.instance；restore 为 true 时把只剩一处的补写回另一处
     */
    public synchronized void loadLocalOmgid(Context ctx, boolean restore) {
        OmgIdCache.IdItem omgid = read(keyName(0), restore);
        // Without a local omgid the cache is left unchanged, even when an otherid is stored.
        if (omgid == null) {
            return;
        }
        // The otherid may be null here; the cache then has a local id only.
        OmgIdCache.instance = new OmgIdCache(omgid, read(keyName(1), restore));
    }

    /**
     * 服务器返回的 id 存到本地并更新内存
     */
    public synchronized void saveOmgid(String omgid, String otherId) {
        long now = System.currentTimeMillis();
        OmgIdCache.IdItem local = new OmgIdCache.IdItem(omgid, now, 0);
        // An empty otherid writes nothing for type 1, so an earlier stored otherid stays on disk
        // while the cache gets a null remoteId.
        OmgIdCache.IdItem remote = TextUtils.isEmpty(otherId) ? null : new OmgIdCache.IdItem(otherId, now, 1);
        write(keyName(0), local);
        if (remote != null) {
            write(keyName(1), remote);
        }
        OmgIdCache.instance = new OmgIdCache(local, remote);
    }

    private OmgIdCache.IdItem read(String key, boolean restore) {
        String inPrefs = getPrefs().getString(key, null);
        String inFile = readFile(key);
        // A preferences copy that is missing or does not parse falls through to the file copy.
        OmgIdCache.IdItem item = OmgIdCache.IdItem.parse(Utils.decodeString(inPrefs));
        if (item == null) {
            item = OmgIdCache.IdItem.parse(Utils.decodeString(inFile));
        }
        // Emptiness is tested on the raw text, so a present but unparsable copy does not count as
        // missing. Example: the preferences copy is valid and the file is absent, so the item
        // comes from preferences, and restore rewrites the preferences copy and creates the file.
        if (item != null && restore && (TextUtils.isEmpty(inPrefs) || TextUtils.isEmpty(inFile))) {
            Logger.logDebug("restore local " + key);
            write(key, item);
        }
        return item;
    }

    private void write(String key, OmgIdCache.IdItem item) {
        String encoded = Utils.encodeString(item.toString());
        // commit writes synchronously, unlike KeyValueStore's apply; the file copy is written
        // after it.
        getPrefs().edit().putString(key, encoded).commit();
        File file = getFile(key);
        // Without mounted external storage, only the preferences copy is kept.
        if (file == null) {
            return;
        }
        FileOutputStream out = null;
        try {
            // Creates .omgid/dirs on first use; FileOutputStream replaces any earlier content of
            // the file.
            file.getParentFile().mkdirs();
            out = new FileOutputStream(file);
            out.write(encoded.getBytes("UTF-8"));
        } catch (Throwable e) {
            Logger.logWarningWithError("write " + key, e);
        } finally {
            Utils.closeQuietly(out);
        }
    }

    private String readFile(String key) {
        File file = getFile(key);
        if (file == null || !file.exists()) {
            return null;
        }
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            // The buffer is sized to the file length and filled by one read; an empty file gives
            // count 0 or -1 and returns null.
            byte[] buffer = new byte[(int) file.length()];
            int count = in.read(buffer);
            return count <= 0 ? null : new String(buffer, 0, count, "UTF-8");
        } catch (Throwable e) {
            Logger.logWarningWithError("read " + key, e);
            return null;
        } finally {
            Utils.closeQuietly(in);
        }
    }

    private SharedPreferences getPrefs() {
        // Uses the default preferences, not omgid_kv, so the ids sit beside the host app's default
        // preferences.
        return PreferenceManager.getDefaultSharedPreferences(context);
    }

    private File getFile(String key) {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return null;
        }
        File root = context.getExternalFilesDir("");
        // A null external files directory disables the file copy, just as unmounted storage does.
        return root == null ? null : new File(root, ".omgid/dirs/" + key);
    }

    // 与 c.a.deviceid.IdStore.getKeyName 相同：类型 1 带上 Build.ID
    private static String keyName(int type) {
        // Type 0 maps to __OMG_DEVICE_INFO__, and type 1 maps to __OTHER_DEVICE_INFO__ followed by
        // "_" and Build.ID. A change of Build.ID therefore points to a new key, and the old
        // otherid is no longer read.
        return type == 1 ? OTHERID_KEY + "_" + Build.ID : OMGID_KEY;
    }
}
