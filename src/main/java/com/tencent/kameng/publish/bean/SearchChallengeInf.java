/*
 * Wraps a topic-search reply: data is a list of topics, each with an id and a name read through
 * StringParseUtils.nullToEmpty; SearchChallengeAdapter shows the name of each.
 */
package com.tencent.kameng.publish.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.publish.image.StringParseUtils;

import java.util.List;

/**
 * 搜索挑战（发布时选择话题）
 */
@Keep
public class SearchChallengeInf extends NetResponse {

    /**
     * Returned as parsed and so may be null; SearchChallengeAdapter.setData accepts null and shows
     * no rows.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    @Keep
    public static class DataBean {
        private String topic_id;
        private String topic_name;

        public String getTopic_id() {
            return StringParseUtils.nullToEmpty(topic_id);
        }

        public String getTopic_name() {
            return StringParseUtils.nullToEmpty(topic_name);
        }
    }
}
