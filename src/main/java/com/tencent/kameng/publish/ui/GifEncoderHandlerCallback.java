/*
 * Declines every message by returning false, so the Handler falls through to its own
 * handleMessage; posted Runnables never reach this callback.
 */
package com.tencent.kameng.publish.ui;

import android.os.Handler;
import android.os.Message;

class GifEncoderHandlerCallback implements Handler.Callback {
    final TestGifEncoderActivity activity;

    GifEncoderHandlerCallback(TestGifEncoderActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        return false;
    }
}
