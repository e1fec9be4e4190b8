/*
 * Generic holder for a string code, a message and a payload of any type, filled through its only
 * constructor or the setters.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import com.tencent.kameng.helper.StringUtil;

import java.io.Serializable;

@Keep
public class RemoteReturnData<DataType> implements Serializable {

    private String code;
    private String msg;
    private DataType data;

    /**
     * No no-arg constructor exists, so every creation site passes all three values; Java
     * serialization needs the data value, when non-null, to be Serializable, since DataType
     * carries no such bound.
     */
    public RemoteReturnData(String code, String msg, DataType data) {
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public String getCode() {
        return StringUtil.nullToEmpty(code);
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMsg() {
        return StringUtil.nullToEmpty(msg);
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataType getData() {
        return data;
    }

    public void setData(DataType data) {
        this.data = data;
    }

}
