/*
 * Models a network response whose data exposes four public fields directly: a list of
 * PublishItemInfo.itemTopic_data, plus image, comment and follow-status maps keyed by String.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.publish.bean.PublishItemInfo;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

@Keep
public class HotPkInfo extends NetResponse implements Serializable {

    private HotPkDataInfo data;

    public HotPkDataInfo getData() {
        return data;
    }

    public void setData(HotPkDataInfo data) {
        this.data = data;
    }

    @Keep
    public static class HotPkDataInfo {

        /**
         * None of the four has a getter or null handling; each stays null until assigned.
         */
        public List<PublishItemInfo.itemTopic_data> topic_data;
        public Map<String,PublishItemInfo.ImageTo> images_data;
        public Map<String,String> comment_data;
        public Map<String,String> follow_status;
    }
}
