/*
 * Reads a stored ID record's encoded text from a file under the app's external files directory,
 * named by the key IdStore derives for the requested position; it reports itself as always
 * available.
 */
package com.tencent.c.a.deviceid;

import android.content.Context;
import android.text.TextUtils;

public class FileIdStore extends IdStore {
	
	private String rootDir;
	
	public FileIdStore(Context context) {
		super(context);
		// The root is resolved once here, so if storage was not mounted at construction it stays
		// empty and every later read returns an empty string.
		this.rootDir = FileUtils.getFileRootPath(context);
	}
	
	@Override
	protected boolean isAvailable() {
		return true;
	}
	
	@Override
	protected String readRaw(int pos) {
		String id = "";
		if(FileUtils.isExternalStorageAvailable() && !TextUtils.isEmpty(this.rootDir)) {
			id = FileUtils.readFile(this.rootDir + ".omgid/dirs/" + this.getKeyName(pos));
		}
		return id;
	}
}
