/*
 * Builds the sticker tabs from the loaded groups, first showing the first group's stickers if it
 * exists and is non-null; an empty list only builds tabs.
 */
package com.tencent.kameng.publish.ui;

class StickerListUpdateRunnable implements Runnable {
    final StickerListCallback owner;

    StickerListUpdateRunnable(StickerListCallback owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        if (!owner.activity.stickerGroups.isEmpty() && owner.activity.stickerGroups.get(0) != null) {
            owner.activity.applyTypeName(owner.activity.stickerGroups.get(0).getList(), owner.activity.stickerGroups.get(0).getName());
        }
        owner.activity.addTabs(owner.activity.stickerGroups);
    }
}
