/*
 * Network response for the system notification list: data wraps a list of notifies, and each
 * notice holds an action and a creation time as strings. The two string getters pass their values
 * through StringUtil.nullToEmpty before returning them. The list getters return their fields
 * unchanged.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

import java.io.Serializable;
import java.util.List;

/**
 * 系统通知列表
 */
@Keep
public class SystemInfo extends NetResponse {

    private SystemDataInfo data;

    public SystemDataInfo getData() {
        return data;
    }

    @Keep
    public static class SystemDataInfo {

        private List<NotifiesBean> notifies;

        public List<NotifiesBean> getNotifies() {
            return notifies;
        }

        @Keep
        public static class NotifiesBean implements Serializable {

            private String action;
            private String createtime;

            public String getAction() {
                return StringUtil.nullToEmpty(action);
            }

            public String getCreatetime() {
                return StringUtil.nullToEmpty(createtime);
            }
        }
    }
}
