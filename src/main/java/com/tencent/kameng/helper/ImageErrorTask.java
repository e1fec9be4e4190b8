/*
 * UI-thread task that shows a generic image error toast only when its message is null or empty. A
 * non-empty message shows nothing.
 */
package com.tencent.kameng.helper;

import android.text.TextUtils;

import com.tencent.kameng.widget.tips.TipsToast;

final class ImageErrorTask implements Runnable {

    final String message;

    ImageErrorTask(String message) {
        this.message = message;
    }

    @Override
    public void run() {
        if (TextUtils.isEmpty(message)) {
            TipsToast.showShort("图片错误");
        }
    }
}
