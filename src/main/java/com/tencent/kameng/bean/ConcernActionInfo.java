/*
 * Holds the response to a follow action: its data object carries two int codes, op_status and
 * follow_status, and both getters convert the int to decimal text before passing it through
 * StringUtil.parseIntSafe.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

@Keep
public class ConcernActionInfo extends NetResponse {

    private ConcernActionDataInfo data;


    public ConcernActionDataInfo getData() {
        return data;
    }

    public void setData(ConcernActionDataInfo data) {
        this.data = data;
    }

    /**
     * Non-static inner class, so building one in code needs an enclosing ConcernActionInfo
     * instance.
     */
    @Keep
    public class ConcernActionDataInfo {
        private int op_status;
        private int follow_status;

        public int getOp_status() {
            return StringUtil.parseIntSafe(op_status + "");
        }

        public void setOp_status(int op_status) {
            this.op_status = op_status;
        }

        public int getFollow_status() {
            return StringUtil.parseIntSafe(follow_status + "");
        }

        public void setFollow_status(int follow_status) {
            this.follow_status = follow_status;
        }
    }
}
