/*
 * Reports a popup's closing to the rest of the app by posting a MessageInfo tagged "bucket" with
 * false on the default EventBus.
 */
package com.tencent.kameng.helper;

import android.widget.PopupWindow;

import com.tencent.kameng.bean.MessageInfo;

import org.greenrobot.eventbus.EventBus;

final class BucketDismissListener implements PopupWindow.OnDismissListener {
    BucketDismissListener() {
    }

    @Override
    public void onDismiss() {
        MessageInfo messageInfo = new MessageInfo("bucket", false);
        EventBus.getDefault().post(messageInfo);
    }
}
