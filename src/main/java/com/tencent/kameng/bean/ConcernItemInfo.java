/*
 * Holds a list of ItemUser records, each a flat set of public user fields filled once by a
 * twelve-argument constructor; unlike the response beans around it, this class extends nothing and
 * has no getters.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class ConcernItemInfo {

    /**
     * Public and never set inside this class, so it stays null until a caller assigns a list.
     */
    public List<ItemUser> itemUser;

    @Keep
    public static class ItemUser {
        public String uin;
        public String logintype;
        public String nickname;
        public String headimgurl;
        public int status;
        public String created_at;
        public String updated_at;
        public String last_login_at;
        public int recommend;
        public int level;
        public String num;
        public String signature;

        /**
         * Arguments are stored in declared order; since most are Strings, passing two of them
         * swapped still compiles, so match positions with care.
         */
        public ItemUser(String uin, String logintype, String nickname, String headimgurl, int status,
                        String created_at, String updated_at, String last_login_at, int recommend, int level, String num, String signature) {
            this.uin = uin;
            this.logintype = logintype;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.status = status;
            this.created_at = created_at;
            this.updated_at = updated_at;
            this.last_login_at = last_login_at;
            this.recommend = recommend;
            this.level = level;
            this.num = num;
            this.signature = signature;
        }
    }
}
