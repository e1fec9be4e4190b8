/*
 * Applies a sticker chosen by a plain click through the activity's handleSticker, run on the UI
 * thread, without downloading it first.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.StickerInfo;

class StickerSelectRunnable implements Runnable {
    final StickerItemClickListener2 owner;
    final StickerInfo.ListBean bean;

    StickerSelectRunnable(StickerItemClickListener2 owner, StickerInfo.ListBean bean) {
        this.owner = owner;
        this.bean = bean;
    }

    @Override
    public void run() {
        owner.activity.handleSticker(bean);
    }
}
