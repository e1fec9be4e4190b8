/*
 * Reads the encoded ID from shared preferences, trying the default preferences first and then a
 * preferences file chosen by process.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.tencent.cache.DeviceInfoUtil;
import com.tencent.stat.util.Logger;

class PreferenceIdStore extends IdStore {
	
	private SharedPreferences preferences;
	
	public PreferenceIdStore(Context context) {
		super(context);
		this.preferences = null;
		
		try {
			String packageName = context.getPackageName();
			String exeName = DeviceInfoUtil.getProcessName(context);
			// When the process name differs from the package name, a per-process file such as
			// "pre_omgid_" plus that process name is used; the default preferences remain the
			// fallback after an exception or a null package name.
			if(null != packageName && !packageName.equals(exeName)) {
				// secondary processes use their own preferences file
				this.preferences = context.getSharedPreferences("pre_omgid_" +
						exeName, Context.MODE_PRIVATE);
				return;
			}
		} catch(Exception e) {
			Logger.logException("initPreference error", e);
		}
		
		this.preferences = PreferenceManager.getDefaultSharedPreferences(context);
	}
	
	@Override
	protected String readRaw(int pos) {
		String id = PreferenceManager.getDefaultSharedPreferences(context).
				getString(getKeyName(pos), null);
		// In the main process both reads hit the same default preferences, so the second read only
		// matters in other processes.
		if(TextUtils.isEmpty(id)) {
			id = this.preferences.getString(this.getKeyName(pos), null);
		}
		
		return id;
	}
	
	@Override
	protected boolean isAvailable() {
		return true;
	}
}
