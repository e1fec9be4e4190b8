/*
 * UI-thread task run after sticker tabs load: it shows the first tab's stickers when the list is
 * non-empty and its first entry is non-null, then builds the tabs from the full list.
 */
package com.tencent.kameng.publish.ui;

class StickerDataUpdater implements Runnable {

    final StickerLoadCallback parent;

    StickerDataUpdater(StickerLoadCallback parent) {
        this.parent = parent;
    }

    @Override
    public void run() {
        if (!parent.activity.stickerTabs.isEmpty() && parent.activity.stickerTabs.get(0) != null)
            parent.activity.applyStickerTypeName(parent.activity.stickerTabs.get(0).getList(), parent.activity.stickerTabs.get(0).getName());
        parent.activity.populateTabs(parent.activity.stickerTabs);
    }
}
