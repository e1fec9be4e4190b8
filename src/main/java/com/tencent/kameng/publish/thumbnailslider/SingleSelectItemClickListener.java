/*
 * Forwards a click on one thumbnail to the adapter's item-selected listener, passing that item's
 * timestamp.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;

class SingleSelectItemClickListener implements View.OnClickListener {
    final MediaSingleSelectAdapter adapter;

    final ThumbnailItem item;


    SingleSelectItemClickListener(MediaSingleSelectAdapter selectAdapter, ThumbnailItem thumbnailItem) {
        adapter = selectAdapter;
        item = thumbnailItem;
    }

    @Override
    public void onClick(View view) {
        // The listener is read at click time, so clicks made before one is set are dropped.
        if (adapter.listener != null)
            adapter.listener.onItemSelected(this.item.getTimestamp());
    }
}
