/*
 * Holds one decoded ID record, parsed from JSON text, and checks whether its id has the accepted
 * form for its type.
 */
package com.tencent.c.a.deviceid;

import android.text.TextUtils;

import com.tencent.stat.util.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class IdRecord {
	
	public String id;
	public int retryAfter = 0;
	public long time;
	public int type;
	
	public boolean isValid() {
		return SdkUtils.isValidId(this.id, this.type, true);
	}
	
	/**
	 * Returns null for empty input, for JSON that cannot be parsed, or when "id" is missing or
	 * null. If a later field such as "ra" has the wrong type, the exception stops parsing and the
	 * record is returned with only the fields read so far; unread fields keep their defaults
	 * (retryAfter 0, time 0, type 0).
	 */
	public static IdRecord parse(String value) {
		IdRecord record = null;
		
		if(!TextUtils.isEmpty(value)) {
			try {
				JSONObject object = new JSONObject(value);
				if(!object.isNull("id")) {
					record = new IdRecord();
					record.id = object.getString("id");
				} else {
					return null;
				}
				if(!object.isNull("ra")) {
					record.retryAfter = object.getInt("ra");
				}
				if(!object.isNull("tm")) {
					record.time = object.getLong("tm");
				}
				if(!object.isNull("type")) {
					record.type = object.getInt("type");
				}
			} catch(JSONException e) {
				Logger.logException("parse", e);
			}
		}
		return record;
	}
}
