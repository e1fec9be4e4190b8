package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.io.Serializable;

/**
 * 消息提示
 */
@Keep
public class MessageTypeInfo extends NetResponse implements Serializable {
    /**
     * data
     */
    private MessageTypeDataInfo data;

    public MessageTypeDataInfo getData() {
        return data;
    }

    public void setData(MessageTypeDataInfo data) {
        this.data = data;
    }

    /**
     * Static and Serializable, so it is written along with its parent without a hidden outer
     * reference.
     */
    @Keep public static class MessageTypeDataInfo implements Serializable{

        /**
         * sys_count
         */
        private int sys_count;

        /**
         * at_count
         */
        private int at_count;

        /**
         * comment_count
         */
        private int comment_count;

        /**
         * fans_count
         */
        private int fans_count;

        /**
         * like_count
         */
        private int like_count;

        /**
         * Declared before its field, which Java allows. pk_count + "" gives text such as "4" for
         * parseIntSafe, as in the other getters.
         */
        public int getPk_count() {
            return StringUtil.parseIntSafe(pk_count + "");
        }

        public void setPk_count(int pk_count) {
            this.pk_count = pk_count;
        }

        /**
         * pk_count
         */
        private int pk_count;

        /**
         * sum_count
         */
        private int sum_count;

        public int getSys_count() {
            return StringUtil.parseIntSafe(sys_count + "");
        }

        public void setSys_count(int sys_count) {
            this.sys_count = sys_count;
        }

        public int getAt_count() {
            return StringUtil.parseIntSafe(at_count + "");
        }

        public void setAt_count(int at_count) {
            this.at_count = at_count;
        }

        public int getComment_count() {
            return StringUtil.parseIntSafe(comment_count + "");
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public int getFans_count() {
            return StringUtil.parseIntSafe(fans_count + "");
        }

        public void setFans_count(int fans_count) {
            this.fans_count = fans_count;
        }

        public int getLike_count() {
            return StringUtil.parseIntSafe(like_count + "");
        }

        public void setLike_count(int like_count) {
            this.like_count = like_count;
        }

        /**
         * sum_count is stored as received; nothing here adds up the other counts, so it need not
         * equal their total.
         */
        public int getSum_count() {
            return StringUtil.parseIntSafe(sum_count + "");
        }

        public void setSum_count(int sum_count) {
            this.sum_count = sum_count;
        }
    }
}
