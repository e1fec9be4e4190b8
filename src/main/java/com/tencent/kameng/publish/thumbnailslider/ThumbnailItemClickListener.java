/*
 * Reports a thumbnail click to the adapter's item listener, using the item's timestamp as the
 * position.
 */
package com.tencent.kameng.publish.thumbnailslider;

import android.view.View;

class ThumbnailItemClickListener implements View.OnClickListener {
    final MediaThumbnailAdapter adapter;
    final ThumbnailItem item;

    ThumbnailItemClickListener(MediaThumbnailAdapter thumbnailAdapter, ThumbnailItem thumbnailItem) {
        adapter = thumbnailAdapter;
        item = thumbnailItem;
    }

    @Override
    public void onClick(View view) {
        // Checked at click time; with no listener set, the click does nothing.
        if (adapter.mItemClickListener != null) {
            adapter.mItemClickListener.onItemClick(item.getTimestamp());
        }
    }
}
