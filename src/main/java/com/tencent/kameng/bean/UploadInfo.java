/*
 * Holds a single public image_id string, null until assigned.
 */
package com.tencent.kameng.bean;

import android.support.annotation.Keep;

@Keep
public class UploadInfo {

    public String image_id;

}
