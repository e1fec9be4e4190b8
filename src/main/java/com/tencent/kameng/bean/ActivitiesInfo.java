/*
 * Holds a network response whose payload is a list of activity entries, each a set of string
 * fields. Both classes carry @Keep so shrinking keeps them and their members. The list is returned
 * as stored, while each string getter passes its field through StringUtil.nullToEmpty.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.util.List;

@Keep
public class ActivitiesInfo extends NetResponse {

    /**
     * Null until setData runs or a deserializer fills it; getData does no null handling.
     */
    private List<ActivitiesDataInfo> data;

    public List<ActivitiesDataInfo> getData() {
        return data;
    }

    public void setData(List<ActivitiesDataInfo> data) {
        this.data = data;
    }

    @Keep
    public static class ActivitiesDataInfo {

        private String desc;
        private String groud;
        private String id;
        private String image;
        private String type;
        private String url;

        public String getDesc() {
            // Every getter in this class reads through StringUtil.nullToEmpty, so callers get that
            // helper's result, not necessarily the raw stored field.
            return StringUtil.nullToEmpty(desc);
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getGroud() {
            return StringUtil.nullToEmpty(groud);
        }

        public void setGroud(String groud) {
            this.groud = groud;
        }

        public String getId() {
            return StringUtil.nullToEmpty(id);
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getImage() {
            return StringUtil.nullToEmpty(image);
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getType() {
            return StringUtil.nullToEmpty(type);
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getUrl() {
            return StringUtil.nullToEmpty(url);
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
