/*
 * Models a network response whose data holds a total count, a list of expression records and a
 * public images_data map from String keys to PublishItemInfo.ImageTo. Each record keeps its images
 * twice, as image_ids_str and image_tags_str text and as image_ids and image_tags lists, and
 * nothing here keeps the two forms in step. The outer class and both nested classes implement
 * Serializable. String getters go through StringUtil.nullToEmpty and the int getters of ListBean
 * through StringUtil.parseIntSafe, while getTotal and the list getters return fields as stored.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class HomeExpressionListInfo extends NetResponse implements Serializable{

    private ExpressionListDataInfo data;

    public ExpressionListDataInfo getData() {
        return data;
    }

    public void setData(ExpressionListDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class ExpressionListDataInfo implements Serializable {

        /**
         * Set only through setTotal; nothing ties it to list.size(), so it can differ from the
         * number of records actually present.
         */
        private int total;
        private List<ListBean> list;

        /**
         * Returns the raw int, with no StringUtil.parseIntSafe step, unlike the int getters of
         * ListBean.
         */
        public int getTotal() {
            return total;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Public with no getter or setter, so it is read and written directly; it is null until
         * assigned.
         */
        public Map<String, PublishItemInfo.ImageTo> images_data;

        @Keep
        public static class ListBean implements Serializable {
            /**
             * id and eid are both kept as strings and both read through StringUtil.nullToEmpty.
             */
            private String id;
            private String eid;
            private String content;
            private String tags;
            private String image_ids_str;
            private String image_tags_str;
            private int tid;
            private String topic_encode_id;
            private String pubtime;
            private int like_count;
            private int hot;
            private int like_status;
            private String uin;
            private int status;

            /**
             * image_ids is a list of strings and image_tags a list of Integer lists; both getters
             * return the stored lists by reference and may return null.
             */
            private List<String> image_ids;
            private List<List<Integer>> image_tags;

            public String getId() {
                return StringUtil.nullToEmpty(id);
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getEid() {
                return StringUtil.nullToEmpty(eid);
            }

            public void setEid(String eid) {
                this.eid = eid;
            }

            public String getContent() {
                return StringUtil.nullToEmpty(content);
            }

            public void setContent(String content) {
                this.content = content;
            }

            public String getTags() {
                return StringUtil.nullToEmpty(tags);
            }

            public void setTags(String tags) {
                this.tags = tags;
            }

            public String getImage_ids_str() {
                return StringUtil.nullToEmpty(image_ids_str);
            }

            public void setImage_ids_str(String image_ids_str) {
                this.image_ids_str = image_ids_str;
            }

            public String getImage_tags_str() {
                return StringUtil.nullToEmpty(image_tags_str);
            }

            public void setImage_tags_str(String image_tags_str) {
                this.image_tags_str = image_tags_str;
            }

            /**
             * Builds the decimal text of tid, e.g. 7 becomes "7", and passes it to
             * StringUtil.parseIntSafe; the text is always a well-formed int literal, and the other
             * int getters here follow the same path.
             */
            public int getTid() {
                return StringUtil.parseIntSafe(tid+"");
            }

            public void setTid(int tid) {
                this.tid = tid;
            }

            public String getTopic_encode_id() {
                return StringUtil.nullToEmpty(topic_encode_id);
            }

            public void setTopic_encode_id(String topic_encode_id) {
                this.topic_encode_id = topic_encode_id;
            }

            public String getPubtime() {
                return StringUtil.nullToEmpty(pubtime);
            }

            public void setPubtime(String pubtime) {
                this.pubtime = pubtime;
            }

            public int getLike_count() {
                return StringUtil.parseIntSafe(like_count+"");
            }

            public void setLike_count(int like_count) {
                this.like_count = like_count;
            }

            public int getHot() {
                return StringUtil.parseIntSafe(hot+"");
            }

            public void setHot(int hot) {
                this.hot = hot;
            }

            public int getLike_status() {
                return StringUtil.parseIntSafe(like_status+"");
            }

            public void setLike_status(int like_status) {
                this.like_status = like_status;
            }

            public String getUin() {
                return StringUtil.nullToEmpty(uin);
            }

            public void setUin(String uin) {
                this.uin = uin;
            }

            public int getStatus() {
                return StringUtil.parseIntSafe(status+"");
            }

            public void setStatus(int status) {
                this.status = status;
            }

            public List<String> getImage_ids() {
                return image_ids;
            }

            public void setImage_ids(List<String> image_ids) {
                this.image_ids = image_ids;
            }

            public List<List<Integer>> getImage_tags() {
                return image_tags;
            }

            public void setImage_tags(List<List<Integer>> image_tags) {
                this.image_tags = image_tags;
            }
        }
    }
}
