/*
 * UI-thread task that passes a sticker already present locally to the sticker screen's
 * handleStickerBean, through the click listener's activity reference.
 */
package com.tencent.kameng.publish.ui;

import com.tencent.kameng.publish.bean.StickerInfo;

class ShowStickerRunnable implements Runnable {

    final StickerItemClickListener parent;
    final StickerInfo.ListBean bean;

    ShowStickerRunnable(StickerItemClickListener parent, StickerInfo.ListBean bean) {
        this.parent = parent;
        this.bean = bean;
    }

    @Override
    public void run() {
        parent.activity.handleStickerBean(bean);
    }
}
