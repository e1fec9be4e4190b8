/*
 * Process-wide lookup of a device ID record across three stores: shared preferences, system
 * settings and a file on external storage. The first IdManager built keeps the context it was
 * given, and each getId call asks the stores in key order and stops at the first valid record.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.util.SparseArray;

public class IdManager {
	
	private static IdManager instance;
	private SparseArray stores;
	
	private IdManager(Context context) {
		this.stores = null;
		this.stores = new SparseArray(3);
		this.stores.put(0, new PreferenceIdStore(context));
		this.stores.put(1, new SettingsIdStore(context));
		this.stores.put(2, new FileIdStore(context));
	}
	
	public static synchronized IdManager getInstance(Context context) {
		if(instance == null) {
			instance = new IdManager(context);
		}
		return instance;
	}
	
	public IdRecord getId(int type) {
		IdRecord record = null;
		if (this.stores != null) {
			if (this.stores.size() < 0) {
				return record;
			}
			
			// SparseArray.get(i) looks up by key, and the keys are the contiguous 0..2, so index
			// and key match; a store put under a key at or above size() would not be visited.
			for(int i = 0; i < this.stores.size(); i++) {
				IdStore store = (IdStore) this.stores.get(i);
				if(null != store) {
					record = store.getIdRecord(type);
					if(null != record && record.isValid()) {
						return record;
					}
				}
			}
		}
		return null;
	}
}
