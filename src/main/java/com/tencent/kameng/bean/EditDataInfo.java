/*
 * Models the response to a profile edit, whose data object carries uin, nickname, logintype,
 * gender, headimgurl and signature for one user. Gson fills the private fields by name; each
 * String getter passes its value through StringUtil.nullToEmpty, and getGender turns the int into
 * decimal text before StringUtil.parseIntSafe.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

@Keep
public class EditDataInfo extends NetResponse {

    /**
     * Null when the response carries no data object, so check it before reading profile fields.
     */
    private EditpersinalInfo data;

    public EditpersinalInfo getData() {
        return data;
    }

    public void setData(EditpersinalInfo data) {
        this.data = data;
    }

    @Keep
    public static class EditpersinalInfo {

        private String uin;
        private String nickname;
        private String logintype;
        private int gender;
        private String headimgurl;
        private String signature;

        /**
         * For example, gender 1 becomes "1" before parsing; a missing key leaves the field at 0,
         * which gives "0".
         */
        public int getGender() {
            return StringUtil.parseIntSafe(gender+"");
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getHeadimgurl() {
            return StringUtil.nullToEmpty(headimgurl);
        }

        public void setHeadimgurl(String headimgurl) {
            this.headimgurl = headimgurl;
        }

        public String getLogintype() {
            return StringUtil.nullToEmpty(logintype);
        }

        public void setLogintype(String logintype) {
            this.logintype = logintype;
        }

        public String getNickname() {
            return StringUtil.nullToEmpty(nickname);
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getSignature() {
            return StringUtil.nullToEmpty(signature);
        }

        public void setSignature(String signature) {
            this.signature = signature;
        }

        public String getUin() {
            return StringUtil.nullToEmpty(uin);
        }

        public void setUin(String uin) {
            this.uin = uin;
        }
    }
}
