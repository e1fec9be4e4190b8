/*
 * Captures a holder, a sticker bean and a selected flag at creation, and on click passes them to
 * the adapter's listener if one is set.
 */
package com.tencent.kameng.publish.adapter;

import android.view.View;

import com.tencent.kameng.publish.bean.StickerInfo;

class StickerClickListener implements View.OnClickListener {

    final StickerAdapter.ViewHolder holder;
    final StickerInfo.ListBean bean;
    final boolean selected;
    final StickerAdapter adapter;

    StickerClickListener(StickerAdapter adapter, StickerAdapter.ViewHolder holder, StickerInfo.ListBean bean, boolean selected) {
        this.adapter = adapter;
        this.holder = holder;
        this.bean = bean;
        this.selected = selected;
    }

    @Override
    public void onClick(View v) {
        // The listener is read at click time, so one set after this object was created is still
        // used.
        if (adapter.listener != null) {
            adapter.listener.onStickerClick(holder, bean, selected);
        }
    }
}
