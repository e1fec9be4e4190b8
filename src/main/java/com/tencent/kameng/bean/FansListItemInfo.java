/*
 * Holds one user record as ten public fields, all set by a single constructor and writable
 * afterwards; no getter, check or null handling stands between callers and the values.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class FansListItemInfo {
    public String uin;
    public String logintype;
    public String nickname;
    public String headimgurl;
    public int status;
    public String created_at;
    public String updated_at;
    public String last_login_at;
    public String concern;
    public String signature;

    /**
     * Assigns each argument to the field of the same name without checking it, so null strings are
     * stored as null and status keeps whatever int is passed.
     */
    public FansListItemInfo(String uin, String logintype, String nickname, String headimgurl, int status, String created_at, String updated_at, String last_login_at, String concern, String signature) {
        this.uin = uin;
        this.logintype = logintype;
        this.nickname = nickname;
        this.headimgurl = headimgurl;
        this.status = status;
        this.created_at = created_at;
        this.updated_at = updated_at;
        this.last_login_at = last_login_at;
        this.concern = concern;
        this.signature = signature;
    }
}
