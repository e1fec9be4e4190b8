/*
 * Plain message record: text plus an upload flag, two counters and a uin, with three constructors
 * that each set a different subset and leave the rest at default values.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

import java.io.Serializable;

@Keep
public class MessageInfo implements Serializable {
    /**
     * 消息内容
     */
    public String message;

    public boolean isUpload;

    public int num;

    public int sum_all;

    public String uin;

    /**
     * Leaves isUpload false and uin null.
     */
    public MessageInfo(String message, int num, int sum_all) {
        this.message = message;
        this.num = num;
        this.sum_all = sum_all;
    }

    /**
     * Leaves num and sum_all at 0 and uin null.
     */
    public MessageInfo(String message, boolean isUpload) {
        this.message = message;
        this.isUpload = isUpload;
    }

    /**
     * Sets uin but leaves sum_all at 0 and isUpload false.
     */
    public MessageInfo(String message, int num, String uin) {
        this.message = message;
        this.num = num;
        this.uin = uin;
    }
}
