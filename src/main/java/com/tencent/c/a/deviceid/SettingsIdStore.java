/*
 * Reads the encoded ID from Settings.System, but only below API 23 and only when WRITE_SETTINGS is
 * granted.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.tencent.stat.util.Logger;

public class SettingsIdStore extends IdStore {
	
	public SettingsIdStore(Context context) {
		super(context);
	}
	
	@Override
	protected boolean isAvailable() {
		// From API 23 on, this store reports itself unavailable, so IdStore returns null without
		// reading.
		if(Build.VERSION.SDK_INT >= 23) {
			return false;
		}
		return SdkUtils.hasPermission(this.context, "android.permission.WRITE_SETTINGS");
	}
	
	@Override
	protected String readRaw(int pos) {
		Logger.debug("read mid type " + pos + "  from Settings.System");
		String id = "";
		try {
			// Settings.System.getString returns null for a missing key, which makes getIdRecord
			// return null.
			id = Settings.System.getString(context.getContentResolver(), getKeyName(pos));
		} catch (Throwable e) {
			//ignore
		}
		return id;
	}
}
