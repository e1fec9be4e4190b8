/*
 * Holds a response whose data is one int; getData turns it into decimal text (3 gives "3") and
 * parses that with StringUtil.parseIntSafe.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.base.network.NetResponse;
import com.tencent.kameng.helper.StringUtil;

@Keep
public class TrampleInfo extends NetResponse {

    private int data;

    public int getData() {
        return StringUtil.parseIntSafe(data + "");
    }

    public void setData(int data) {
        this.data = data;
    }
}
