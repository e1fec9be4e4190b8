package com.tencent.omgid;

/**
 * 取 omgid 的结果回调，与 OmgidCallback 相同：onResult(code, omgid, otherid)
 */
public interface OmgIdListener extends OmgidCallback {
}
