/*
 * Gson maps the common response wrapper; a body without "code" leaves code at its default 0.
 */
package com.tencent.base.network;

import android.support.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 接口返回的公共外层：code 为 0 表示成功，401 表示未登录，其余为业务错误；
 * message 为服务端的提示文字（"msg" 或 "message"）。
 */
@Keep
public class NetResponse {

    private int code;

    @SerializedName(value = "msg", alternate = {"message"})
    private String message;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
