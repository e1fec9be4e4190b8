/*
 * Wraps a response whose data holds two int values, likestatus and status, each returned by
 * passing its decimal text through StringUtil.parseIntSafe.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

@Keep
public class FabulousStepInfo extends NetResponse {

    public FabulousStepData data;

    public FabulousStepData getData() {
        return data;
    }

    public void setData(FabulousStepData data) {
        this.data = data;
    }

    /**
     * A non-static inner class, so each FabulousStepData is tied to an enclosing FabulousStepInfo.
     * Code outside this class must create one as outer.new FabulousStepData().
     */
    @Keep
    public class FabulousStepData {

        private int likestatus;
        private int status;

        public int getLikestatus() {
            return StringUtil.parseIntSafe("" + likestatus);
        }

        public void setLikestatus(int likestatus) {
            this.likestatus = likestatus;
        }

        public int getStatus() {
            return StringUtil.parseIntSafe("" + status);
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

}
