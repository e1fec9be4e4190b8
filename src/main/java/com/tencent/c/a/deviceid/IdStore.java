/*
 * Base for one place an ID is stored: a subclass supplies the raw read and an availability check,
 * and getIdRecord chains them with RC4/Base64 decoding and JSON parsing. A null from readRaw or an
 * unavailable store yields a null record.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.os.Build;

public abstract class IdStore {
	
	protected Context context;
	
	protected abstract String readRaw(int pos);
	
	protected abstract boolean isAvailable();
	
	protected IdStore(Context context) {
		this.context = null;
		
		this.context = context;
	}
	
	private String readStoredId(int type) {
		return isAvailable() ? this.decodeValue(this.readRaw(type)) : null;
	}
	
	public IdRecord getIdRecord(int pos) {
		IdRecord idRecord = null;
		String record = readStoredId(pos);
		if(null != record) {
			idRecord = IdRecord.parse(record);
		}
		return idRecord;
	}
	
	protected String decodeValue(String encoding) {
		return SdkUtils.decodeString(encoding);
	}
	
	/**
	 * Position 1 uses its own decoded key name suffixed with "_" and Build.ID, so that entry is
	 * tied to the build; every other position shares a single key name.
	 */
	protected String getKeyName(int pos) {
		String s = null;
		if(pos == 1) {
			s = SdkUtils.decodeString("4kU51lpn/yhGrnX5oOksmQnkX/4Q") + "_" + Build.ID;
		} else {
			s = SdkUtils.decodeString("4kU5z1V96TJUomD1vOU9lgj9Tw==");
		}
		return s;
	}
}
