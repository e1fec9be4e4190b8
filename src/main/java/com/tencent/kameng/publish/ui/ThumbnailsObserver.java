/*
 * Pushes each new thumbnail list into the adapter of the edit screen's range selector view.
 */
package com.tencent.kameng.publish.ui;

import android.arch.lifecycle.Observer;

import com.tencent.kameng.publish.thumbnailslider.MediaThumbnailAdapter;
import com.tencent.kameng.publish.thumbnailslider.ThumbnailItem;

import java.util.List;

class ThumbnailsObserver implements Observer<List<ThumbnailItem>> {

    final MediaEditActivity activity;

    ThumbnailsObserver(MediaEditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChanged(List<ThumbnailItem> thumbnailItems) {
        // A null list, or a view with no adapter yet, is skipped, so the adapter keeps its
        // previous items.
        if (null != thumbnailItems) {

            MediaThumbnailAdapter adapter = activity.mMediaRangeSelectedView.getAdapter();
            if (null != adapter) {
                adapter.setItems(thumbnailItems);
            }
        }
    }
}
