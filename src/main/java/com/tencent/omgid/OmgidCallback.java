package com.tencent.omgid;

/**
 * May run on the executor thread or on the requesting thread. omgid is never empty.
 */
public interface OmgidCallback {

	/**
	 *
	 * @param code 返回码: 0成功
	 * @param omgidEntityJson omgid
	 * @param otherid otherid
	 */
	void onResult(int code, String omgidEntityJson, String otherid);

}
