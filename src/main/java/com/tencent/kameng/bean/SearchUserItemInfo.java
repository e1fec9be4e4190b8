/*
 * Holds user search rows as public fields. SearchUserItemInfo exposes a list of SearchItem, and
 * each SearchItem is filled once by a constructor that copies its thirteen arguments in order,
 * without checks or conversion.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import java.util.List;

@Keep
public class SearchUserItemInfo {

    /**
     * Public and null until a caller assigns a list.
     */
    public List<SearchItem> searchItem;

    @Keep
    public
    static class SearchItem {
        public String count;
        public String uin;
        public String nickname;
        public String headimgurl;
        public String logintype;
        public String num;
        public int post_count;
        public int fans_count;
        public String updated_at;
        public String word_color;
        public List<String> seg_list;
        public String signature;
        public String headimgid;

        /**
         * Eleven of the thirteen parameters are String or List, and post_count and fans_count are
         * the only ints. Strings passed in the wrong order still compile, so the argument order
         * must match the parameter list exactly.
         */
        public SearchItem(String count, String uin, String nickname, String headimgurl, String logintype, String num, int post_count, int fans_count, String updated_at, String word_color, List<String> seg_list,String signature,String headimgid) {
            this.count = count;
            this.uin = uin;
            this.nickname = nickname;
            this.headimgurl = headimgurl;
            this.logintype = logintype;
            this.num = num;
            this.post_count = post_count;
            this.fans_count = fans_count;
            this.updated_at = updated_at;
            this.word_color = word_color;
            this.seg_list = seg_list;
            this.signature=signature;
            this.headimgid=headimgid;

        }
    }
}
